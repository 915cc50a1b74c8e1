package com.example.dwkidsandroid.presentation.googlePlayBillingLibrary

import android.app.Activity
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.android.billingclient.api.BillingStandIn
import com.example.dwkidsandroid.domain.analytics.AnalyticsTestApp
import com.example.dwkidsandroid.stubs.server.BackendStandIn
import com.example.dwkidsandroid.utils.StringResourcesProvider
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = AnalyticsTestApp::class)
class SubscriptionManagerTest {

    private val backend = BackendStandIn().startForApp()
    private val app = ApplicationProvider.getApplicationContext<AnalyticsTestApp>()
    private lateinit var manager: SubscriptionManager

    /** Built as the activity component builds it: the activity, the @App preferences. */
    @Before
    fun launch() {
        BillingStandIn.ownedPurchases.clear()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        manager = SubscriptionManager(activity, app.appPreferences, app.profileManager, app.scope, app.gson, StringResourcesProvider(app))
        await({ manager.availableProducts.value }) { it.isNotEmpty() }
    }

    @After
    fun tearDown() {
        app.scope.cancel()
        backend.shutdown()
    }

    /** Runs the main looper until done(read()) holds, for up to 10 s. */
    private fun <T> await(read: () -> T, done: (T) -> Boolean): T {
        val deadline = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            val value = read()
            if (done(value) || System.currentTimeMillis() > deadline) return value
            Thread.sleep(50)
        }
    }

    private fun signUp(email: String) = runBlocking {
        val profileManager = app.profileManager
        profileManager.updateToken(profileManager.register(email, "Secret123!", 35).first().getOrThrow().token!!)
        await({ profileManager.userProfile.value.token }) { it.isNotEmpty() }
    }

    private val product get() = manager.availableProducts.value.single()

    @Test
    fun unpaidPurchaseEndsCancelled() {
        signUp("parent@example.com")
        manager.purchase(product)
        assertTrue(await({ manager.errors.value }) { it != null } is PurchaseCancellationException)
        assertNull(manager.completedPurchases.value.googlePlayPurchase)
        assertEquals(emptyList<String>(), backend.account("parent@example.com")!!.purchaseTokens)
    }

    @Test
    fun paidPurchaseIsConfirmedByTheBackendAndAcknowledged() {
        signUp("buyer@example.com")
        BillingStandIn.payNextBillingFlow()
        manager.purchase(product)
        val purchase = await({ manager.completedPurchases.value }) { it.isAcknowledgedByAPI }.googlePlayPurchase!!
        assertEquals(listOf(purchase.purchaseToken), backend.account("buyer@example.com")!!.purchaseTokens)
        await({ app.profileManager.userProfile.value.planType }) { it == BackendStandIn.PAID }
        assertEquals(BackendStandIn.PAID, app.profileManager.userProfile.value.planType)
        assertTrue(await({ BillingStandIn.ownedPurchases.single().isAcknowledged }) { it })
    }

    @Test
    fun restoreFindsAnOwnedPurchase() {
        signUp("restore@example.com")
        val owned = BillingStandIn.ownPurchase(product.productId)
        manager.checkSubscriptions()
        await({ manager.completedPurchases.value }) { it.isAcknowledgedByAPI }
        assertEquals(listOf(owned.purchaseToken), backend.account("restore@example.com")!!.purchaseTokens)
    }

    @Test
    fun refusedPurchaseIsKeptAndAcknowledgedLater() {
        // Nobody is logged in, so the backend refuses to confirm and the purchase stays stored.
        BillingStandIn.payNextBillingFlow()
        manager.purchase(product)
        val stored = { runBlocking { app.appPreferences.readPreferencesStream(SubscriptionManager.STRING_KEY_PURCHASE_OBJ, "").first() } }
        await(stored) { it.isNotEmpty() }
        assertFalse(BillingStandIn.ownedPurchases.single().isAcknowledged)

        runBlocking { manager.acknowledgePurchaseLocalIfAny() }
        assertTrue(BillingStandIn.ownedPurchases.single().isAcknowledged)
        assertEquals("", stored())
    }
}
