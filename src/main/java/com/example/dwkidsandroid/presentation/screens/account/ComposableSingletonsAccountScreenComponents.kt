/*
 * Keeps composable lambdas as top-level values so that account cards can reuse one instance as a
 * slot argument. One shows a credit-card image and the others show ic_arrow tinted solidLight100.
 */
package com.example.dwkidsandroid.presentation.screens.account

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.example.dwkidsandroid.R
import com.example.dwkidsandroid.ui.theme.ColorsExtra

internal val CardTextFieldLeadingIcon: @Composable () -> Unit = @Composable {
    CreditCardImage()
}

/**
 * The arrow is fixed at 24dp and labelled with the password_visibility string.
 */
internal val CardTextFieldNextIcon: @Composable () -> Unit = @Composable {
    Icon(
        painter = painterResource(id = R.drawable.ic_arrow),
        contentDescription = stringResource(R.string.password_visibility),
        modifier = Modifier.size(24.dp),
        tint = ColorsExtra.solidLight100
    )
}

/**
 * A null contentDescription makes accessibility services skip this arrow, and it keeps Icon's
 * default size.
 */
internal val NavigationCardNextIcon: @Composable () -> Unit = @Composable {
    Icon(
        painter = painterResource(id = R.drawable.ic_arrow),
        tint = ColorsExtra.solidLight100,
        contentDescription = null
    )
}
