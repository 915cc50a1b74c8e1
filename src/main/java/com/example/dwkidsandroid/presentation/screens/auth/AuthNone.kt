/*
 * Singleton step state with no data and no previous step.
 */
package com.example.dwkidsandroid.presentation.screens.auth

object AuthNone: AuthStepState()
