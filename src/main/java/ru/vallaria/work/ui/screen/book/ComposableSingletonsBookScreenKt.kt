/*
 * Holds reusable composable lambdas for the book screen's back icon, refresh label and add image.
 * Each reads its drawable and text from app resources only when it is composed.
 */
package ru.vallaria.work.ui.screen.book

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import ru.vallaria.work.R

internal object ComposableSingletonsBookScreenKt {
    val backIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_back),
            contentDescription = stringResource(R.string.book_back)
        )
    }
    /**
     * The RowScope receiver means this can only be invoked inside Row-scoped content, such as a
     * button's slot.
     */
    val refreshText: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.main_refresh))
    }
    /**
     * Image, unlike Icon, draws the check drawable in its own colors with no content tint.
     */
    val addImage: @Composable () -> Unit = {
        Image(
            painter = painterResource(R.drawable.ic_check),
            contentDescription = stringResource(R.string.book_add)
        )
    }
}
