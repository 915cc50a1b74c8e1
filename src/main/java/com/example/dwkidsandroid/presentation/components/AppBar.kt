/*
 * Configures one Material3 TopAppBar from flags. showLogo picks the logo image over the title text
 * and also shows the profile button. Because shouldShowCast defaults to showLogo, the Cast button
 * follows the logo unless it is set separately. The navigation and action icons appear only when
 * their vectors are non-null, and the click slots default to no-op objects. The insets default to
 * zero, so the bar adds no status-bar padding unless the caller passes some.
 */
package com.example.dwkidsandroid.presentation.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.example.dwkidsandroid.R

/**
 * The app's top bar. Home shows the logo, the Cast button and the profile slot (onClick); detail
 * a navigation icon (onClose); the player a title, the Cast button and an action icon
 * (onBackButtonPressed).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AppBar(
    modifier: Modifier = Modifier,
    statusBars: WindowInsets = WindowInsets(0.dp),
    colors: TopAppBarColors = TopAppBarDefaults.topAppBarColors(),
    title: String = "",
    userAvatarUrl: String = "",
    showUserAvatar: Boolean = false,
    showLogo: Boolean = false,
    shouldShowCast: Boolean = showLogo,
    navigationIconVector: ImageVector? = null,
    actionIcon: ImageVector? = null,
    onClose: () -> Unit = AppBarEmptyClick,
    onBackButtonPressed: () -> Unit = AppBarEmptyBackPress,
    onClick: () -> Unit = AppBarEmptyClick,
) {
    val context = LocalContext.current
    // Both values are read here and handed to AppBarCastButton, whose result serves as the
    // AndroidView factory.
    val isInEditMode = LocalInspectionMode.current
    TopAppBar(
        modifier = modifier,
        windowInsets = statusBars,
        colors = colors,
        title = {
            if (showLogo) {
                Image(
                    painter = painterResource(R.drawable.bentkey_logo),
                    contentDescription = null,
                    modifier = Modifier.height(dimensionResource(R.dimen.actionbar_logo_height))
                )
            } else {
                // One line with an ellipsis keeps a long title from growing the bar.
                Text(title, maxLines = 1, overflow = TextOverflow.Ellipsis)
            }
        },
        navigationIcon = {
            if (navigationIconVector != null) {
                // onClose goes through AppBarNavigationIconClick before it reaches the button.
                IconButton(onClick = AppBarNavigationIconClick(onClose)) {
                    Icon(navigationIconVector, contentDescription = null)
                }
            }
        },
        actions = {
            if (shouldShowCast) {
                // The hosted view gets a fixed 48 dp box.
                AndroidView(factory = AppBarCastButton(context, isInEditMode), modifier = Modifier.size(48.dp))
            }
            if (showLogo) {
                // AppBarProfileIcon(...) is built and invoked at once to draw the button's
                // content.
                IconButton(onClick = onClick) { AppBarProfileIcon(showUserAvatar, userAvatarUrl)() }
            }
            if (actionIcon != null) {
                // This icon calls onBackButtonPressed, not onClick.
                IconButton(onClick = onBackButtonPressed) { Icon(actionIcon, contentDescription = null) }
            }
        }
    )
}
