/*
 * Exposes sign-in, sign-up, purchase confirmation, sign-out, password reset, profile, subscription
 * and token-validation calls as cold flows of Result. Each method builds a flow that calls the
 * remote data source once and emits its reply through emitSuccess, then hands that flow to
 * catchResponse from the base repository, which is built with the injected Gson. Nothing runs
 * until a collector subscribes, and each new collection repeats the network call.
 */
package com.example.dwkidsandroid.data.repository

import com.example.dwkidsandroid.data.model.auth.PurchaseResponse
import com.example.dwkidsandroid.data.model.auth.SignInResponse
import com.example.dwkidsandroid.data.model.auth.SignUpResponse
import com.example.dwkidsandroid.data.model.auth.ValidationResponse
import com.example.dwkidsandroid.data.model.profile.SubscriptionDTO
import com.example.dwkidsandroid.data.model.profile.UserProfileDTO
import com.example.dwkidsandroid.data.source.ProfileDataSource
import com.google.gson.Gson
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Gson is not kept in this class; it is only passed to the base class constructor.
 */
class ProfileRepository @Inject constructor(
    private val remoteDataSource: ProfileDataSource,
    gson: Gson,
) : DefaultRepository(gson) {
    // Authentication
    fun signIn(email: String, password: String): Flow<Result<SignInResponse>> =
        catchResponse(flow {
            emitSuccess(remoteDataSource.signIn(email, password))
        })

    fun signUp(email: String, password: String, age: Int): Flow<Result<SignUpResponse>> =
        catchResponse(flow {
            emitSuccess(remoteDataSource.signUp(email, password, age))
        })

    /**
     * purchaseTokenOrId goes to confirmPurchase as given, and this method does not check which of
     * the two it holds.
     */
    fun confirmSubscriptionPurchase(
        token: String,
        accountId: String,
        purchaseTokenOrId: String
    ): Flow<Result<PurchaseResponse>> =
        catchResponse(flow {
            emitSuccess(remoteDataSource.confirmPurchase(token, accountId, purchaseTokenOrId))
        })

    fun signOut(token: String): Flow<Result<Unit>> =
        catchResponse(flow {
            // This call must return before emitSuccess runs, so if it throws, no success is
            // emitted. The Unit result carries no data from the reply.
            remoteDataSource.signOut(token)
            emitSuccess()
        })

    fun forgotPassword(email: String): Flow<Result<Unit>> =
        catchResponse(flow {
            remoteDataSource.forgotPassword(email)
            emitSuccess()
        })

    // User Profile
    fun getUserProfile(token: String): Flow<Result<UserProfileDTO>> =
        catchResponse(flow {
            emitSuccess(remoteDataSource.getUserProfile(token))
        })

    fun getUserSubscription(token: String): Flow<Result<SubscriptionDTO>> =
        catchResponse(flow {
            emitSuccess(remoteDataSource.getUserSubscription(token))
        })

    fun validateToken(token: String): Flow<Result<ValidationResponse>> =
        catchResponse(flow {
            emitSuccess(remoteDataSource.validateUserToken(token))
        })
}
