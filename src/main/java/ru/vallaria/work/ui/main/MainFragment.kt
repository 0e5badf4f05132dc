/*
 * Shows the logged-in user's profile and a list of entries, driven by two state flows of
 * MainViewModel. onViewCreated binds the layout and sets up the list. Only when AuthPreferences
 * reports a login does it wire the buttons, start collecting the user state and the list state,
 * and ask the view model to load both for the stored login. The user-state collector toggles the
 * profile views, picks the admin button by role and reformats the last-visit time, while the list
 * collector feeds the adapter. Both collectors share the binding, which exists only between
 * onViewCreated and onDestroyView.
 */
package ru.vallaria.work.ui.main

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import java.text.SimpleDateFormat
import java.util.Locale
import ru.vallaria.work.R
import ru.vallaria.work.databinding.FragmentMainBinding
import ru.vallaria.work.ui.admin.AdminDestination
import ru.vallaria.work.ui.list.ListAdapter
import ru.vallaria.work.ui.login.LoginDestination
import ru.vallaria.work.ui.main.MainViewModel.ListState
import ru.vallaria.work.ui.main.MainViewModel.MainState
import ru.vallaria.work.ui.scan.qr.QrScanDestination
import ru.vallaria.work.utils.AuthPreferences
import ru.vallaria.work.utils.visibleOrGone

@AndroidEntryPoint
class MainFragment : Hilt_MainFragment(R.layout.fragment_main) {

    /**
     * viewModels scopes the view model to this fragment, so it outlives configuration changes
     * while the view and binding are recreated.
     */
    private val viewModel by viewModels<MainViewModel>()
    private lateinit var authPreferences: AuthPreferences
    private var _binding: FragmentMainBinding? = null
    /**
     * Non-null accessor that throws if used before onViewCreated or after onDestroyView, so call
     * it only while the view exists.
     */
    private val binding get() = _binding!!
    private lateinit var listAdapter: ListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created here because onViewCreated reads it; requireContext succeeds since the fragment
        // is attached by onCreate.
        authPreferences = AuthPreferences(requireContext())
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentMainBinding.bind(view)
        // Runs even when logged out, so listAdapter is always initialized before either observer
        // can reach it.
        setupRecyclerView()
        if (authPreferences.isLoggedIn()) {
            setupMainComponents()
            observeUserState()
            observeListState()
            // getLogin may return null; here that becomes an empty string, while toString on the
            // next line turns a null into the text "null".
            viewModel.getUserData(authPreferences.getLogin() ?: "")
            viewModel.loadList(authPreferences.getLogin().toString())
        }
    }

    private fun setupRecyclerView() {
        listAdapter =
            ListAdapter()
        binding.entranceData.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = listAdapter
            addItemDecoration(
                DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
            )
        }
    }

    private fun observeUserState() {
        // flowWithLifecycle collects only while the view lifecycle is at least STARTED, and
        // launchIn on the view scope cancels collection when the view is destroyed, so the binding
        // is not touched after onDestroyView.
        viewModel.state.flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach { state ->
                when (state) {
                    is MainState.Initial -> {
                        visibleOrGone(binding.error, false)
                    }

                    is MainState.Loading -> {
                        visibleOrGone(binding.error, false)
                    }

                    is MainState.Success -> {
                        visibleOrGone(binding.username, true)
                        visibleOrGone(binding.position, true)
                        visibleOrGone(binding.lastEntry, true)
                        visibleOrGone(binding.scan, true)
                        visibleOrGone(binding.logout, true)
                        visibleOrGone(binding.error, false)

                        binding.username.text = state.userInfo.name
                        binding.position.text = state.userInfo.position

                        // Only the first authority decides the role: ROLE_ADMIN shows the admin
                        // button, and any other value hides it.
                        when (state.userInfo.authority[0].authority) {
                            "ROLE_ADMIN" -> {
                                visibleOrGone(binding.admin, true)
                            }

                            "ROLE_USER" -> {
                                visibleOrGone(binding.admin, false)
                            }

                            else -> {
                                visibleOrGone(binding.admin, false)
                                Log.e("MainFragment", "Unknown role")
                            }
                        }
                        loadImageFromUrl(state.userInfo.photoUrl)

                        // The input pattern reads a timestamp to whole seconds with a literal T
                        // and no zone, and parse ignores text after the seconds; the output keeps
                        // date plus hours and minutes, dropping the T and the seconds.
                        val inputFormat =
                            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
                        val outputFormat =
                            SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
                        // Falls back to the raw value when the date cannot be parsed
                        try {
                            val lastEntryDate = inputFormat.parse(state.userInfo.lastVisit)

                            // parse(String) throws on text it cannot read, so the catch below is
                            // the usual fallback path.
                            binding.lastEntry.text = if (lastEntryDate != null) {
                                outputFormat.format(lastEntryDate) ?: state.userInfo.lastVisit
                            } else {
                                state.userInfo.lastVisit
                            }
                        } catch (e: Exception) {
                            binding.lastEntry.text = state.userInfo.lastVisit
                        }
                    }

                    is MainState.Error -> {
                        // An error swaps the profile views for the error text and a refresh
                        // button.
                        hideAll()
                        binding.error.text = state.message
                    }
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * The admin button and photo are left with their last visibility, and nothing shown here hides
     * refresh again once it is shown.
     */
    private fun hideAll() {
        binding.apply {
            visibleOrGone(username, false)
            visibleOrGone(position, false)
            visibleOrGone(lastEntry, false)
            visibleOrGone(scan, false)
            visibleOrGone(logout, false)
            visibleOrGone(error, true)
            visibleOrGone(refresh, true)
        }
    }

    private fun observeListState() {
        viewModel.listState.flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach { state ->
                when (state) {
                    is ListState.Loading -> {
                        // A list load puts the screen into the same error-mode visibility; a later
                        // user Success makes the profile views visible again.
                        hideAll()
                    }

                    is ListState.Success -> {
                        // Shows the data in reverse order, with its last element at the top.
                        listAdapter.submitList(
                            state.data.reversed()
                        )
                    }

                    is ListState.Error -> {
                        hideAll()
                        binding.error.text = state.message
                    }
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun loadImageFromUrl(imageUrl: String?) {
        // A null or empty URL falls back to a fixed profile icon; otherwise Glide loads it
        // center-cropped, bound to this fragment's lifecycle, showing a placeholder meanwhile.
        if (!imageUrl.isNullOrEmpty()) {
            Glide.with(this)
                .load(imageUrl)
                .centerCrop()
                .placeholder(R.drawable.photo_glide)
                .into(binding.photo)
        } else {
            Log.e("MainFragment", "Image URL is null or empty")
            binding.photo.setImageResource(R.drawable.icon_profile)
        }
    }

    private fun setupMainComponents() {
        binding.logout.setOnClickListener {
            authPreferences.clearLoginState()
            navigateToLogin()
        }
        binding.admin.setOnClickListener {
            navigateToAdmin()
        }
        binding.refresh.setOnClickListener {
            // Refresh reloads only the user data, not the list.
            viewModel.getUserData(authPreferences.getLogin() ?: "")
        }
        binding.scan.setOnClickListener {
            findNavController().navigate(QrScanDestination)
        }
    }

    private fun navigateToLogin() {
        try {
            authPreferences.clearLoginState()
            val navController = findNavController()
            // A non-inclusive pop removes entries above an existing LoginDestination; if none is
            // on the stack it just returns false, and navigate still pushes a fresh destination.
            navController.popBackStack(LoginDestination, false)
            navController.navigate(LoginDestination)
        } catch (e: Exception) {
            Log.e("MainFragment", "Error navigating to login", e)
        }
    }

    private fun navigateToAdmin() {
        try {
            val navController = findNavController()
            navController.popBackStack(AdminDestination, false)
            navController.navigate(AdminDestination)
        } catch (e: Exception) {
            Log.e("MainFragment", "Error navigating to login", e)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference lets the destroyed view be freed; the binding accessor throws
        // from here on.
        _binding = null
    }
}
