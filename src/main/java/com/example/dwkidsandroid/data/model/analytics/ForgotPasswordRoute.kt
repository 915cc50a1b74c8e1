package com.example.dwkidsandroid.data.model.analytics

/**
 * Forgot Password Screen route
 */
object ForgotPasswordRoute : AnalyticRoute("/forgottenpassword")
