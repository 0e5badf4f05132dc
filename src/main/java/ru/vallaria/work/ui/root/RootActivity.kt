/*
 * Single activity hosting the Compose UI: on creation it turns on edge-to-edge drawing, marks the
 * window secure, then sets content to the theme wrapping a full-size Scaffold that hands its
 * padding to AppNavHost.
 */
package ru.vallaria.work.ui.root

import android.os.Bundle
import android.view.WindowManager.LayoutParams.FLAG_SECURE
import androidx.activity.ComponentActivity
import androidx.activity.enableEdgeToEdge
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.ui.Modifier
import ru.vallaria.work.ui.screen.AppNavHost
import ru.vallaria.work.ui.theme.WorkTheme

class RootActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        // Keep screen contents out of screenshots and recordings
        window.setFlags(FLAG_SECURE, FLAG_SECURE)
        setContent {
            WorkTheme {
                // Edge-to-edge lets content draw under system bars, so the Scaffold's padding is
                // passed on to keep the host inside them.
                Scaffold(modifier = Modifier.fillMaxSize()) { scaffoldPadding ->
                    AppNavHost(
                        modifier = Modifier.fillMaxSize().padding(scaffoldPadding)
                    )
                }
            }
        }
    }
}
