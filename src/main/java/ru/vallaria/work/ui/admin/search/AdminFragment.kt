/*
 * Lets an admin search for an employee by login: the find button sends the typed text to a view
 * model, and the fragment reacts to its state by disabling input while loading, showing error
 * text, and opening the user card once a search started here succeeds.
 */
package ru.vallaria.work.ui.admin.search

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import ru.vallaria.work.R
import ru.vallaria.work.databinding.FragmentFindEmployeeBinding
import ru.vallaria.work.utils.collectWithLifecycle

class AdminFragment : Fragment(R.layout.fragment_find_employee) {
    private var _binding: FragmentFindEmployeeBinding? = null
    private val binding get() = _binding!!

    /**
     * Scoped to the adminFragment back stack entry rather than this fragment, so the state
     * outlives this view while the card is on top and is still there on return.
     */
    private val viewModel: AdminViewModel by viewModels(
        { findNavController().getBackStackEntry(R.id.adminFragment) }
    ) { AdminViewModel.Factory }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        _binding = FragmentFindEmployeeBinding.bind(view)

        // Set by a search from this view, so a user found before it was made (the admin came back
        // from the card) does not open the card again.
        var searching = false

        viewModel.state.collectWithLifecycle(viewLifecycleOwner) { state ->
            binding.username.isEnabled = state !is AdminViewModel.State.Loading

            when (state) {
                is AdminViewModel.State.Error -> {
                    binding.error.text = state.errorMessage
                }

                is AdminViewModel.State.Loading -> {
                    searching = true
                }

                is AdminViewModel.State.Show -> {
                    if (searching) findNavController().navigate(R.id.action_adminFragment_to_viewUserAsAdminFragment)
                }

                is AdminViewModel.State.Waiting -> {

                }
            }
        }

        binding.find.setOnClickListener { viewModel.onFind(binding.username.text.toString()) }
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }
}
