package ru.vallaria.work

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.navigation.fragment.NavHostFragment
import com.squareup.picasso.PicassoProvider
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import ru.vallaria.work.core.Constants
import ru.vallaria.work.data.local.CredentialsLocalDataSource
import ru.vallaria.work.stubs.SiteServer
import ru.vallaria.work.ui.RootActivity
import java.time.Duration

/**
 * The host's part of a start under Robolectric, for the launcher and the tests: the stand-in server with
 * the app pointed at it, the content provider that Android would create at process start, and the
 * manifest's launcher activity.
 */
object AppHost {
    fun startServer(): SiteServer = SiteServer.start().also { Constants.SERVER_ADDRESS = it.address }

    fun launch(): ActivityController<RootActivity> {
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        return Robolectric.buildActivity(RootActivity::class.java).setup()
    }

    /** Signs in as the app does, so that the next start finds the token. */
    fun storeToken(context: Context, login: String, password: String) {
        CredentialsLocalDataSource.buildSource(context.getSharedPreferences("token", Context.MODE_PRIVATE))
        CredentialsLocalDataSource.getInstance().updateToken(login, password)
    }

    fun tokenOf(login: String, password: String) =
        "Basic " + java.util.Base64.getEncoder().encodeToString("$login:$password".toByteArray())

    /** Starts with a stored token of the user and waits for the user's card. */
    fun signedIn(login: String, password: String): RootActivity {
        storeToken(RuntimeEnvironment.getApplication(), login, password)
        val activity = launch().get()
        waitUntil { activity.destination == R.id.userFragment && activity.findViewById<View>(R.id.content).isShown }
        return activity
    }

    /** What a pull on the list does: the layout's refresh listener runs. */
    fun pullToRefresh(layout: SwipeRefreshLayout) {
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(layout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    /** Runs the main looper until the condition holds; the network answers on other threads. */
    fun waitUntil(timeoutMillis: Long = 10_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMillis
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            if (condition()) return
            check(System.currentTimeMillis() < end) { "timed out waiting" }
            Thread.sleep(10)
        }
    }

    private val RootActivity.navHost
        get() = supportFragmentManager.findFragmentById(R.id.rootContainer) as NavHostFragment

    val RootActivity.destination get() = navHost.navController.currentDestination?.id

    val RootActivity.screen: Fragment get() = navHost.childFragmentManager.primaryNavigationFragment!!

    /** The texts that a person sees: every shown TextView's text, hints of empty fields included. */
    fun visibleTexts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
        view is TextView -> listOf(view.text.ifEmpty { view.hint ?: "" }.toString()).filter { it.isNotBlank() }
        else -> emptyList()
    }
}
