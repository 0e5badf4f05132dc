/*
 * Builds CredentialsLocalDataSource from the private "token" SharedPreferences when the fragment
 * is created, then collects LoginViewModel actions and navigates either to the login destination
 * or along the splash-to-user action.
 */
package ru.vallaria.work.ui.login

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import ru.vallaria.work.R
import ru.vallaria.work.data.local.CredentialsLocalDataSource
import ru.vallaria.work.utils.collectWithLifecycle

/**
 * Фрагмент стартового "экрана", который строит CredentialsLocalDataSource из SharedPreferences "token"
 * и переходит на экран с входом или на экран пользователя в зависимости от действия LoginViewModel.
 */
class SplashFragment : Fragment(R.layout.fragment_splash) {
  /**
   * Created lazily through LoginViewModel.Factory on first access, which happens in onViewCreated,
   * after onCreate has already built the credentials source.
   */
  private val viewModel: LoginViewModel by viewModels { LoginViewModel.Factory }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    val currentUserCredentials = requireActivity().getSharedPreferences("token", Context.MODE_PRIVATE)
    CredentialsLocalDataSource.buildSource(currentUserCredentials)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    viewModel.action.collectWithLifecycle(this) { action ->
      val navController = findNavController()
      // GoToLogin navigates by destination id, while OpenApp uses the action defined from the
      // splash fragment.
      when (action) {
        is LoginViewModel.Action.GoToLogin -> navController.navigate(
          R.id.loginFragment
        )

        is LoginViewModel.Action.OpenApp -> navController.navigate(
          R.id.action_splashFragment_to_userFragment
        )
      }
    }
  }
}
