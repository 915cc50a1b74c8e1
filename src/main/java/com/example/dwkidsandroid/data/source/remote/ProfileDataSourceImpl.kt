/*
 * Wraps ProfileApiService for authentication and account calls. Methods that send values pack them
 * into request-body objects before calling the API, while the profile and subscription lookups
 * pass the raw token. Return types are inferred from the service, so its responses reach callers
 * unchanged, and any exception it throws propagates.
 */
package com.example.dwkidsandroid.data.source.remote

import com.example.dwkidsandroid.data.api.ProfileApiService
import com.example.dwkidsandroid.data.model.auth.SignInRequestBody
import com.example.dwkidsandroid.data.model.auth.SignOutRequestBody
import com.example.dwkidsandroid.data.model.auth.SignUpPurchaseRequestBody
import com.example.dwkidsandroid.data.model.auth.SignUpRequestBody
import com.example.dwkidsandroid.data.model.auth.ValidationRequest
import com.example.dwkidsandroid.data.model.profile.ForgotPasswordRequestBody
import com.example.dwkidsandroid.data.source.ProfileDataSource

import javax.inject.Inject

/**
 * The api property is not private, so callers holding this class can reach the service directly.
 */
class ProfileDataSourceImpl @Inject constructor(
    val api: ProfileApiService
) : ProfileDataSource {

    override suspend fun signIn(
        email: String,
        password: String
    ) = api.signIn(SignInRequestBody(email, password))

    override suspend fun signUp(
        email: String,
        password: String,
        age: Int
    ) = api.signUp(SignUpRequestBody(email, password, age))

    /**
     * Completes sign-up with a purchase. The token, account id and purchase token or id go into
     * one SignUpPurchaseRequestBody in that positional order.
     */
    override suspend fun confirmPurchase(
        token: String,
        accountId: String,
        purchaseTokenOrId: String,
    ) = api.signUpCompleteWPurchase(
        SignUpPurchaseRequestBody(token, accountId, purchaseTokenOrId)
    )

    override suspend fun signOut(
        token: String
    ) = api.signOut(SignOutRequestBody(token))

    override suspend fun forgotPassword(
        email: String
    ) = api.forgotPassword(ForgotPasswordRequestBody(email))

    override suspend fun getUserProfile(
        token: String
    ) = api.getUserProfile(token)

    override suspend fun getUserSubscription(
        token: String
    ) = api.getUserSubscriptionPlan(token)

    /**
     * The token is wrapped in a ValidationRequest body here, unlike the profile lookups, which
     * send it bare.
     */
    override suspend fun validateUserToken(
        token: String
    ) = api.validateUserToken(ValidationRequest(token))

}
