package com.example.dwkidsandroid.presentation.screens.video

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

class VideoPlayerScreenTopBarVisibility(
    private val uiState: State<VideoUiState>,
    private val isTopBarVisible: MutableState<Boolean>
) : (Boolean) -> Unit {
    /**
     * The lock is read on each call, so a later lock applies at the next change.
     */
    override fun invoke(visible: Boolean) {
        // The top bar stays shown while the toolbar is locked.
        isTopBarVisible.value = visible || uiState.value.shouldLockToolbar
    }
}
