/*
 * Covers sign-in across launches: startOn builds a fresh RootActivity and waits until its start
 * destination is the expected one. What that start opens depends on the token kept in shared
 * preferences and on whether the server accepts it. A second startOn within the same test
 * therefore checks what the next start of the app sees after a log in or log out. Login errors are
 * read from the error view on the login screen.
 */
package ru.vallaria.work

import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import ru.vallaria.work.AppHost.destination
import ru.vallaria.work.ui.RootActivity

/** Stay signed in, log in, log out. */
@RunWith(RobolectricTestRunner::class)
class SignInTest {
    private val server = AppHost.startServer()
    private val context = RuntimeEnvironment.getApplication()

    @After
    fun stop() = server.stop()

    /**
     * Fails with a timeout after waitUntil's default 10 seconds if the screen is never reached.
     */
    private fun startOn(screen: Int): RootActivity {
        val activity = AppHost.launch().get()
        AppHost.waitUntil { activity.destination == screen }
        return activity
    }

    private fun RootActivity.type(login: String, password: String) {
        findViewById<EditText>(R.id.username).setText(login)
        findViewById<EditText>(R.id.password).setText(password)
        // One looper pass lets the screen react to the new text before the button's state is read
        // or clicked.
        AppHost.waitUntil { true }
    }

    @Test
    fun storedTokenThatTheServerAcceptsOpensTheUserScreen() {
        AppHost.storeToken(context, "ivanov", "ivanov123")
        startOn(R.id.userFragment)
    }

    @Test
    fun refusedOrMissingTokenOpensTheLoginScreen() {
        // First no token is stored at all, then a token whose password the server refuses.
        startOn(R.id.loginFragment)
        AppHost.storeToken(context, "ivanov", "wrong")
        startOn(R.id.loginFragment)
    }

    @Test
    fun logInOpensTheUserScreenAndTheNextStartStaysSignedIn() {
        val activity = startOn(R.id.loginFragment)
        activity.type("ivanov", "ivanov123")
        val submit = activity.findViewById<View>(R.id.login)
        // A valid login format with a password enables the button.
        assertTrue(submit.isEnabled)
        submit.performClick()
        AppHost.waitUntil { activity.destination == R.id.userFragment }

        // The second launch finds the token that the log in stored.
        startOn(R.id.userFragment)
    }

    @Test
    fun logInRefusalsShowTheirErrors() {
        val activity = startOn(R.id.loginFragment)
        val submit = activity.findViewById<View>(R.id.login)
        val error = activity.findViewById<TextView>(R.id.error)

        activity.type("1ab", "x")
        // A badly formatted login keeps the button disabled, so no request is sent.
        assertFalse(submit.isEnabled)

        activity.type("nobody", "x")
        submit.performClick()
        AppHost.waitUntil { error.text.isNotEmpty() }
        assertEquals("No such user or incorrect", error.text.toString())

        activity.type("ivanov", "wrong")
        submit.performClick()
        AppHost.waitUntil { error.text.isNotEmpty() }
        // A wrong password for a known user comes back with the HTTP status 401 in the error, and
        // the app stays on the login screen.
        assertTrue(error.text.toString(), error.text.contains("401"))
        assertEquals(R.id.loginFragment, activity.destination)
    }

    @Test
    fun logOutAfterTheDialogOpensTheLoginScreenAndForgetsTheToken() {
        AppHost.storeToken(context, "ivanov", "ivanov123")
        val activity = startOn(R.id.userFragment)
        AppHost.waitUntil { activity.findViewById<View>(R.id.logout).isShown }

        // Logging out asks for confirmation in a dialog, and the next lines confirm it.
        activity.findViewById<View>(R.id.logout).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppHost.waitUntil { activity.destination == R.id.loginFragment }

        // The next start opens the login screen because the token was removed.
        startOn(R.id.loginFragment)
    }
}
