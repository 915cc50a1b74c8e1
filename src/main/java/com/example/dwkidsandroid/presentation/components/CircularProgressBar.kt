/*
 * Wraps CircularProgressIndicator without a progress value, fixing its size at 48 dp and its
 * colour to ColorsExtra.solidLight100; callers only place it.
 */
package com.example.dwkidsandroid.presentation.components

import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.example.dwkidsandroid.ui.theme.ColorsExtra

// Indeterminate loading spinner.
@Composable
fun CircularProgressBar(modifier: Modifier = Modifier) {
    CircularProgressIndicator(
        modifier = modifier.size(48.dp),
        color = ColorsExtra.solidLight100
    )
}
