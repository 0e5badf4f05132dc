/*
 * Covers the start under a faked network state. setOnline gives Robolectric's ConnectivityManager
 * an active network whose capabilities include internet or not. Online, the start reaches the
 * login screen, since no token is stored, and the "NO_INTERNET" sheet never appears. Offline, the
 * sheet is shown and cannot be cancelled, and its close button removes it only after the network
 * is online again.
 */
package ru.vallaria.work

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import org.robolectric.RuntimeEnvironment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import ru.vallaria.work.AppHost.destination
import ru.vallaria.work.ui.NoInternetNotificationFragment

/** The launcher activity opens on the nav host; offline, a bottom sheet says so. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    private val server = AppHost.startServer()

    @After
    fun stop() = server.stop()

    /**
     * Capabilities without NET_CAPABILITY_INTERNET stand for being offline.
     */
    private fun setOnline(online: Boolean) {
        val context: Context = RuntimeEnvironment.getApplication()
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        if (online) shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        // Replaces the capabilities of the current active network, so the app's later checks see
        // the new state.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    @Test
    fun onlineStartOpensTheNavHostWithoutTheSheet() {
        setOnline(true)
        val activity = AppHost.launch().get()
        AppHost.waitUntil { activity.destination == R.id.loginFragment }
        assertNull(activity.supportFragmentManager.findFragmentByTag("NO_INTERNET"))
    }

    @Test
    fun offlineSheetClosesOnlyOnceOnline() {
        setOnline(false)
        val activity = AppHost.launch().get()
        AppHost.waitUntil { activity.supportFragmentManager.findFragmentByTag("NO_INTERNET") != null }
        val sheet = activity.supportFragmentManager.findFragmentByTag("NO_INTERNET") as NoInternetNotificationFragment
        assertFalse(sheet.isCancelable)
        val close = sheet.requireView().findViewById<android.view.View>(R.id.close)

        close.performClick()
        // One looper pass gives any dismissal the chance to run before checking that the sheet is
        // still added.
        AppHost.waitUntil { true }
        assertTrue(sheet.isAdded)

        setOnline(true)
        close.performClick()
        // Once online, the same click removes the sheet, and its tag no longer resolves.
        AppHost.waitUntil { !sheet.isAdded }
        assertEquals(null, activity.supportFragmentManager.findFragmentByTag("NO_INTERNET"))
    }
}
