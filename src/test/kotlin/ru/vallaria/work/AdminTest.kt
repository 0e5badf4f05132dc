/*
 * Drives the administrator's flow through the launcher activity under Robolectric, against a
 * server that AppHost.startServer starts for each test instance and points the app at. Each test
 * signs in with a stored token and uses find to move from the user screen to the search screen and
 * submit a login. It then waits on the navigation destination and on view visibility through
 * AppHost.waitUntil, which pumps the main looper while network answers arrive on other threads.
 * The block test signs in as the employee partway through, which replaces the stored token, so the
 * admin's token is stored again before unblocking.
 */
package ru.vallaria.work

import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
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
import ru.vallaria.work.ui.admin.view.UsersPassesAdapter

/** An administrator finds an employee, sees the card and passes, blocks and unblocks. */
@RunWith(RobolectricTestRunner::class)
class AdminTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own server, and startServer
     * sets Constants.SERVER_ADDRESS to its address.
     */
    private val server = AppHost.startServer()
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Runs after every test, failed ones included, so the next test's server is the one in use.
     */
    @After
    fun stop() = server.stop()

    /**
     * Expects the admin's own card to be showing with find_user visible.
     */
    private fun RootActivity.find(login: String) {
        findViewById<View>(R.id.find_user).performClick()
        // The username field belongs to the search screen, so the text is set only after
        // navigation has reached adminFragment.
        AppHost.waitUntil { destination == R.id.adminFragment }
        findViewById<EditText>(R.id.username).setText(login)
        findViewById<View>(R.id.find).performClick()
    }

    /** Pulls to refresh, again after each refresh ends, until the view shows (block and unblock run in the background). */
    private fun RootActivity.refreshUntilShown(id: Int) {
        // Each waitUntil pass checks the view and starts a new pull only when no refresh is
        // running, so pulls never overlap. It gives up after waitUntil's default of 10 seconds.
        val refresh = findViewById<SwipeRefreshLayout>(R.id.refresh)
        AppHost.waitUntil {
            val shown = findViewById<View>(id).isShown
            if (!shown && !refresh.isRefreshing) AppHost.pullToRefresh(refresh)
            shown
        }
    }

    @Test
    fun findingAnEmployeeOpensTheCardWithAllPassesPageByPage() {
        val activity = AppHost.signedIn("admin", "admin123")
        activity.find("ivanov")
        // Navigation happens before the card's data arrives, so the wait also requires the content
        // view to be shown.
        AppHost.waitUntil { activity.destination == R.id.viewUserAsAdminFragment && activity.findViewById<View>(R.id.content).isShown }
        assertEquals("Иванов Иван Иванович", activity.findViewById<TextView>(R.id.fullname).text)
        assertEquals("Инженер-программист", activity.findViewById<TextView>(R.id.position).text)
        assertEquals("2026-12-16T18:21:22", activity.findViewById<TextView>(R.id.lastEntry).text)
        assertTrue(activity.findViewById<View>(R.id.block).isShown)
        // Passes when at least one of scan and logout is hidden on the employee's card.
        assertFalse(activity.findViewById<View>(R.id.scan).isShown && activity.findViewById<View>(R.id.logout).isShown)

        val passes = activity.findViewById<RecyclerView>(R.id.passes)
        val adapter = passes.adapter as UsersPassesAdapter
        // Each pass scrolls to the current last row, which makes the pager load the next page. The
        // user's first page holds 30 passes, so reaching 35 means a second page of 5 has loaded.
        AppHost.waitUntil { passes.scrollToPosition(adapter.itemCount - 1); adapter.itemCount == 35 }
        val times = adapter.snapshot().items.map { it.time }
        // Passes come newest first across the page boundary, and 35 distinct times show that no
        // pass is repeated between pages.
        assertEquals(times.sortedDescending(), times)
        assertEquals(35, times.toSet().size)

        activity.onBackPressedDispatcher.onBackPressed()
        // The safe call covers the moment during the transition when the search button is not in
        // the hierarchy.
        AppHost.waitUntil { activity.findViewById<View>(R.id.find)?.isShown == true }
        assertEquals(R.id.adminFragment, activity.destination)
    }

    @Test
    fun anUnknownLoginShowsTheErrorOnTheSearchScreen() {
        val activity = AppHost.signedIn("admin", "admin123")
        activity.find("nobody")
        // The unknown login's error carries the HTTP status 404, and the app stays on the search
        // screen.
        AppHost.waitUntil { activity.findViewById<TextView>(R.id.error).text.contains("404") }
        assertEquals(R.id.adminFragment, activity.destination)
    }

    @Test
    fun blockingStopsTheCardAndUnblockingRestoresIt() {
        val admin = AppHost.signedIn("admin", "admin123")
        admin.find("ivanov")
        // The block button appears only once the employee's card has loaded.
        AppHost.waitUntil { admin.findViewById<View>(R.id.block)?.isShown == true }

        // Blocking asks for confirmation in a dialog, and the next line confirms it with the
        // dialog's positive button.
        admin.findViewById<View>(R.id.block).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The new state reaches the card only through a refresh, so the test pulls until unblock
        // shows.
        admin.refreshUntilShown(R.id.unblock)
        assertFalse(admin.findViewById<View>(R.id.block).isShown)
        // Signs in as the employee in a new activity. A blocked card has no scan button.
        assertFalse(AppHost.signedIn("ivanov", "ivanov123").findViewById<View>(R.id.scan).isShown)

        // The employee's sign-in replaced the stored token, so the admin's token is stored again
        // before the admin's unblock request.
        AppHost.storeToken(context, "admin", "admin123")
        admin.findViewById<View>(R.id.unblock).performClick()
        admin.refreshUntilShown(R.id.block)
        assertTrue(AppHost.signedIn("ivanov", "ivanov123").findViewById<View>(R.id.scan).isShown)
    }
}
