/*
 * One singleton case of VideoLockedReason, carrying no data of its own.
 */
package com.example.dwkidsandroid.domain.useCases

object AuthorizedOnly: VideoLockedReason()
