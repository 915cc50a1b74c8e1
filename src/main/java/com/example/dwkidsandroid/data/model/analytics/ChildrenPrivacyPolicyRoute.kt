package com.example.dwkidsandroid.data.model.analytics

/**
 * Childrens Privacy Policy.
 */
object ChildrenPrivacyPolicyRoute : AnalyticRoute("/privacy/children")
