/*
 * Data holder for a help question; every field has a placeholder default.
 */
package com.example.dwkidsandroid.data.fakedata

data class FakeHelpQuestion(
    val title: String = "title",
    val bodyTitle: String = "text title",
    val bodyText: String = "text body",
)
