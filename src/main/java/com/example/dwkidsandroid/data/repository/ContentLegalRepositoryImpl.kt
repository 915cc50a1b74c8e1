/*
 * Exposes the privacy policy, terms of use and kids policy as cold flows that each emit one
 * Result. Every method calls its data source only when the flow is collected, wraps the response
 * in a success, and then runs catchResponse from DefaultRepository. That turns HTTP errors and
 * unknown-host or timeout errors into failure results, while any other exception still propagates.
 */
package com.example.dwkidsandroid.data.repository

import com.example.dwkidsandroid.data.model.profile.LegalResponse
import com.example.dwkidsandroid.data.source.ContentLegalDataSource
import com.google.gson.Gson
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ContentLegalRepositoryImpl @Inject constructor(
    private val remoteDataSource: ContentLegalDataSource,
    gson: Gson,
) : DefaultRepository(gson), ContentLegalRepository {

    override fun getPrivacyPolicy(): Flow<Result<LegalResponse>> {
        return flow {
            // A thrown error skips emitSuccess, so the flow emits only the failure produced by
            // catchResponse.
            val result = remoteDataSource.getPrivacyPolicy()
            emitSuccess(result)
        }.catchResponse()
    }

    override fun getTermsOfUse(): Flow<Result<LegalResponse>> {
        return flow {
            val result = remoteDataSource.getTermsOfUse()
            emitSuccess(result)
        }.catchResponse()
    }

    override fun getKidsPolicy(): Flow<Result<LegalResponse>> {
        return flow {
            val result = remoteDataSource.getKidsPolicy()
            emitSuccess(result)
        }.catchResponse()
    }
}
