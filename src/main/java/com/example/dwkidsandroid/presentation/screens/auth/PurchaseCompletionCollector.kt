/*
 * Turns a completed purchase into a move to the purchase-done step, with billing details built
 * from the stored subscription promo plus the Google Play purchase time.
 */
package com.example.dwkidsandroid.presentation.screens.auth

import com.example.dwkidsandroid.domain.model.profile.SubscriptionPromo
import com.example.dwkidsandroid.presentation.googlePlayBillingLibrary.BillingInfo
import com.example.dwkidsandroid.presentation.googlePlayBillingLibrary.ContentPurchase

import kotlinx.coroutines.flow.FlowCollector

internal class PurchaseCompletionCollector(private val model: AuthViewModel) : FlowCollector<ContentPurchase> {
    override suspend fun emit(purchase: ContentPurchase) {
        // A purchase without a Google Play purchase, or one arriving while the current step is not
        // a PurchaseStep, is dropped with no state change.
        if(purchase.googlePlayPurchase != null && model._stepState.value is PurchaseStep) {
            val googlePlayPurchase = purchase.googlePlayPurchase
            // Name, periodicity and both prices come from the promo; only purchaseTime comes from
            // the Google Play purchase itself.
            val promo: SubscriptionPromo = model.retrieveSubscriptionPromo()
            // The next step is built by preparePurchaseDoneStep and pushed onto _stepState through
            // setNext.
            model.setNext(
                model._stepState,
                model.preparePurchaseDoneStep(
                    BillingInfo(
                        promo.name,
                        promo.planPeriodicity,
                        googlePlayPurchase.purchaseTime,
                        promo.formattedPrice,
                        promo.moneyPrice,
                    )
                )
            )
        }
    }

}
