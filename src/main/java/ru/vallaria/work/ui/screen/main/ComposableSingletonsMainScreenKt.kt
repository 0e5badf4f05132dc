/*
 * Holds reusable composable lambdas for the main screen: a refresh label, refresh and logout
 * icons, and an add image. Each is built once as a property and resolves drawables and strings
 * only when composed.
 */
package ru.vallaria.work.ui.screen.main

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import ru.vallaria.work.R

internal object ComposableSingletonsMainScreenKt {
    /**
     * The RowScope receiver limits it to Row-scoped slots, such as a button's content.
     */
    val refreshText: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.main_refresh))
    }
    /**
     * Reuses the main_refresh string from refreshText, so the visible label and this icon's
     * description stay identical.
     */
    val refreshIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_refresh),
            contentDescription = stringResource(R.string.main_refresh)
        )
    }
    val logoutIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_logout),
            contentDescription = stringResource(R.string.main_logout)
        )
    }
    /**
     * Image draws ic_add in its original colors, with no content tint.
     */
    val addImage: @Composable () -> Unit = {
        Image(
            painter = painterResource(R.drawable.ic_add),
            contentDescription = stringResource(R.string.book_add)
        )
    }
}
