/*
 * Declares three suspend calls, each returning a LegalResponse: terms of use, privacy policy and
 * kids policy.
 */
package com.example.dwkidsandroid.data.source

import com.example.dwkidsandroid.data.model.profile.LegalResponse

interface ContentLegalDataSource {
    suspend fun getTermsOfUse(): LegalResponse
    suspend fun getPrivacyPolicy(): LegalResponse
    suspend fun getKidsPolicy(): LegalResponse
}
