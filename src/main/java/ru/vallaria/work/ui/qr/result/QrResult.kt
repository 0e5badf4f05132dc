/*
 * Shows the result of a QR scan and asks the server to open a door with it. onViewCreated reads
 * the scanned text from the fragment arguments and displays it. It then starts
 * sendRequestToServer, which turns the text into a number and posts it with a Basic auth header
 * built from the session login. The reply replaces the on-screen text. The binding and the request
 * coroutine both live only as long as the view.
 */
package ru.vallaria.work.ui.qr.result

import android.os.Bundle
import android.util.Base64
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.launch
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import ru.vallaria.work.R
import ru.vallaria.work.SessionManager
import ru.vallaria.work.api.ApiService
import ru.vallaria.work.api.OpenDoorRequest
import ru.vallaria.work.databinding.FragmentQrScanResultBinding
import ru.vallaria.work.ui.qr.scan.QrScanDestination

class QrResult : Fragment(R.layout.fragment_qr_scan_result) {

    /**
     * Set in onCreateView and cleared in onDestroyView; the binding getter throws
     * IllegalStateException through checkNotNull if it is read outside that window.
     */
    private var _binding: FragmentQrScanResultBinding? = null
    private val binding: FragmentQrScanResultBinding
        get() = checkNotNull(_binding)

    /**
     * Set in onCreateView, before onViewCreated can start sendRequestToServer, so it is ready
     * whenever a request is sent.
     */
    private lateinit var apiService: ApiService

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentQrScanResultBinding.inflate(inflater, container, false)

        val retrofit = Retrofit.Builder()
            .baseUrl("http://10.6.66.110:8080")
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        apiService = retrofit.create(ApiService::class.java)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Null means no scan result reached this screen, and the else branch reports it as
        // cancelled.
        val resultData = QrScanDestination.getDataIfExist(requireArguments())
        Log.d("QrResult", "QR Data: $resultData") // Logging received data
        if (resultData != null) {
            binding.result.text = "Результат сканирования: $resultData"

            sendRequestToServer(resultData)
        } else {
            binding.result.text = "Вход был отменён/Operation was cancelled"
        }

        binding.close.setOnClickListener { findNavController().popBackStack() }
    }

    private fun sendRequestToServer(qrData: String) {
        // Tied to the view lifecycle, so the request is cancelled together with the view that
        // shows its result.
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                // Text that is not a whole number, e.g. "abc" or a value beyond the Long range,
                // throws NumberFormatException, which the first catch handles.
                val qrValue = qrData.toLong()
                val login = SessionManager.getUserLogin() ?: "default_login"
                val password = "your_password" // Replace with actual password or manage securely
                // NO_WRAP keeps the Base64 of "login:password" on one line with no trailing
                // newline, as a header value needs.
                val authHeader = "Basic " + Base64.encodeToString("$login:$password".toByteArray(), Base64.NO_WRAP)
                Log.d("QrResult", "Sending request with QR value: $qrValue")
                val request = OpenDoorRequest(qrValue)
                val response = apiService.openDoor(authHeader, request)
                Log.d("QrResult", "Response code: ${response.code()}")
                Log.d("QrResult", "Response body: ${response.body()}")
                // True only for HTTP codes 200–299; any other code, e.g. 403 or 500, shows "Door
                // Closed".
                if (response.isSuccessful) {
                    binding.result.text = "Door Opened"
                } else {
                    binding.result.text = "Door Closed"
                }
            } catch (e: NumberFormatException) {
                binding.result.text = "Некорректные данные QR-кода"
            } catch (e: Exception) {
                binding.result.text = "Что-то пошло не так/Something went wrong: ${e.message}"
                Log.e("QrResult", "Error sending request to server", e)
            }
        }
    }

    override fun onDestroyView() {
        // Drops the reference so the fragment does not keep the destroyed view hierarchy alive.
        _binding = null
        super.onDestroyView()
    }
}
