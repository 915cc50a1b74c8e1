/*
 * Policy requiring validation, interval 60, timeout of three days converted to 72 hours.
 */
package com.example.dwkidsandroid.data.model.auth

import java.util.concurrent.TimeUnit

object TokenAccessDWPlus : TokenAccess(
    true,
    60,
    TimeUnit.DAYS.toHours(3).toInt(),
)
