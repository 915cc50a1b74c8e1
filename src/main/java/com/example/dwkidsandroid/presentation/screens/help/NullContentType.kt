/*
 * Content-type function that ignores its argument and always returns null.
 */
package com.example.dwkidsandroid.presentation.screens.help

internal object NullContentType : (Any?) -> Nothing? by { null }
