package com.example.dwkidsandroid.data.model.analytics

/**
 * Forgot Password Send Email route.
 */
object ForgotPasswordSendRoute : AnalyticRoute("/forgottenpassword_sent")
