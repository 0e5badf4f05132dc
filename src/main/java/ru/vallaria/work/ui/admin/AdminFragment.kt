/*
 * Shows an admin lookup screen where a login typed into a search field loads that user's profile
 * and a list of entries, and a button sends a block request for that login. A search click asks
 * the view model for the user data and for the list. Two collectors, one on `stateData` and one on
 * `listState`, then redraw the screen by hiding or showing fixed groups of views and filling in
 * the results. The binding exists only between `onViewCreated` and `onDestroyView`, so every view
 * access must happen inside that window.
 */
package ru.vallaria.work.ui.admin

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import dagger.hilt.android.AndroidEntryPoint
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch
import ru.vallaria.work.R
import ru.vallaria.work.databinding.FragmentAdminBinding
import ru.vallaria.work.ui.list.ListAdapter
import ru.vallaria.work.ui.main.MainDestination
import ru.vallaria.work.utils.AuthPreferences
import ru.vallaria.work.utils.QrPreferences
import ru.vallaria.work.utils.visibleOrGone

@AndroidEntryPoint
class AdminFragment : Fragment(R.layout.fragment_admin) {

    private var _binding: FragmentAdminBinding? = null
    /**
     * `checkNotNull` throws `IllegalStateException` if `binding` is read before `onViewCreated` or
     * after `onDestroyView`.
     */
    private val binding get() = checkNotNull(_binding)

    /**
     * `by viewModels()` scopes the view model to this fragment, so it survives a view being
     * recreated and keeps its state.
     */
    private val viewModel: AdminViewModel by viewModels()
    lateinit var listAdapter: ListAdapter
    private lateinit var authPreferences: AuthPreferences
    private lateinit var qrPreferences: QrPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        authPreferences = AuthPreferences(requireContext())
        qrPreferences = QrPreferences(requireContext())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        _binding = FragmentAdminBinding.bind(view)
        // A new adapter is made for each view and set on the list before the collectors start, so
        // `submitList` in `observeListState` always has a target.
        listAdapter = ListAdapter()
        binding.entranceData.adapter = listAdapter

        // Listeners are wired before the collectors start, and both collectors run in the view
        // lifecycle scope, which is cancelled with the view.
        setupOpenComponents()
        observeUserState()
        observeListState()
    }

    private fun setupOpenComponents() {
        binding.block.setOnClickListener {
            // The login is read when the button is clicked, not when the view is created, so it
            // is the one in the search field at that moment.
            val login = binding.username.text.toString()
            viewModel.block(login, true)
        }
        binding.icSearch.setOnClickListener {
            // Both requests read the same field text. Their results come back through two separate
            // flows, so the user and list updates can arrive in either order.
            viewModel.getUserData(binding.username.text.toString())
            viewModel.loadList(binding.username.text.toString())
            // `showAll` first reveals every view, and the two calls after it only adjust the list
            // and the loading indicator. A state emitted later can override this layout.
            showAll()
            binding.entranceData.visibleOrGone(true)
            binding.loading.visibleOrGone(false)
        }
        binding.back.setOnClickListener {
            navigateToMainScreen()
        }
    }


    private fun observeListState() {
        viewLifecycleOwner.lifecycleScope.launch {
            // `flowWithLifecycle` collects only while the view is at least STARTED, stops when it
            // drops below that, and starts again when it returns.
            viewModel.listState
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .collect { state ->
                    when (state) {
                        is AdminViewModel.ListState.Loading -> {
                        }

                        is AdminViewModel.ListState.Success -> {
                            // The list Success branch resets the screen to the search controls
                            // only. `hideAll` leaves the list view gone, and the data is submitted
                            // to the adapter whether or not the list is visible.
                            hideAll()
                            binding.username.visibleOrGone(true)
                            binding.usernameBox.visibleOrGone(true)
                            binding.search.visibleOrGone(true)
                            binding.icSearch.visibleOrGone(true)
                            binding.back.visibleOrGone(true)
                            binding.loading.visibleOrGone(true)

                            listAdapter.submitList(state.data)
                        }

                        is AdminViewModel.ListState.Error -> {

                        }
                    }
                }
        }
    }

    internal fun loadImageFromUrl(url: String?) {
        // `Glide.with(this)` ties the request to the fragment's lifecycle, and the placeholder
        // icon stays in the photo view until the image loads.
        Glide.with(this)
            .load(url)
            .apply(RequestOptions().placeholder(R.drawable.icon_profile))
            .into(binding.photo)
    }

    private fun observeUserState() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.stateData
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .collect { state ->
                    when (state) {
                        is AdminViewModel.ResultStateData.Initial -> {
                            // Initial, Loading and Error all draw the same search-only layout, and
                            // Error also sets the message text.
                            hideAll()
                            binding.username.visibleOrGone(true)
                            binding.usernameBox.visibleOrGone(true)
                            binding.search.visibleOrGone(true)
                            binding.icSearch.visibleOrGone(true)
                            binding.back.visibleOrGone(true)
                            binding.loading.visibleOrGone(true)
                        }

                        is AdminViewModel.ResultStateData.Loading -> {
                            hideAll()
                            binding.username.visibleOrGone(true)
                            binding.usernameBox.visibleOrGone(true)
                            binding.search.visibleOrGone(true)
                            binding.icSearch.visibleOrGone(true)
                            binding.back.visibleOrGone(true)
                            binding.loading.visibleOrGone(true)
                        }

                        is AdminViewModel.ResultStateData.Success -> {
                            // `showAll` already makes the views below visible, so the next five
                            // calls change nothing after it.
                            showAll()
                            binding.back.visibleOrGone(true)
                            binding.loading.visibleOrGone(true)
                            binding.username.visibleOrGone(true)
                            binding.position.visibleOrGone(true)
                            binding.lastEntry.visibleOrGone(true)


                            binding.usernameView.text = state.userInfo.name
                            binding.position.text = state.userInfo.position
                            loadImageFromUrl(state.userInfo.photoUrl)
                            // New formatters are made on each emission, so no `SimpleDateFormat`
                            // instance is shared. A value shaped `yyyy-MM-dd'T'HH:mm:ss` is shown
                            // as `yyyy-MM-dd HH:mm`, with the T replaced by a space and the
                            // seconds dropped.
                            val inputFormat =
                                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
                            val outputFormat =
                                SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
                            // Fall back to the raw value when the date cannot be parsed
                            try {
                                // `parse` reads from the start of the string and ignores any text
                                // after a match, so extra characters after the seconds do not
                                // cause a failure. A string whose start does not match throws, and
                                // the catch then shows the raw value.
                                val date: Date? = inputFormat.parse(state.userInfo.lastVisit)
                                binding.lastEntry.text =
                                    date?.let { outputFormat.format(it) } ?: state.userInfo.lastVisit
                            } catch (e: Exception) {
                                binding.lastEntry.text = state.userInfo.lastVisit
                            }
                        }

                        is AdminViewModel.ResultStateData.Error -> {
                            hideAll()
                            binding.username.visibleOrGone(true)
                            binding.usernameBox.visibleOrGone(true)
                            binding.search.visibleOrGone(true)
                            binding.icSearch.visibleOrGone(true)
                            binding.back.visibleOrGone(true)
                            binding.loading.visibleOrGone(true)

                            // The error view is not in `hideAll` or `showAll`, so its visibility
                            // is whatever the layout gives it, and only its text changes here.
                            binding.error.text = state.message
                        }

                    }
                }
        }
    }

    /**
     * `hideAll` and `showAll` switch the same 21 views. The `username`, `search`, `back` and
     * `error` views are not among them, which is why callers show the first three separately.
     */
    internal fun hideAll() {
        binding.apply {
            guideline.visibleOrGone(false)
            guideline2.visibleOrGone(false)
            textInputLogin.visibleOrGone(false)
            textFor.visibleOrGone(false)
            usernameBox.visibleOrGone(false)
            line.visibleOrGone(false)
            usernameField.visibleOrGone(false)
            usernameView.visibleOrGone(false)
            photoField.visibleOrGone(false)
            photo.visibleOrGone(false)
            positionField.visibleOrGone(false)
            position.visibleOrGone(false)
            lastEntry.visibleOrGone(false)
            lastEntryField.visibleOrGone(false)
            block.visibleOrGone(false)
            textBlockUser.visibleOrGone(false)
            textAccess.visibleOrGone(false)
            icBlock.visibleOrGone(false)
            entranceData.visibleOrGone(false)
            icSearch.visibleOrGone(false)
            loading.visibleOrGone(false)
        }
    }

    internal fun showAll() {
        binding.apply {
            guideline.visibleOrGone(true)
            guideline2.visibleOrGone(true)
            textInputLogin.visibleOrGone(true)
            textFor.visibleOrGone(true)
            usernameBox.visibleOrGone(true)
            line.visibleOrGone(true)
            usernameField.visibleOrGone(true)
            usernameView.visibleOrGone(true)
            photoField.visibleOrGone(true)
            photo.visibleOrGone(true)
            positionField.visibleOrGone(true)
            position.visibleOrGone(true)
            lastEntry.visibleOrGone(true)
            lastEntryField.visibleOrGone(true)
            block.visibleOrGone(true)
            textBlockUser.visibleOrGone(true)
            textAccess.visibleOrGone(true)
            icBlock.visibleOrGone(true)
            entranceData.visibleOrGone(true)
            icSearch.visibleOrGone(true)
            loading.visibleOrGone(true)
        }
    }

    private fun navigateToMainScreen() {
        try {
            // `findNavController` throws `IllegalStateException` when the fragment has no
            // NavController, and the catch below handles that case.
            val navController = findNavController()
            // Removes MainDestination and everything above it, then pushes a new copy. If
            // MainDestination is not on the stack, nothing is popped.
            navController.popBackStack(MainDestination, inclusive = true)
            navController.navigate(MainDestination)
        } catch (e: Exception) {
            // Any navigation failure is logged and reported with a short toast instead of crashing
            // the screen.
            Log.e("ResultFragment", "Navigation error", e)
            Toast.makeText(context, getText(R.string.errorGoText).toString(), Toast.LENGTH_SHORT).show()
        }
    }

    override fun onDestroyView() {
        // The binding is cleared before `super.onDestroyView()` so view references are not held
        // past the view's life. Any `binding` access after this throws.
        _binding = null
        super.onDestroyView()
    }
}
