package com.example.dwkidsandroid.presentation.components

import androidx.compose.ui.tooling.preview.Preview

/** Previews a composable on a phone and a tablet, light mode. */
@Preview(name = "phone", showBackground = true, device = "spec:width=411dp,height=891dp")
@Preview(name = "tablet", showBackground = true, device = "spec:width=1280dp,height=800dp,dpi=240")
annotation class PreviewAllScreensLight
