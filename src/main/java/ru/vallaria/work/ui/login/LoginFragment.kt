/*
 * Runs the login screen. It forwards each edit of the login field and each tap of the button to
 * LoginViewModel. It draws the view model's state into the button, the progress bar and the error
 * text. A separate action stream moves to the user screen once the view model sends OpenApp.
 */
package ru.vallaria.work.ui.login

import android.os.Bundle
import android.view.View
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import ru.vallaria.work.R
import ru.vallaria.work.databinding.FragmentLoginBinding
import ru.vallaria.work.utils.collectWithLifecycle
import ru.vallaria.work.utils.visibleOrGone

class LoginFragment : Fragment(R.layout.fragment_login) {
    private var _binding: FragmentLoginBinding? = null
    /**
     * Throws if read before onViewCreated or after onDestroy has cleared the binding.
     */
    private val binding get() = _binding!!

    private val viewModel: LoginViewModel by viewModels { LoginViewModel.Factory }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        _binding = FragmentLoginBinding.bind(view)

        // The login is checked as it is typed; the button follows the check.
        binding.username.doAfterTextChanged { viewModel.changeLogin(it.toString()) }
        binding.login.setOnClickListener {
            viewModel.onProcessClick(binding.username.text.toString(), binding.password.text.toString())
        }

        // The progress bar is shown only in Loading; every state sets the button's enabled flag
        // again.
        viewModel.state.collectWithLifecycle(this) { state ->
            binding.loading.visibleOrGone(state is LoginViewModel.State.Loading)
            when (state) {
                is LoginViewModel.State.Loading -> binding.login.isEnabled = false

                is LoginViewModel.State.LoginCheckCompleted -> {
                    binding.login.isEnabled = state.isCompleted
                    binding.error.text = ""
                }

                is LoginViewModel.State.Error -> {
                    // After an error the button is enabled again so the user can retry, whatever
                    // the last login check said.
                    binding.login.isEnabled = true
                    binding.error.text = state.errorMessage
                }
            }
        }

        // GoToLogin leads here, so only OpenApp moves on.
        viewModel.action.collectWithLifecycle(this) { action ->
            if (action is LoginViewModel.Action.OpenApp) {
                findNavController().navigate(R.id.action_loginFragment_to_userFragment)
            }
        }
    }

    override fun onDestroy() {
        _binding = null
        super.onDestroy()
    }
}
