/*
 * Function object that returns a help question's title wherever a FakeHelpQuestion-to-String
 * function is expected.
 */
package com.example.dwkidsandroid.presentation.screens.help

import com.example.dwkidsandroid.data.fakedata.FakeHelpQuestion

internal object QuestionTitle : (FakeHelpQuestion) -> String {
    override fun invoke(question: FakeHelpQuestion) : String =  question.title
}
