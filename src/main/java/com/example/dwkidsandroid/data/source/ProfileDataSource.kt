/*
 * Declares suspend calls across an account's lifetime. Sign-up and sign-in return response
 * objects. Later calls for validation, profile, subscription, purchase and sign-out each take the
 * user's token.
 */
package com.example.dwkidsandroid.data.source

import com.example.dwkidsandroid.data.model.auth.PurchaseResponse
import com.example.dwkidsandroid.data.model.auth.SignInResponse
import com.example.dwkidsandroid.data.model.auth.SignUpResponse
import com.example.dwkidsandroid.data.model.auth.ValidationResponse
import com.example.dwkidsandroid.data.model.profile.SubscriptionDTO
import com.example.dwkidsandroid.data.model.profile.UserProfileDTO

interface ProfileDataSource {
    suspend fun signUp(
        email: String,
        password: String,
        age: Int
    ): SignUpResponse

    suspend fun signIn(
        email: String,
        password: String
    ): SignInResponse

    /**
     * This call returns nothing, so a caller can learn of a failure only through a thrown
     * exception.
     */
    suspend fun forgotPassword(email: String)

    suspend fun validateUserToken(token: String): ValidationResponse

    suspend fun getUserProfile(token: String): UserProfileDTO
    suspend fun getUserSubscription(token: String): SubscriptionDTO

    /**
     * Confirming a purchase needs the token, the account id and the purchase value together, and
     * the call returns a PurchaseResponse.
     */
    suspend fun confirmPurchase(
        token: String,
        accountId: String,
        purchaseTokenOrId: String
    ): PurchaseResponse

    suspend fun signOut(token: String)

}
