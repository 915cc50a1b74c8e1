/*
 * Declares a stateless singleton case of VideoLockedReason with no fields.
 */
package com.example.dwkidsandroid.domain.useCases

object Available : VideoLockedReason()
