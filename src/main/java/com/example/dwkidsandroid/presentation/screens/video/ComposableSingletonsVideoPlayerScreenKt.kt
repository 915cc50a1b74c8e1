/*
 * Keeps three composable lambdas as vals on a singleton object, so each lambda is built once and
 * the same instance is reused wherever it is passed. One renders snackbar data, one draws a zoom
 * icon, and one lays out a restart icon beside the recap label.
 */
package com.example.dwkidsandroid.presentation.screens.video

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.dwkidsandroid.R
import com.example.dwkidsandroid.ui.theme.ColorsExtra

/**
 * This class is an implementation detail of Compose, and should not be referenced directly.
 */
internal object ComposableSingletonsVideoPlayerScreenKt {
    /**
     * Draws whatever SnackbarData the caller passes in with the stock Material 3 Snackbar and adds
     * no styling of its own.
     */
    internal val lambda1: @Composable (SnackbarData) -> Unit = {
        Snackbar(snackbarData = it)
    }

    /**
     * Tinted with ColorsExtra.solidLight100; its content description is a fixed English string,
     * not a string resource.
     */
    internal val lambda2: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_zoom),
            tint = ColorsExtra.solidLight100,
            contentDescription = "zoom"
        )
    }

    /**
     * With a RowScope receiver this only runs inside a Row, so the icon and label sit side by
     * side, with 8 dp of end padding between them.
     */
    internal val lambda3: @Composable RowScope.() -> Unit = {
        Icon(
            painter = painterResource(
                id = R.drawable.ic_restart
            ),
            modifier = Modifier.padding(end = 8.dp),
            contentDescription = "restart"
        )
        Text(
            text = stringResource(R.string.video_state_recap),
            style = MaterialTheme.typography.titleMedium.copy(lineHeight = 20.sp)
        )
    }

}
