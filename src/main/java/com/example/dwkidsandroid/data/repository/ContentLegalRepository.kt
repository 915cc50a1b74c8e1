/*
 * Declares three legal-text fetches, each a Flow of Result<LegalResponse> carrying success or
 * failure.
 */
package com.example.dwkidsandroid.data.repository

import com.example.dwkidsandroid.data.model.profile.LegalResponse
import kotlinx.coroutines.flow.Flow

interface ContentLegalRepository {
    fun getPrivacyPolicy(): Flow<Result<LegalResponse>>
    fun getTermsOfUse(): Flow<Result<LegalResponse>>
    fun getKidsPolicy(): Flow<Result<LegalResponse>>
}
