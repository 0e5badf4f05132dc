/*
 * Sets the root layout and, when offline at creation, shows the no-internet sheet.
 */
package ru.vallaria.work.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import dagger.hilt.android.AndroidEntryPoint
import ru.vallaria.work.R
import ru.vallaria.work.utils.isOnline

@AndroidEntryPoint
class RootActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_root)

        if (!isOnline()) {
            NoInternetNotificationFragment().apply {
                // Not cancelable, so back presses and outside taps cannot dismiss it; only its
                // close button can.
                isCancelable = false
            }.show(supportFragmentManager, "NO_INTERNET")
        }
    }
}
