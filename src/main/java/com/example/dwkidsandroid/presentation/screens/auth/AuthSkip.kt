/*
 * Another singleton step state with no data, also without a previous step.
 */
package com.example.dwkidsandroid.presentation.screens.auth

object AuthSkip : AuthStepState()
