package com.example.dwkidsandroid.presentation.googlePlayBillingLibrary

import com.android.billingclient.api.BillingStandIn
import com.example.dwkidsandroid.AppRun
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The SubscriptionManager MainActivity gets injected, where the purchase flow through the screen
 * (ContentLockScreenTest) does not reach: a purchase the backend does not confirm.
 */
@RunWith(RobolectricTestRunner::class)
class SubscriptionManagerTest {
    @get:Rule
    val app = AppRun()

    @Test
    fun refusedPurchaseIsKeptAndAcknowledgedLater() {
        BillingStandIn.ownedPurchases.clear()
        lateinit var manager: SubscriptionManager
        app.launch().onActivity { manager = it.subscriptionManager }
        val product = app.await({ manager.availableProducts.value }) { it.isNotEmpty() }.single()
        // Nobody is logged in, so the backend refuses to confirm and the purchase stays stored.
        BillingStandIn.payNextBillingFlow()
        manager.purchase(product)
        val stored = { runBlocking { app.appPreferences.readPreferencesStream(SubscriptionManager.STRING_KEY_PURCHASE_OBJ, "").first() } }
        app.await(stored) { it.isNotEmpty() }
        assertFalse(BillingStandIn.ownedPurchases.single().isAcknowledged)

        runBlocking { manager.acknowledgePurchaseLocalIfAny() }
        assertTrue(BillingStandIn.ownedPurchases.single().isAcknowledged)
        assertEquals("", stored())
    }
}
