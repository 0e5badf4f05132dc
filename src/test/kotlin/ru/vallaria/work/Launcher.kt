package ru.vallaria.work

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import ru.vallaria.work.AppHost.destination
import java.io.File
import java.time.Duration

/**
 * Starts the app as Android does (the manifest's App, then its launcher RootActivity) against the
 * stand-in server, prints the texts of the screen it opens on and saves a picture of it to
 * target/screen.png. With -Dlogin= and -Dpassword= (a user of stubs/site-data.json) it signs in on the login
 * screen first. Run: mvn -q test -Dtest=Launcher -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Launcher {
    @Test
    fun start() {
        val server = AppHost.startServer()
        try {
            val activity = AppHost.launch().get()
            AppHost.waitUntil { activity.destination != R.id.splashFragment }
            val login = System.getProperty("login")
            if (login != null && activity.destination == R.id.loginFragment) {
                activity.findViewById<EditText>(R.id.username).setText(login)
                activity.findViewById<EditText>(R.id.password).setText(System.getProperty("password", ""))
                AppHost.waitUntil { true }
                activity.findViewById<View>(R.id.login).performClick()
                AppHost.waitUntil {
                    activity.destination == R.id.userFragment && activity.findViewById<View>(R.id.content).isShown ||
                        activity.findViewById<TextView>(R.id.error)?.text?.isNotEmpty() == true
                }
            }
            // Picasso loads the photo in the background.
            runCatching { AppHost.waitUntil(3_000) { activity.findViewById<ImageView>(R.id.photo)?.drawable != null } }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)) // its fade-in
            val root = activity.window.decorView
            println("Screen: " + activity.resources.getResourceEntryName(activity.destination!!))
            AppHost.visibleTexts(root).forEach { println("  $it") }
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Picture: target/screen.png")
        } finally {
            server.stop()
        }
    }
}
