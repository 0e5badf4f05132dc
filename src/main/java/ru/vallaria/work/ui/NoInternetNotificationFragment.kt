/*
 * Shows a bottom sheet warning that the device is offline, whose close button dismisses it only
 * once the activity reports being online again.
 */
package ru.vallaria.work.ui

import android.os.Bundle
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ru.vallaria.work.R
import ru.vallaria.work.databinding.FragmentNoInternetNotificationBinding
import ru.vallaria.work.utils.isOnline

class NoInternetNotificationFragment :
    BottomSheetDialogFragment(R.layout.fragment_no_internet_notification) {
    private var _binding: FragmentNoInternetNotificationBinding? = null
    private val binding get() = _binding!!

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        _binding = FragmentNoInternetNotificationBinding.bind(view)

        binding.close.setOnClickListener {
            // Tapping close while still offline does nothing, so the sheet stays up until
            // connectivity returns.
            if (requireActivity().isOnline()) dismiss()
        }
    }

    override fun onDestroy() {
        _binding = null
        super.onDestroy()
    }
}
