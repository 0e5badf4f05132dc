/*
 * Covers opening a door by scanning: sign in, grant the camera permission, tap scan and wait for
 * the scanner screen. The test then reads the scanner fragment's private camera field by
 * reflection and feeds it a synthetic NV21 preview frame through Robolectric's shadow camera.
 * After that it reads the text on the result screen. One test checks that a door's code opens the
 * door, releases the camera and returns to the user screen with no back stack, with the new pass
 * listed first. The other checks that an unknown code shows the server's 404.
 */
package ru.vallaria.work

import android.Manifest
import android.hardware.Camera
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.vallaria.work.AppHost.destination
import ru.vallaria.work.AppHost.screen
import ru.vallaria.work.ui.RootActivity

/** Open a door by scanning the QR code beside it. */
@Suppress("DEPRECATION")
@RunWith(RobolectricTestRunner::class)
class OpenDoorTest {
    private val server = AppHost.startServer()
    private val context = RuntimeEnvironment.getApplication()

    @After
    fun stop() = server.stop()

    /** Signed in, taps scan and holds the code to the camera; returns the camera the screen used. */
    private fun scan(activity: RootActivity, code: String): Camera {
        // Granted before the tap, so the scanner can open the camera without a permission prompt.
        shadowOf(context).grantPermissions(Manifest.permission.CAMERA)
        activity.findViewById<View>(R.id.scan).performClick()
        AppHost.waitUntil { activity.destination == R.id.qrScanFragment }
        val scanner = activity.screen
        // The fragment keeps its camera in a private field named camera, which stays null until it
        // is opened, hence the wait before reading it.
        val field = scanner.javaClass.getDeclaredField("camera").apply { isAccessible = true }
        AppHost.waitUntil { field.get(scanner) != null }
        val camera = field.get(scanner) as Camera
        // The frame uses the camera's own preview size, so its length matches what the preview
        // callback expects.
        shadowOf(camera).invokePreviewCallback(frameShowing(code, camera.parameters.previewSize))
        return camera
    }

    /** An NV21 preview frame of the given size with the QR code of the text in it. */
    private fun frameShowing(text: String, size: Camera.Size): ByteArray {
        // The QR code is scaled to fill the whole width by height matrix.
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size.width, size.height)
        // NV21 holds a Y plane of width times height bytes followed by interleaved chroma of half
        // that, so 640 by 480 gives 307200 plus 153600, or 460800 bytes. Filling with 128 leaves
        // the chroma neutral.
        val frame = ByteArray(size.width * size.height * 3 / 2) { 128.toByte() }
        for (y in 0 until size.height) for (x in 0 until size.width) {
            // Only the luma plane is written, with black for a set module and white otherwise. The
            // matrix is indexed as x then y.
            frame[y * size.width + x] = if (matrix[x, y]) 0 else 255.toByte()
        }
        return frame
    }

    /**
     * Null until the app is on the result screen, so waits on it stay false during navigation.
     */
    private fun RootActivity.resultText(): String? =
        if (destination == R.id.qrResultFragment) findViewById<TextView>(R.id.result).text.toString() else null

    @Test
    fun scanningADoorsCodeOpensItAndThePassComesFirst() {
        val activity = AppHost.signedIn("ivanov", "ivanov123")

        val camera = scan(activity, "door-main-entrance-7f3a")
        AppHost.waitUntil { activity.resultText() == activity.getString(R.string.door_opened) }
        // After a successful scan the screen has released the camera.
        assertTrue(shadowOf(camera).isReleased)

        activity.findViewById<View>(R.id.close).performClick()
        AppHost.waitUntil { activity.destination == R.id.userFragment }
        val navController = (activity.supportFragmentManager.findFragmentById(R.id.rootContainer) as NavHostFragment).navController
        // No previous entry means the user screen is the only entry left, with the scanner and
        // result screens gone from the back stack.
        assertNull(navController.previousBackStackEntry)

        val passes = activity.findViewById<RecyclerView>(R.id.passes)
        // The row's view holder exists only after the list has loaded and laid out its first row.
        AppHost.waitUntil { passes.findViewHolderForAdapterPosition(0) != null }
        assertEquals("Главный вход", passes.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.name).text)
    }

    @Test
    fun anUnknownCodeShowsTheServersRefusal() {
        val activity = AppHost.signedIn("ivanov", "ivanov123")

        scan(activity, "not-a-door")
        // The safe call keeps the wait false until the result screen is showing.
        AppHost.waitUntil { activity.resultText()?.contains("404") == true }
    }
}
