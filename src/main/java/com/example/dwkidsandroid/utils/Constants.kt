/*
 * Holds compile-time string constants shared across the app: content and user paths, a default
 * video id, consent and analytics identifiers, and a help-center link.
 */
package com.example.dwkidsandroid.utils

object Constants {
    const val URL_CONTENT = "kids/content"
    const val URL_KIDS = "kids/user"
    const val DEFAULT_ID_FOR_VIDEO = "fdc59FX02Tu8CvQ4opnOknv3PDvv009Ivj"
    const val ONE_TRUST_URL = "cdn.cookielaw.org"
    const val ONE_TRUST_APP_ID = "ONE_TRUST_APP_ID_PLACEHOLDER"
    const val SEGMENT_WRITE_KEY = "SEGMENT_WRITE_KEY_PLACEHOLDER"
    const val HELP_CENTER_URL = "https://support.kidsapp.example/hc/en-us"
}
