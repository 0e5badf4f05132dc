/*
 * Runs a QR scanner on the deprecated android.hardware.Camera API. The camera opens once the
 * CAMERA permission is held and the fragment is resumed. The preview starts once the SurfaceView's
 * surface also exists, and each preview frame goes to ZXing's QRCodeReader. Camera and surface can
 * arrive in either order, so both openCamera and surfaceCreated try to start the preview. The
 * camera is released in onPause and again after the first decoded code.
 */
package ru.vallaria.work.ui.qr.scan

import android.Manifest
import android.content.pm.PackageManager
import android.hardware.Camera
import android.os.Bundle
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.google.zxing.BinaryBitmap
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.ReaderException
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import ru.vallaria.work.R

/**
 * Shows the camera's preview in viewFinder and decodes each preview frame; the first QR code found goes
 * to the user screen as the fragment result "qr_result".
 */
@Suppress("DEPRECATION")
class QrScanFragment : Fragment(R.layout.fragment_qr_scan), SurfaceHolder.Callback, Camera.PreviewCallback {
    private var camera: Camera? = null
    private var holder: SurfaceHolder? = null
    private val reader = QRCodeReader()

    /**
     * Registered as a property so it exists before the fragment starts; a refusal pops the scan
     * screen off the back stack.
     */
    private val cameraPermission = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) openCamera() else findNavController().popBackStack()
    }

    private val hasPermission
        get() = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) ==
            PackageManager.PERMISSION_GRANTED

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<SurfaceView>(R.id.viewFinder).holder.addCallback(this)
        // Without the permission, the request goes out here and the camera opens in its callback;
        // with it, onResume opens the camera.
        if (!hasPermission) cameraPermission.launch(Manifest.permission.CAMERA)
    }

    override fun onResume() {
        super.onResume()
        // Reopens the camera after onPause released it. The null check in openCamera prevents a
        // second open when the permission callback got there first.
        if (hasPermission) openCamera()
    }

    override fun onPause() {
        releaseCamera()
        super.onPause()
    }

    // The preview starts once both the camera and the view finder's surface are there.
    override fun surfaceCreated(holder: SurfaceHolder) {
        this.holder = holder
        startPreview()
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) = Unit

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        // The camera stays open without a surface; only onPause or a decoded code releases it.
        camera?.stopPreview()
        this.holder = null
    }

    private fun openCamera() {
        if (camera != null) return
        // Camera.open() with no index opens the first back-facing camera; the fragment itself
        // receives each preview frame.
        camera = Camera.open().apply { setPreviewCallback(this@QrScanFragment) }
        startPreview()
    }

    private fun startPreview() {
        // With no surface yet, the preview waits for surfaceCreated to call this again.
        val holder = holder ?: return
        camera?.apply {
            setPreviewDisplay(holder)
            startPreview()
        }
    }

    override fun onPreviewFrame(data: ByteArray, camera: Camera) {
        // The preview frames are NV21, whose first width * height bytes are the luminance.
        val size = camera.parameters.previewSize
        // The crop covers the whole frame from 0,0, and the image is not mirrored.
        val source = PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0, size.width, size.height, false)
        val code = try {
            reader.decode(BinaryBitmap(HybridBinarizer(source))).text
        } catch (e: ReaderException) {
            // A frame without a readable code is skipped, and decoding tries the next frame.
            return
        }
        // Releasing first removes the preview callback, so no later frame decodes again while the
        // screen navigates away.
        releaseCamera()
        // The code is sent under QrScanDestination.KEY_CODE in the result keyed "qr_result".
        parentFragmentManager.setFragmentResult("qr_result", bundleOf(QrScanDestination.KEY_CODE to code))
        findNavController().navigate(R.id.action_qrScanFragment_to_userFragment)
    }

    private fun releaseCamera() {
        camera?.apply {
            setPreviewCallback(null)
            stopPreview()
            release()
        }
        camera = null
    }
}
