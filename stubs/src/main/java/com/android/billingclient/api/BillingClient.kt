/*
 * STAND-IN for Google Play Billing (com.android.billingclient:billing-ktx), which cannot be had
 * here: no Play Store, no billing service. Only the classes and members that the app's
 * SubscriptionManager calls, written for this project. The offered products come from
 * stubs/src/main/resources/billing/products.json. It answers unpaid: a purchase flow ends as
 * cancelled by the user and queryPurchasesAsync finds nothing, unless a test itself calls
 * BillingStandIn.payNextBillingFlow() or BillingStandIn.ownPurchase(...).
 */
package com.android.billingclient.api

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import java.util.UUID
import org.json.JSONArray

class BillingResult(val responseCode: Int, val debugMessage: String = "") {
    override fun toString() = "BillingResult(responseCode=$responseCode, debugMessage=$debugMessage)"
}

fun interface PurchasesUpdatedListener {
    fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?)
}

fun interface PurchasesResponseListener {
    fun onQueryPurchasesResponse(billingResult: BillingResult, purchases: List<Purchase>)
}

interface BillingClientStateListener {
    fun onBillingSetupFinished(billingResult: BillingResult)
    fun onBillingServiceDisconnected()
}

class BillingClient private constructor(private val listener: PurchasesUpdatedListener) {

    object BillingResponseCode {
        const val OK = 0
        const val USER_CANCELED = 1
        const val ITEM_NOT_OWNED = 8
    }

    object ConnectionState {
        const val DISCONNECTED = 0
        const val CONNECTED = 2
    }

    object ProductType {
        const val SUBS = "subs"
    }

    class Builder internal constructor() {
        private var listener: PurchasesUpdatedListener? = null
        fun setListener(listener: PurchasesUpdatedListener) = apply { this.listener = listener }
        fun enablePendingPurchases() = this
        fun build() = BillingClient(checkNotNull(listener) { "Please provide a valid listener" })
    }

    var connectionState = ConnectionState.DISCONNECTED
        private set
    val isReady get() = connectionState == ConnectionState.CONNECTED

    private val main = Handler(Looper.getMainLooper())

    fun startConnection(listener: BillingClientStateListener) {
        connectionState = ConnectionState.CONNECTED
        main.post { listener.onBillingSetupFinished(BillingResult(BillingResponseCode.OK)) }
    }

    /** Unpaid unless a test asked for the next flow to be paid: then the purchase is owned. */
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        val product = params.productDetailsParamsList.first().productDetails
        if (!BillingStandIn.takePaidFlow()) {
            main.post { listener.onPurchasesUpdated(BillingResult(BillingResponseCode.USER_CANCELED), null) }
        } else {
            val purchase = BillingStandIn.ownPurchase(
                product.productId, params.obfuscatedAccountId, params.obfuscatedProfileId
            )
            main.post { listener.onPurchasesUpdated(BillingResult(BillingResponseCode.OK), listOf(purchase)) }
        }
        return BillingResult(BillingResponseCode.OK)
    }

    fun queryPurchasesAsync(params: QueryPurchasesParams, listener: PurchasesResponseListener) {
        val owned = synchronized(BillingStandIn.ownedPurchases) { BillingStandIn.ownedPurchases.toList() }
        main.post { listener.onQueryPurchasesResponse(BillingResult(BillingResponseCode.OK), owned) }
    }

    internal fun acknowledge(purchaseToken: String): BillingResult =
        if (BillingStandIn.acknowledge(purchaseToken)) BillingResult(BillingResponseCode.OK)
        else BillingResult(BillingResponseCode.ITEM_NOT_OWNED, "No purchase with this token")

    internal fun productDetails(params: QueryProductDetailsParams): List<ProductDetails> {
        val ids = params.productList.map { it.productId }
        return BillingStandIn.products.filter { it.productId in ids }
    }

    companion object {
        fun newBuilder(context: Context) = Builder()
    }
}

class ProductDetailsResult(val billingResult: BillingResult, val productDetailsList: List<ProductDetails>?)

suspend fun BillingClient.queryProductDetails(params: QueryProductDetailsParams) =
    ProductDetailsResult(BillingResult(BillingClient.BillingResponseCode.OK), productDetails(params))

suspend fun BillingClient.acknowledgePurchase(params: AcknowledgePurchaseParams): BillingResult =
    acknowledge(params.purchaseToken)

class ProductDetails(
    val productId: String,
    val name: String,
    val subscriptionOfferDetails: List<SubscriptionOfferDetails>?
) {
    class SubscriptionOfferDetails(val offerToken: String, val pricingPhases: PricingPhases)
    class PricingPhases(val pricingPhaseList: List<PricingPhase>)
    class PricingPhase(val formattedPrice: String, val priceAmountMicros: Long, val billingPeriod: String)

    override fun toString() = "ProductDetails(productId=$productId, name=$name)"
}

class AccountIdentifiers(val obfuscatedAccountId: String?, val obfuscatedProfileId: String?)

/** Plain fields, so Gson can store a purchase and read it back. */
data class Purchase(
    val orderId: String?,
    val products: List<String>,
    val purchaseToken: String,
    val purchaseTime: Long,
    val purchaseState: Int,
    val isAcknowledged: Boolean,
    val accountIdentifiers: AccountIdentifiers?
) {
    object PurchaseState {
        const val PURCHASED = 1
    }
}

class QueryProductDetailsParams private constructor(val productList: List<Product>) {
    class Product private constructor(val productId: String, val productType: String) {
        class Builder internal constructor() {
            private var productId = ""
            private var productType = ""
            fun setProductId(productId: String) = apply { this.productId = productId }
            fun setProductType(productType: String) = apply { this.productType = productType }
            fun build() = Product(productId, productType)
        }

        companion object {
            fun newBuilder() = Builder()
        }
    }

    class Builder internal constructor() {
        private var productList = emptyList<Product>()
        fun setProductList(productList: List<Product>) = apply { this.productList = productList }
        fun build() = QueryProductDetailsParams(productList)
    }

    companion object {
        fun newBuilder() = Builder()
    }
}

class BillingFlowParams private constructor(
    val productDetailsParamsList: List<ProductDetailsParams>,
    val obfuscatedAccountId: String?,
    val obfuscatedProfileId: String?
) {
    class ProductDetailsParams private constructor(val productDetails: ProductDetails, val offerToken: String) {
        class Builder internal constructor() {
            private var productDetails: ProductDetails? = null
            private var offerToken = ""
            fun setProductDetails(productDetails: ProductDetails) = apply { this.productDetails = productDetails }
            fun setOfferToken(offerToken: String) = apply { this.offerToken = offerToken }
            fun build() = ProductDetailsParams(checkNotNull(productDetails), offerToken)
        }

        companion object {
            fun newBuilder() = Builder()
        }
    }

    class Builder internal constructor() {
        private var list = emptyList<ProductDetailsParams>()
        private var accountId: String? = null
        private var profileId: String? = null
        fun setProductDetailsParamsList(list: List<ProductDetailsParams>) = apply { this.list = list }
        fun setObfuscatedAccountId(accountId: String) = apply { this.accountId = accountId }
        fun setObfuscatedProfileId(profileId: String) = apply { this.profileId = profileId }
        fun build() = BillingFlowParams(list, accountId, profileId)
    }

    companion object {
        fun newBuilder() = Builder()
    }
}

class QueryPurchasesParams private constructor(val productType: String) {
    class Builder internal constructor() {
        private var productType = ""
        fun setProductType(productType: String) = apply { this.productType = productType }
        fun build() = QueryPurchasesParams(productType)
    }

    companion object {
        fun newBuilder() = Builder()
    }
}

class AcknowledgePurchaseParams private constructor(val purchaseToken: String) {
    class Builder internal constructor() {
        private var purchaseToken = ""
        fun setPurchaseToken(purchaseToken: String) = apply { this.purchaseToken = purchaseToken }
        fun build() = AcknowledgePurchaseParams(purchaseToken)
    }

    companion object {
        fun newBuilder() = Builder()
    }
}

/**
 * The stand-in's store: the products from the data file and the purchases this device owns.
 * Nothing here is paid unless a test calls payNextBillingFlow or ownPurchase.
 */
object BillingStandIn {

    val products: List<ProductDetails> by lazy {
        val text = BillingStandIn::class.java.getResourceAsStream("/billing/products.json")!!
            .bufferedReader().use { it.readText() }
        val array = JSONArray(text)
        (0 until array.length()).map { index ->
            val item = array.getJSONObject(index)
            val phase = ProductDetails.PricingPhase(
                item.getString("price"), item.getLong("priceMicros"), item.getString("period")
            )
            ProductDetails(
                item.getString("id"),
                item.getString("name"),
                listOf(
                    ProductDetails.SubscriptionOfferDetails(
                        item.getString("id") + "-offer",
                        ProductDetails.PricingPhases(listOf(phase))
                    )
                )
            )
        }
    }

    /** The purchases this device owns, as queryPurchasesAsync reports them. */
    val ownedPurchases: MutableList<Purchase> = java.util.Collections.synchronizedList(mutableListOf())

    @Volatile
    private var paidFlow = false

    /** Test hook: the next purchase flow completes with a purchase instead of being cancelled. */
    fun payNextBillingFlow() {
        paidFlow = true
    }

    internal fun takePaidFlow() = paidFlow.also { paidFlow = false }

    /** Records an owned, not yet acknowledged purchase of productId (a test's purchase). */
    fun ownPurchase(productId: String, accountId: String? = null, profileId: String? = null): Purchase =
        Purchase(
            orderId = "GPA." + UUID.randomUUID(),
            products = listOf(productId),
            purchaseToken = UUID.randomUUID().toString(),
            purchaseTime = System.currentTimeMillis(),
            purchaseState = Purchase.PurchaseState.PURCHASED,
            isAcknowledged = false,
            accountIdentifiers = AccountIdentifiers(accountId, profileId)
        ).also { ownedPurchases += it }

    internal fun acknowledge(purchaseToken: String): Boolean = synchronized(ownedPurchases) {
        val index = ownedPurchases.indexOfFirst { it.purchaseToken == purchaseToken }
        if (index >= 0) ownedPurchases[index] = ownedPurchases[index].copy(isAcknowledged = true)
        index >= 0
    }
}
