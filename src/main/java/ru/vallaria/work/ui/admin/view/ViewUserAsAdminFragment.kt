/*
 * Shows one user's profile and pass history to an administrator, with actions to block or unblock
 * the card. The AdminViewModel is taken from the adminFragment back-stack entry, so this screen
 * shares it with that destination. Paged passes from listState go to a UsersPassesAdapter, while
 * state drives the refresh indicator, content visibility, profile fields and error text.
 */
package ru.vallaria.work.ui.admin.view

import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController

import com.squareup.picasso.Picasso

import ru.vallaria.work.R
import ru.vallaria.work.databinding.FragmentUserBinding
import ru.vallaria.work.ui.admin.search.AdminViewModel
import ru.vallaria.work.utils.collectWithLifecycle
import ru.vallaria.work.utils.visibleOrGone

/**
 * Экран просмотра пользователя для администратора
 */

class ViewUserAsAdminFragment : Fragment(R.layout.fragment_user) {

    /**
     * Valid only from onViewCreated until onDestroyView. Outside that window the getter throws.
     */
    private val binding get() = _binding!!
    private var _binding: FragmentUserBinding? = null
    /**
     * The adminFragment entry must be on the back stack when the view model is first accessed,
     * otherwise getBackStackEntry throws.
     */
    private val viewModel: AdminViewModel by viewModels(
        { findNavController().getBackStackEntry(R.id.adminFragment) }
    ) { AdminViewModel.Factory }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Set here and cleared in onDestroyView.
        _binding = FragmentUserBinding.bind(view)

        // The shared fragment_user layout has search and logout controls that this screen does not
        // use.
        binding.findUser.visibleOrGone(false)
        binding.logout.visibleOrGone(false)

        val adapter = UsersPassesAdapter()
        binding.passes.adapter = adapter
        // The Lifecycle overload of submitData is used, so it can be called from a non-suspending
        // lambda.
        viewModel.listState.collectWithLifecycle(this) { adapter.submitData(lifecycle, it) }

        // Content is visible only in Show, so Loading, Waiting and Error all hide it.
        viewModel.state.collectWithLifecycle(this) { state ->

            // Индикатор загрузки
            binding.refresh.isRefreshing = state is AdminViewModel.State.Loading

            // Отображение данных
            binding.content.visibleOrGone(state is AdminViewModel.State.Show)

            // Отображение состояния
            when (state) {

                is AdminViewModel.State.Loading -> {}

                is AdminViewModel.State.Waiting -> {}

                is AdminViewModel.State.Show -> {
                    state.user.let { user ->
                        binding.block.visibleOrGone(!user.isCardBlocked)
                        // Exactly one of the block and unblock buttons is visible, based on
                        // isCardBlocked.
                        binding.unblock.visibleOrGone(user.isCardBlocked)

                        binding.fullname.text = user.name
                        binding.position.text = user.position
                        binding.lastEntry.text = user.lastVisit
                        // The photo loads asynchronously into the image view.
                        Picasso.get()
                            .load(user.photoUrl)
                            .into(binding.photo)

                    }
                }

                is AdminViewModel.State.Error -> {
                    // Only the text is set here. The content is already hidden because the state
                    // is not Show.
                    binding.error.text = state.errorMessage
                }

            }

        }

        // Обновление
        binding.refresh.setOnRefreshListener {
            // The profile and the pass list reload separately, so both refreshes are needed.
            viewModel.onRefresh()
            adapter.refresh()
        }

        //БЛОКИРОВКА
        binding.block.setOnClickListener {
            // Blocking needs confirmation, and the dialog names the user shown in fullname. Only
            // the positive button calls onBlock, so dismissing the dialog does nothing.
            AlertDialog.Builder(requireContext())
                .setTitle("Блокировка доступа")
                .setMessage("Вы уверены, что хотите заблокировать доступ работнику: " + "${binding.fullname.text}?")
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setPositiveButton(android.R.string.ok) { dialog, which ->
                    viewModel.onBlock()
                }
                .show()
        }

        // РАЗБЛОКИРОВКА
        binding.unblock.setOnClickListener {
            // Unblocking runs at once, without a dialog.
            viewModel.unblock()
        }

    }

    override fun onDestroyView() {
        // Dropped so the destroyed view is not held. After this, binding throws until the next
        // onViewCreated.
        _binding = null
        super.onDestroyView()
    }

}
