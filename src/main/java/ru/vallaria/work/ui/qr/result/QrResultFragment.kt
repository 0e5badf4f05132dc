/*
 * Shows the result of sending a scanned QR code. A fragment result listener takes the scan data
 * from the parent fragment manager, gives it to the view model as a QrEntity and starts a push.
 * Each state the view model emits is drawn as the result text and the close button background. The
 * close button goes to the user screen. The binding is only usable between onViewCreated and
 * onDestroyView.
 */
package ru.vallaria.work.ui.qr.result

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import ru.vallaria.work.R
import ru.vallaria.work.databinding.FragmentQrResultBinding
import ru.vallaria.work.domain.entities.QrEntity
import ru.vallaria.work.ui.qr.scan.QrScanDestination
import ru.vallaria.work.utils.collectWithLifecycle

const val RESPONSE_KEY = "response_qr"

class QrResultFragment : Fragment(R.layout.fragment_qr_result) {

    private var _binding: FragmentQrResultBinding? = null
    private val binding: FragmentQrResultBinding
        get() = _binding!!

    private val viewModel: QrResultViewModel by viewModels {
        QrResultViewModel.Factory
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        _binding = FragmentQrResultBinding.bind(view)

        // Registered with this fragment as lifecycle owner, so a result sent under RESPONSE_KEY
        // arrives once the fragment is started. update() runs even when no data came through: it
        // does nothing if no entity was ever set, and it sends the earlier one again if there was.
        parentFragmentManager.setFragmentResultListener(RESPONSE_KEY, this) { _, result ->
            QrScanDestination.getDataIfExist(result)?.let {
                viewModel.setQr(QrEntity(it))
            }
            viewModel.update()
        }

        viewModel.state.collectWithLifecycle(this) { state ->

            // No scanned code: the door stays closed
            if (viewModel._qrEntity == null) {
                binding.result.setText(R.string.door_closed)
                binding.close.background = ContextCompat.getDrawable(requireContext(), R.drawable.warn_button)
            }

            // Loading changes nothing, so with no entity set the first StateFlow value, Loading,
            // leaves the "door closed" text showing.
            when (state) {
                QrResultViewModel.State.Loading -> {

                }
                QrResultViewModel.State.Show -> {
                    binding.result.setText(R.string.door_opened)
                    binding.close.background = ContextCompat.getDrawable(requireContext(), R.drawable.main_button)
                }
                is QrResultViewModel.State.Error -> {
                    binding.result.text = state.message
                    binding.close.background = ContextCompat.getDrawable(requireContext(), R.drawable.warn_button)
                }
            }

        }

        binding.close.setOnClickListener {
            findNavController().navigate(R.id.action_qrResultFragment_to_userFragment)
        }
    }

    /**
     * The binding is cleared before super so the destroyed view is not kept alive; reading binding
     * after this throws.
     */
    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }
}
