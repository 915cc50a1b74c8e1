package com.example.dwkidsandroid.presentation.googlePlayBillingLibrary

import android.app.Activity
import android.content.Context
import android.widget.Toast
import androidx.datastore.preferences.core.stringPreferencesKey
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.acknowledgePurchase
import com.android.billingclient.api.queryProductDetails
import com.example.dwkidsandroid.R
import com.example.dwkidsandroid.data.model.auth.TokenAccessPurchased
import com.example.dwkidsandroid.data.repository.PreferencesRepository
import com.example.dwkidsandroid.di.DataStoreModule.App
import com.example.dwkidsandroid.domain.model.profile.SubscriptionPromo
import com.example.dwkidsandroid.domain.model.profile.UserProfile
import com.example.dwkidsandroid.domain.useCases.ProfileManager
import com.example.dwkidsandroid.utils.StringResourcesProvider
import com.google.gson.Gson
import dagger.hilt.android.qualifiers.ActivityContext
import dagger.hilt.android.scopes.ActivityScoped
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.firstOrNull
import timber.log.Timber

/**
 * Class responsible for interaction with Google Billing Library, via [billingClient].
 *
 * @param context is passed around for convenience as some actions **REQUIRE** Activity context.
 * @param preferencesDataStore is used to preserve a purchase until it is acknowledged locally.
 * @param profileManager to forward necessary validation requests to server-side.
 * @param scope is used to launch the billing related coroutines.
 */
@ActivityScoped
class SubscriptionManager @Inject constructor(
    @ActivityContext private val context: Context,
    @App private val preferencesDataStore: PreferencesRepository,
    private val profileManager: ProfileManager,
    private val scope: CoroutineScope,
    private val gson: Gson,
    private val stringResourcesProvider: StringResourcesProvider,
) {

    companion object {

        /**
         * Holds the JSON of a purchase still waiting for Google Play acknowledgement.
         */
        val STRING_KEY_PURCHASE_OBJ = stringPreferencesKey("PURCHASE_OBJ")

        const val SUBSCRIPTION_RESULT = "subscription_result_"

        const val ADVENTURE_PASS_PRODUCT_ID = "bentkey_pass"

    }

    /** Available, active subscriptions products. */
    private val _products = MutableStateFlow<List<ProductDetails>>(emptyList())
    val availableProducts = _products.asStateFlow()

    /** Purchases that are made after initializing client, i.e. completed in this session. */
    private val _completedPurchases = MutableStateFlow(ContentPurchase(null))
    val completedPurchases = _completedPurchases.asStateFlow()

    /** null represents no error */
    private val _errors = MutableStateFlow<Throwable?>(null)
    val errors = _errors.asStateFlow()

    /** Current active subscriptions of the user in this device. */
    private val _subscriptions = MutableStateFlow(ContentPurchase(null))
    val subscriptions = _subscriptions.asStateFlow()

    /** Upon completing purchase: [purchaseUpdateListener] will be invoked. */
    private val purchaseUpdateListener = PurchasesUpdatedListener { result, possiblePurchases ->
        if (result.responseCode == BillingClient.BillingResponseCode.OK
            && possiblePurchases != null
        ) {
            possiblePurchases.forEach { purchase ->
                Timber.d("Received purchase! $purchase")
                // Each purchase gets its own coroutine, so several purchases in one update are
                // handled concurrently.
                scope.launch { handlePurchase(purchase) }
            }
        } else if (result.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            // A cancellation is reported through the same error flow and is told apart only by its
            // exception type.
            _errors.value = PurchaseCancellationException()
        } else {
            // The value stays in place until another error replaces it; nothing shown here resets
            // it to null.
            _errors.value =
                PurchaseGenericException(result.responseCode, result.debugMessage)
        }
    }

    /** Called to listen on connection changes, so we can order [getAvailableProducts]. */
    private val clientStateListener = object : BillingClientStateListener {
        override fun onBillingSetupFinished(result: BillingResult) {
            if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                // Products are fetched first, and only then are existing subscriptions checked,
                // because both run in sequence in one coroutine.
                scope.launch {
                    getAvailableProducts()
                    checkSubscriptions()
                }
            }
        }

        override fun onBillingServiceDisconnected() {
            Toast.makeText(
                getActivity().applicationContext,
                "Google billing service disconnected",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * BillingClient instance for all operations of Google Library.
     * It is built with the Activity context.
     */
    private val billingClient: BillingClient

    init {

        // Calls getActivity, so building this class with a non-Activity context throws
        // IllegalArgumentException during construction.
        billingClient = BillingClient.newBuilder(getActivity())
            .setListener(purchaseUpdateListener)
            .enablePendingPurchases()
            .build()

        billingClient.startConnection(clientStateListener)

        // Handles subscriptions that were found without acknowledgement.
        scope.launch {
            withContext(Dispatchers.IO) {
                // This collect does not return while the scope is active; every newly published
                // PURCHASED subscription that Google Play has not acknowledged goes through
                // handlePurchase again.
                subscriptions.collect { newSubs ->
                    if (newSubs.googlePlayPurchase != null && !newSubs.isAcknowledgedByGooglePlay) {
                        Timber.d("Found subscription without acknowledgement.")

                        handlePurchase(newSubs.googlePlayPurchase)
                    }
                }
            }

        }

        scope.launch {
            // Only true values pass, so each completed validation retries the local
            // acknowledgement of any stored purchase.
            profileManager.validationComplete.filter { it }
                .collect {
                    acknowledgePurchaseLocalIfAny()
                }
        }

    }

    /**
     * Billing operations require an Activity context.
     */
    private fun getActivity(): Activity {
        return context as? Activity ?: throw IllegalArgumentException(
            "Activity is required for billing operations!"
        )

    }

    /**
     * Makes a network request to Google Billing to gather necessary product information,
     * given available [ADVENTURE_PASS_PRODUCT_ID] product(s).
     */
    suspend fun getAvailableProducts() {
        // A single product is queried, of subscription type.
        val productList = listOf(
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(ADVENTURE_PASS_PRODUCT_ID) /* hard coded. */
                .setProductType(BillingClient.ProductType.SUBS)
                .build()
        )

        val params = QueryProductDetailsParams.newBuilder()
            .setProductList(productList)

        val products = withContext(Dispatchers.IO) {
            billingClient.queryProductDetails(params.build())
        }

        Timber.d("Available products: $products")

        // A null details list is published as an empty list, so collectors never see null.
        _products.value = products.productDetailsList ?: emptyList()
    }

    /**
     * @see [retrieveSubscriptionPromo] pass the data to promotional card.
     */
    fun purchase(productDetails: ProductDetails) {
        // A product can have several subscription offers; the first offer's token is used.
        val selectedOfferToken = productDetails.subscriptionOfferDetails?.firstOrNull()?.offerToken
        // When the product has no offers, an empty offer token is passed.
        val productDetailsParamsList =
            listOf(
                BillingFlowParams.ProductDetailsParams
                    .newBuilder()
                    .setProductDetails(productDetails)
                    .setOfferToken(selectedOfferToken.orEmpty())
                    .build()
            )

        // The user's recurly value is attached as both account and profile id.
        val userProfile: UserProfile = profileManager.userProfile.value
        // The same value is used for both identifiers, so they always match.
        val flowEntry = (userProfile.recurly to userProfile.recurly).also {
            Timber.d("Additional purchase data: $it")
        }

        val (accountId, profileId) = flowEntry

        val billingFlowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(productDetailsParamsList)
            .setObfuscatedAccountId(accountId)
            .setObfuscatedProfileId(profileId)
            .build()

        // The result only reports whether the flow launched; the purchase outcome arrives through
        // purchaseUpdateListener.
        val billingResult =
            billingClient.launchBillingFlow(getActivity(), billingFlowParams)

        Timber.d("Purchased: $billingResult")
    }

    /**
     * Purchase flow dispatches [_completedPurchases] when the purchase is in the purchased state.
     *
     * Calls [acknowledgePurchase] upon receiving a purchase that is not yet acknowledged.
     */
    private suspend fun handlePurchase(purchase: Purchase) {
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            // Published before acknowledgement, carrying the flag Google Play reported at delivery
            // time.
            _completedPurchases.value =
                ContentPurchase(purchase, purchase.isAcknowledged)

            if (!purchase.isAcknowledged) {
                acknowledgePurchase(purchase)
            } else {
                Timber.d("Purchase already acknowledged")
            }

        } else {
            Timber.d("Purchase is NOT purchased! ${purchase.purchaseState}")
        }
    }

    /**
     * Purchase is considered finished when acknowledged both remotely and locally.
     * Remote acknowledgement is handled via [ProfileManager.completePurchase]
     * and <em>local</em> counterpart by [acknowledgePurchaseLocal].
     *
     * @param purchase to acknowledge.
     */
    private suspend fun acknowledgePurchase(purchase: Purchase) {

        Timber.d("Acknowledging purchase...")
        // The purchase is stored as JSON before server validation, so the Google Play
        // acknowledgement can be retried later by acknowledgePurchaseLocalIfAny if this run stops
        // before it completes.
        preferencesDataStore.saveToPreferences(STRING_KEY_PURCHASE_OBJ, gson.toJson(purchase))

        // Identifiers attached to the purchase, empty when absent.
        val customerAttributes =
            purchase.accountIdentifiers?.let {
                // Missing identifiers become empty strings, so the server call always receives a
                // non-null account id.
                it.obfuscatedAccountId.orEmpty() to it.obfuscatedProfileId.orEmpty()
            }
                ?: (
                        "" to ""
                        )

        withContext(Dispatchers.IO) {

            // Validate the purchase server-side.
            profileManager.completePurchase(customerAttributes.first, purchase.purchaseToken)
                .collect { result ->
                    if (result.isFailure) {
                        Timber.d("Acknowledge failed server-side: ${result.exceptionOrNull()?.message}")
                        // Skips only this emission; the purchase is not acknowledged with Google
                        // Play, so the stored copy remains for a retry.
                        return@collect
                    }

                    Timber.d("Acknowledge server-side: OK")
                    Timber.d("Received new token: ${result.getOrNull()?.token != null}")

                    // Google Play acknowledgement happens only after the server accepted the
                    // purchase token.
                    acknowledgePurchaseLocal(purchase.purchaseToken)

                    // Flag as successful.
                    val current = _completedPurchases.value
                    // Only the third field changes; the purchase and its Google Play
                    // acknowledgement flag are kept as they were.
                    _completedPurchases.value =
                        current.copy(current.googlePlayPurchase, current.isAcknowledgedByGooglePlay, true)

                    // Store the updated token for the purchased access.
                    val newToken = result.getOrNull()!!.token ?: return@collect
                    profileManager.updateToken(newToken, TokenAccessPurchased)
                }

            // Runs only after the validation flow has completed.
            Timber.d(
                "Your purchase data:\n" +
                        "orderID= ${purchase.orderId}\n" +
                        "purchaseToken= ${purchase.purchaseToken}\n" +
                        "accountId=${customerAttributes.first}\n" +
                        "profileId=${customerAttributes.second}"
            )
        }
    }

    /**
     * Does nothing beyond logging when no purchase is stored.
     */
    suspend fun acknowledgePurchaseLocalIfAny() {
        Timber.d("Trying to acknowledge purchase if any...")
        getPreservedPurchase()?.let {
            val purchaseToken = it.purchaseToken
            acknowledgePurchaseLocal(purchaseToken)
        } ?: Timber.d("No preserved purchase found")
    }

    /**
     * Send purchase acknowledgement request to GooglePlay Billing Client
     *
     * @see acknowledgePurchase
     */
    private suspend fun acknowledgePurchaseLocal(purchaseToken: String) {

        Timber.d("Acknowledging purchase: $purchaseToken")

        withContext(Dispatchers.IO) {
            // Build the request params
            val params = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchaseToken)
                .build()

            // Request client side acknowledgement
            val billingResult = billingClient.acknowledgePurchase(params)

            // The stored purchase is removed only on an OK result; any other response keeps it for
            // a later retry through acknowledgePurchaseLocalIfAny.
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                preferencesDataStore.removePreference(STRING_KEY_PURCHASE_OBJ)
            }

            Timber.d("Acknowledge client-side: $billingResult")

        }
    }


    private suspend fun getPreservedPurchase(): Purchase? {
        val purchaseString = preferencesDataStore.readPreferencesStream(STRING_KEY_PURCHASE_OBJ, "")
            .firstOrNull().let {
                // A missing or empty stored value becomes null, and Gson returns null for null
                // input, so the result is null when nothing is stored.
                if (it.isNullOrEmpty()) null
                else it
            }

        return gson.fromJson(purchaseString, Purchase::class.java)
    }

    /**
     * Called once the billing setup has finished.
     * Publishes the first subscription in the [Purchase.PurchaseState.PURCHASED] state to [subscriptions].
     */
    fun checkSubscriptions() {
        // Returns without querying when the client is not usable; the setup callback calls this
        // only after an OK result.
        if (billingClient.connectionState != BillingClient.ConnectionState.CONNECTED
            || !billingClient.isReady
        ) {

            Timber.w("Billing client is either NOT connected or NOT ready!")
            return
        }

        Timber.d("Checking subscriptions")

        billingClient.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build(),
        ) { result: BillingResult, purchases: List<Purchase> ->

            if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                // Only the first PURCHASED subscription is published; any later ones in the list
                // are ignored.
                for (purchase in purchases) {
                    Timber.d("Found subscription: $purchase")

                    // Subscription found and is completed.
                    if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                        _subscriptions.value = ContentPurchase(purchase, purchase.isAcknowledged)
                        break
                    }
                }
            }
        }
    }

    /**
     * Defines and collects all necessary purchase information for it to be displayed on promotional card.
     *
     * The pricing period defaults to "P1Y" when no pricing phase is available.
     */
    fun retrieveSubscriptionPromo(target: SubscriptionPromo.PromoTarget): SubscriptionPromo {
        // Store available product details to this object.
        val productDetails = availableProducts.value.firstOrNull()

        // First pricing phase of the first offer of the product.
        val pricingPlan = productDetails?.subscriptionOfferDetails?.firstOrNull()?.pricingPhases
            ?.pricingPhaseList?.firstOrNull()

        val productId = productDetails?.productId.orEmpty()
        val productName = stringResourcesProvider.getString(R.string.subscription_description_title)
        val subscriptionName = stringResourcesProvider.getString(R.string.subscription_name)

        // Micros are converted to currency units, for example 4,990,000 / 1,000,000 = 4.99; with
        // no pricing phase the price is 0.0.
        val price = (pricingPlan?.priceAmountMicros ?: 0) / 1000_000.00

        val formattedPrice = pricingPlan?.formattedPrice.orEmpty()
        // The billing period is an ISO 8601 duration, where P1Y means one year.
        val pricingPeriod = pricingPlan?.billingPeriod ?: "P1Y"

        val automaticallyRenews = stringResourcesProvider.getString(R.string.automatically_renews)

        val subscriptionDetails = when (target) {
            SubscriptionPromo.PromoTarget.AUTH_PURCHASE -> stringResourcesProvider.getString(R.string.subscription_details)
            SubscriptionPromo.PromoTarget.PROFILE_PLAN -> stringResourcesProvider.getString(R.string.profile_subscription_details)
        }

        return SubscriptionPromo(
            id = productId,
            title = productName,
            name = subscriptionName,
            moneyPrice = price,
            formattedPrice = formattedPrice,
            periodicity = pricingPeriod,
            renewalDescription = automaticallyRenews,
            description = subscriptionDetails,
        )
    }
}
