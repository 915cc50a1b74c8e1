package com.example.dwkidsandroid.presentation.googlePlayBillingLibrary

/**
 * A generic purchase failure carrying an error code and message
 */
class PurchaseGenericException(code: Int, message: String) : Exception("${code}: ${message}") {

}
