/*
 * Shows a user's profile and list of passes from the view model's state stream, and sends the
 * screen's buttons to navigation actions. onViewCreated binds the layout, then collects
 * UserViewModel.state through collectWithLifecycle with this fragment. Each state sets the
 * spinner, content and error visibility, and a Show state fills the header, photo and pass list. A
 * QR result posted on the parent fragment manager is posted again under another key before the
 * result screen opens.
 */
package ru.vallaria.work.ui.profile

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.squareup.picasso.Picasso
import ru.vallaria.work.R
import ru.vallaria.work.databinding.FragmentUserBinding
import ru.vallaria.work.utils.collectWithLifecycle
import ru.vallaria.work.utils.visibleOrGone

class UserFragment : Fragment(R.layout.fragment_user) {

    private var _binding: FragmentUserBinding? = null
    /**
     * Valid only between onViewCreated and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    /**
     * viewModels scopes the view model to this fragment, so it and its state outlive view
     * recreation.
     */
    private val viewModel: UserViewModel by viewModels { UserViewModel.Factory }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        _binding = FragmentUserBinding.bind(view)

        val adapter = PassesListAdapter()
        binding.passes.adapter = adapter

        // Each state makes at most one of the spinner, content and error visible; Loading keeps
        // both panes hidden.
        viewModel.state.collectWithLifecycle(this) { state ->
            binding.refresh.isRefreshing= (state is UserViewModel.State.Loading)
            binding.content.visibleOrGone(state is UserViewModel.State.Show)
            binding.error.visibleOrGone(state is UserViewModel.State.Error)

            when (state) {
                is UserViewModel.State.Loading -> Unit

                is UserViewModel.State.Error -> binding.error.text = state.errorMessage

                is UserViewModel.State.Show -> {
                    val user = state.userEntity
                    adapter.submitList(state.passes)

                    // Scanning is offered only while the card is not blocked, and user search only
                    // to users with admin access.
                    binding.scan.visibleOrGone(!user.isCardBlocked)
                    binding.findUser.visibleOrGone(user.canEnterAdminUi)

                    binding.fullname.text = user.name
                    binding.position.text = user.position
                    binding.lastEntry.text = user.lastVisit
                    // Picasso loads the photo asynchronously into the ImageView.
                    Picasso
                        .get()
                        .load(user.photoUrl)
                        .into(binding.photo)
                }
            }
        }


        binding.refresh.setOnRefreshListener {
            viewModel.onRefresh()
        }

        binding.logout.setOnClickListener {
            AlertDialog.Builder(requireContext())
                .setTitle("Выход")
                .setMessage("Вы уверены, что хотите выйти из аккаунта?")
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setPositiveButton(android.R.string.ok) { _, _ ->
                    viewModel.onLogout()
                    findNavController().navigate(R.id.action_userFragment_to_loginFragment)
                }
                .show()
        }

        binding.findUser.setOnClickListener {
            findNavController().navigate(R.id.action_userFragment_to_adminFragment)
        }

        binding.scan.setOnClickListener{
            findNavController().navigate(R.id.action_userFragment_to_qrScanFragment)
        }

        // The bundle is posted under "response_qr" before navigating, so the result is already
        // waiting when the result screen registers its listener.
        parentFragmentManager.setFragmentResultListener("qr_result", this) { _, bundle ->
            parentFragmentManager.setFragmentResult("response_qr", bundle)

            findNavController().navigate(R.id.action_userFragment_to_qrResultFragment)
        }
    }

    override fun onDestroyView() {
        // The fragment outlives its view, so the binding is dropped here to stop it holding the
        // destroyed view.
        _binding = null
        super.onDestroyView()
    }
}
