/*
 * Content-type function that ignores its argument and always returns null.
 */
package com.example.dwkidsandroid.presentation.screens.help

internal object HelpQuestionNullType : (Any?) -> Nothing? by { null }
