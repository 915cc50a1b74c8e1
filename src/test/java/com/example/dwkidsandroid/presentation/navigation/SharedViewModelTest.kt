/*
 * Checks SharedViewModel's keyed store: a key never written reads as null, and a later pair-wise
 * write replaces an earlier single write, so the last value for a key wins.
 */
package com.example.dwkidsandroid.presentation.navigation

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class SharedViewModelTest {
    @Test
    fun sharedDataReachesTheNextScreenAndTheLastWriteWins() {
        val shared = SharedViewModel()
        assertNull(shared.getSharedData<String>("selected_show_"))
        shared.shareData("selected_show_", "a")
        shared.shareData("selected_show_" to "b", "selected_episode_" to "e")
        assertEquals("b", shared.getSharedData<String>("selected_show_"))
        assertEquals("e", shared.sharedData.value["selected_episode_"])
    }
}
