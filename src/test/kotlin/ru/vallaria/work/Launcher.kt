package ru.vallaria.work

import android.graphics.Bitmap
import android.graphics.Canvas
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import ru.vallaria.work.AppHost.destination
import java.io.File

/**
 * Starts the app as Android does (the manifest's App, then its launcher RootActivity) against the
 * stand-in server, prints the texts of the screen it opens on and saves a picture of it to
 * target/screen.png. Run: mvn -q test -Dtest=Launcher -Dsurefire.failIfNoSpecifiedTests=false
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
