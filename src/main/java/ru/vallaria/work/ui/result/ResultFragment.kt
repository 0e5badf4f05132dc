/*
 * Sends a saved QR code for the logged-in user to ResultViewModel and shows the outcome. When the
 * view is created, it hides the result widgets, wires the close button, reads the stored QR and
 * login, and asks the view model to open a CodeJson built from them. A view-lifecycle collector
 * then maps each ResultState to which of the loading, result, success-icon and error views are
 * shown. Closing returns to a fresh MainDestination. The binding exists only between onViewCreated
 * and onDestroyView.
 */
package ru.vallaria.work.ui.result

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import ru.vallaria.work.R
import ru.vallaria.work.api.scan.CodeJson
import ru.vallaria.work.databinding.FragmentScanResultBinding
import ru.vallaria.work.ui.main.MainDestination
import ru.vallaria.work.utils.AuthPreferences
import ru.vallaria.work.utils.QrPreferences
import ru.vallaria.work.utils.getCurrentTime
import ru.vallaria.work.utils.visibleOrGone

@AndroidEntryPoint
class ResultFragment : Fragment(R.layout.fragment_scan_result) {

    /**
     * Holds the view binding only while the view exists: set in onViewCreated and cleared in
     * onDestroyView, so the fragment does not keep a reference to a destroyed view.
     */
    private var _binding: FragmentScanResultBinding? = null
    /**
     * Non-null accessor that throws if used before onViewCreated or after onDestroyView.
     */
    private val binding get() = _binding!!
    private lateinit var authPreferences: AuthPreferences
    private lateinit var qrPreferences: QrPreferences
    private val viewModel: ResultViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both preference helpers are built here, in onCreate, so they are ready before
        // onViewCreated reads the QR and login.
        authPreferences = AuthPreferences(requireContext())
        qrPreferences = QrPreferences(requireContext())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentScanResultBinding.bind(view)

        setupOpenComponents()
        observeOpenState()
    }

                private fun setupOpenComponents() {
                    binding.apply {
                        // Result text and success icon start hidden until a state says otherwise.
                        result.visibleOrGone(false)
                        successIcon.visibleOrGone(false)

                        close.setOnClickListener {
                            navigateToResultScreen()
                        }
                    }

                    // The request is sent only when both a saved QR and a login exist. A missing
                    // QR logs and shows an error toast, while a missing login skips the request
                    // with no message.
                    val qrData = qrPreferences.getQr()
                    if (qrData != null) {
                        val login = authPreferences.getLogin()
                        if (login != null) {
                            val currentTime = getCurrentTime()
                            // The body carries the QR value as text, the type tag "qr" and the
                            // time from getCurrentTime.
                            viewModel.open(login, CodeJson(qrData.toString(), "qr", currentTime))
                        }
                    } else {
                        Log.e("ResultFragment", "QR data is null")
                        Toast.makeText(context, getString(R.string.error), Toast.LENGTH_SHORT).show()
                    }
                }

                private fun observeOpenState() {
                    // flowWithLifecycle pauses collection when the view lifecycle falls below
                    // STARTED and resumes it on return, so views are never touched while the
                    // screen is stopped.
                    viewLifecycleOwner.lifecycleScope.launch {
                        viewModel.state
                            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                            .collect { state ->
                                when (state) {
                                    is ResultViewModel.ResultState.Loading -> {
                                        // Only the loading indicator is visible while the request
                                        // runs.
                                        binding.apply {
                                            result.visibleOrGone(false)
                                            successIcon.visibleOrGone(false)
                                            error.visibleOrGone(false)
                                            loading.visibleOrGone(true)
                                        }
                                    }
                                    is ResultViewModel.ResultState.Success -> {
                                        // On success, the result text and success icon are shown,
                                        // and loading and error are hidden.
                                        binding.apply {
                                            result.visibleOrGone(true)
                                            successIcon.visibleOrGone(true)
                                            error.visibleOrGone(false)
                                            loading.visibleOrGone(false)
                                        }
                                    }
                                    is ResultViewModel.ResultState.InvalidCredentials -> {
                                        // For rejected credentials, only the error view remains
                                        // visible.
                                        binding.apply {
                                            result.visibleOrGone(false)
                                            successIcon.visibleOrGone(false)
                                            loading.visibleOrGone(false)
                                            error.visibleOrGone(true)
                                        }
                                    }
                                    is ResultViewModel.ResultState.Error -> {
                                        // Replaces the result text with the userNotFing string and
                                        // shows it. The success icon and error view keep their
                                        // previous visibility.
                                        binding.loading.visibleOrGone(false)
                                        binding.result.apply {
                                            visibleOrGone(true)
                                            text = getText(R.string.userNotFing)
                                        }
                                        Log.d("Authentication", getText(R.string.userNotFing).toString())
                                    }

                                    // Only loading is hidden here. The other views keep whatever
                                    // visibility they had.
                                    ResultViewModel.ResultState.Initial -> {
                                        binding.loading.visibleOrGone(false)
                                    }
                                }
                            }
                    }
                }

                private fun navigateToResultScreen() {
                    // Any exception from popping or navigating is logged and reported with a toast
                    // instead of propagating out of the click listener.
                    try {
                        findNavController().apply {
                            // Removes MainDestination and everything above it, then pushes a
                            // fresh MainDestination on top.
                            popBackStack(MainDestination, inclusive = true)
                            navigate(MainDestination)
                        }
                    } catch (e: Exception) {
                        Log.e("ResultFragment", "Navigation error", e)
                        Toast.makeText(context, getText(R.string.errorGoText).toString(), Toast.LENGTH_SHORT)
                            .show()
                    }
                }

                override fun onDestroyView() {
                    // Cleared before super so the binding cannot outlive the view.
                    _binding = null
                    super.onDestroyView()
                }
            }
