/*
 * Checks the signed-in user's card: profile fields, photo, the first page of passes, which buttons
 * a blocked user and an admin see, and refreshing. Each test signs in through AppHost.signedIn,
 * which returns once the card's content is shown. The row helper scrolls to a position and waits
 * for its view holder before reading a row. The refresh tests change the server's side, either by
 * recording a new pass or by stopping the server, and then pull to refresh.
 */
package ru.vallaria.work

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.vallaria.work.data.network.QrNetworkDataSource
import ru.vallaria.work.domain.entities.QrEntity
import ru.vallaria.work.ui.RootActivity

/** The user's card. */
@RunWith(RobolectricTestRunner::class)
class UserCardTest {
    private val server = AppHost.startServer()

    @After
    fun stop() = server.stop()

    private fun RootActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * Scrolling makes the RecyclerView bind the row. Its view holder is null until the row is laid
     * out, so the helper waits for it.
     */
    private fun RootActivity.row(position: Int, id: Int): String {
        val passes = findViewById<RecyclerView>(R.id.passes)
        passes.scrollToPosition(position)
        AppHost.waitUntil { passes.findViewHolderForAdapterPosition(position) != null }
        return passes.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<TextView>(id).text.toString()
    }

    @Test
    fun cardShowsTheUserAndTheFirstThirtyPasses() {
        val activity = AppHost.signedIn("ivanov", "ivanov123")
        assertEquals("Иванов Иван Иванович", activity.text(R.id.fullname))
        assertEquals("Инженер-программист", activity.text(R.id.position))
        assertEquals("2026-12-16T18:21:22", activity.text(R.id.lastEntry))
        // The photo is loaded in the background, so the drawable is awaited.
        AppHost.waitUntil { activity.findViewById<ImageView>(R.id.photo).drawable != null }

        // The first page holds 30 passes.
        assertEquals(30, activity.findViewById<RecyclerView>(R.id.passes).adapter!!.itemCount)
        // The newest pass comes first, and its time equals the last entry shown on the card.
        assertEquals("2026-12-16T18:21:22", activity.row(0, R.id.time))
        assertEquals("Выход", activity.row(0, R.id.type))
        assertTrue(activity.findViewById<View>(R.id.scan).isShown)
        assertFalse(activity.findViewById<View>(R.id.find_user).isShown)
    }

    @Test
    fun blockedCardHasNoScanButtonAndAnAdminMayFindEmployees() {
        val blocked = AppHost.signedIn("petrov", "petrov123")
        // A blocked user gets no scan button, and a non-admin gets no find_user.
        assertFalse(blocked.findViewById<View>(R.id.scan).isShown)
        assertFalse(blocked.findViewById<View>(R.id.find_user).isShown)

        val admin = AppHost.signedIn("admin", "admin123")
        assertTrue(admin.findViewById<View>(R.id.scan).isShown)
        assertTrue(admin.findViewById<View>(R.id.find_user).isShown)
    }

    @Test
    fun pullToRefreshShowsTheNewPasses() {
        val activity = AppHost.signedIn("ivanov", "ivanov123")
        runBlocking {
            // Records a pass on the server directly, with ivanov's Basic authorization header, so
            // the list on screen has not loaded it yet.
            QrNetworkDataSource.pushQr(QrEntity("door-parking-entrance-4d1e"), AppHost.tokenOf("ivanov", "ivanov123"))
        }.getOrThrow()

        AppHost.pullToRefresh(activity.findViewById(R.id.refresh))
        // The first row is read only after the refresh has finished.
        AppHost.waitUntil { !activity.findViewById<SwipeRefreshLayout>(R.id.refresh).isRefreshing }
        AppHost.waitUntil { activity.row(0, R.id.name) == "Въезд на парковку" }
        // The refresh reloads just the first page, so the count stays at 30.
        assertEquals(30, activity.findViewById<RecyclerView>(R.id.passes).adapter!!.itemCount)
    }

    @Test
    fun aFailedRefreshShowsTheErrorUntilARefreshSucceeds() {
        val activity = AppHost.signedIn("ivanov", "ivanov123")
        // With the server stopped, the refresh request fails and the error replaces the content.
        server.stop()
        AppHost.pullToRefresh(activity.findViewById(R.id.refresh))
        AppHost.waitUntil { activity.findViewById<View>(R.id.error).isShown }
        assertFalse(activity.findViewById<View>(R.id.content).isShown)

        // Starts a new server and points the app at its address. It is stopped in finally because
        // @After stops only the first server.
        val again = AppHost.startServer()
        try {
            AppHost.pullToRefresh(activity.findViewById(R.id.refresh))
            AppHost.waitUntil { activity.findViewById<View>(R.id.content).isShown }
            assertFalse(activity.findViewById<View>(R.id.error).isShown)
        } finally {
            again.stop()
        }
    }
}
