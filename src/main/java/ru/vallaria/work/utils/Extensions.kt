/*
 * Small extensions for lifecycle-aware Flow collection, showing or hiding a view, and checking
 * network access.
 */
package ru.vallaria.work.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

fun <T> Flow<T>.collectWithLifecycle(lifecycleOwner: LifecycleOwner, collector: (T) -> Unit) {
    lifecycleOwner.lifecycleScope.launch {
        // Collects only while the owner is at least STARTED. Collection is cancelled on stop and
        // restarts from a new collect on the next start, so a cold flow emits again from its
        // beginning.
        lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            this@collectWithLifecycle.collect { event ->
                collector(event)
            }
        }
    }
}

fun View?.visibleOrGone(isVisible: Boolean) {
    // A null view is ignored.
    this?.visibility = if (isVisible) View.VISIBLE else View.GONE
}

fun Context.isOnline(): Boolean {
    val connectivityManager = getSystemService(ConnectivityManager::class.java)
    val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
    // With no active network the capabilities are null, and the comparison with true turns that
    // into false.
    return capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
}
