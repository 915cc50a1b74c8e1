/*
 * Retrofit interface for the account lifecycle: password reset, sign-in and sign-out, sign-up and
 * completing it with an Android purchase, token validation, and reading the profile and
 * subscription. The POST calls send all their input in a request body, while the two GET reads
 * take the token in the Authorization header.
 */
package com.example.dwkidsandroid.data.api

import com.example.dwkidsandroid.data.model.auth.PurchaseResponse
import com.example.dwkidsandroid.data.model.auth.SignInRequestBody
import com.example.dwkidsandroid.data.model.auth.SignInResponse
import com.example.dwkidsandroid.data.model.auth.SignOutRequestBody
import com.example.dwkidsandroid.data.model.auth.SignUpPurchaseRequestBody
import com.example.dwkidsandroid.data.model.auth.SignUpRequestBody
import com.example.dwkidsandroid.data.model.auth.SignUpResponse
import com.example.dwkidsandroid.data.model.auth.ValidationRequest
import com.example.dwkidsandroid.data.model.auth.ValidationResponse
import com.example.dwkidsandroid.data.model.profile.ForgotPasswordRequestBody
import com.example.dwkidsandroid.data.model.profile.SubscriptionDTO
import com.example.dwkidsandroid.data.model.profile.UserProfileDTO
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST

interface ProfileApiService {

    /**
     * Returns Unit, so success means only that the call did not throw; for a suspend call like
     * this, Retrofit raises HttpException on a non-2xx response.
     */
    @POST("kids/user/forgot-password")
    suspend fun forgotPassword(
        @Body body: ForgotPasswordRequestBody
    )

    @POST("kids/user/login")
    suspend fun signIn(
        @Body body: SignInRequestBody
    ): SignInResponse

    @POST("kids/user/logout")
    suspend fun signOut(
        @Body body: SignOutRequestBody
    )

    @POST("kids/user/signup")
    suspend fun signUp(
        @Body body: SignUpRequestBody
    ): SignUpResponse

    @POST("kids/user/subscription/signup-complete/android")
    suspend fun signUpCompleteWPurchase(
        @Body body: SignUpPurchaseRequestBody
    ): PurchaseResponse

    /**
     * The token to check goes in the body here, not in an Authorization header as in the reads
     * below.
     */
    @POST("kids/user/validate")
    suspend fun validateUserToken(
        @Body body: ValidationRequest
    ): ValidationResponse

    @GET("kids/user/profile")
    suspend fun getUserProfile(
        @Header("Authorization") token: String
    ): UserProfileDTO

    @GET("kids/user/subscription")
    suspend fun getUserSubscriptionPlan(
        @Header("Authorization") token: String
    ): SubscriptionDTO
}
