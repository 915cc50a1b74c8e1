/*
 * Retrofit interface that fetches three legal documents, each as a LegalResponse, from paths under
 * one shared base.
 */
package com.example.dwkidsandroid.data.api

import com.example.dwkidsandroid.data.model.profile.LegalResponse
import retrofit2.http.GET

interface LegalContentApiService {

    @GET(URL_LEGAL + "/kids")
    suspend fun getKidsPolicy(): LegalResponse

    @GET(URL_LEGAL + "/privacy")
    suspend fun getPrivacyPolicy(): LegalResponse

    @GET(URL_LEGAL + "/terms")
    suspend fun getTermsOfService(): LegalResponse

    companion object {
        /**
         * Being a compile-time constant lets it be concatenated inside the annotation arguments
         * above.
         */
        private const val URL_LEGAL = "kids/content/legal"
    }
}
