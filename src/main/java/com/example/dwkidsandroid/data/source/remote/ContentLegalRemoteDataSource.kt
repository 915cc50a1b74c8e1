/*
 * Exposes the privacy policy, terms and kids policy by delegating each call directly to
 * LegalContentApiService.
 */
package com.example.dwkidsandroid.data.source.remote

import com.example.dwkidsandroid.data.api.LegalContentApiService
import com.example.dwkidsandroid.data.source.ContentLegalDataSource

import javax.inject.Inject

class ContentLegalRemoteDataSource @Inject constructor(
    private val api: LegalContentApiService
) : ContentLegalDataSource {

    override suspend fun getPrivacyPolicy() =
        api.getPrivacyPolicy()

    /**
     * Terms of use are served by the service's getTermsOfService call, although the names differ.
     */
    override suspend fun getTermsOfUse() =
        api.getTermsOfService()

    override suspend fun getKidsPolicy() =
        api.getKidsPolicy()

}
