/*
 * Lazy-list row that picks one help question by its position in the list.
 */
package com.example.dwkidsandroid.presentation.screens.help

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.example.dwkidsandroid.data.fakedata.FakeHelpQuestion

@Composable
fun LazyItemScope.HelpQuestionItem(
    questions: List<FakeHelpQuestion>,
    index: Int
) {
    // An index outside 0 until questions.size throws IndexOutOfBoundsException.
    val question = questions[index]

    // TODO добавить отображение контента
}
