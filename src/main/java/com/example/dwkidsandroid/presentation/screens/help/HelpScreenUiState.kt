/*
 * Holds the help screen's question list, which starts empty until data is loaded.
 */
package com.example.dwkidsandroid.presentation.screens.help

import com.example.dwkidsandroid.data.fakedata.FakeHelpQuestion

data class HelpScreenUiState(
    val questionList: List<FakeHelpQuestion> = emptyList()
)
