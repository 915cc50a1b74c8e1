/*
 * Wraps an injected OneTrust headless SDK so callers can ask whether the consent banner should
 * appear and show it on an activity. Building the manager starts the SDK at once with fixed domain
 * URL, app id, English and no profile creation. The startup outcome is only logged, and nothing
 * here waits for it before the two banner calls pass straight through to the SDK.
 */
package com.example.dwkidsandroid.domain.onetrust

import androidx.appcompat.app.AppCompatActivity

import com.example.dwkidsandroid.utils.Constants
import com.onetrust.otpublishers.headless.Public.DataModel.OTSdkParams
import com.onetrust.otpublishers.headless.Public.OTCallback
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.onetrust.otpublishers.headless.Public.Response.OTResponse

import javax.inject.Inject

import timber.log.Timber

class OneTrustManager @Inject constructor(
    private val oneTrust: OTPublishersHeadlessSDK
) {

    /**
     * Runs on every construction, so each new instance calls startSDK again on the injected SDK
     * object.
     */
    init {
        initializeOneTrustSdk()
    }

    fun shouldShowBanner(): Boolean = oneTrust.shouldShowBanner()
    fun showBannerUI(activity: AppCompatActivity) = oneTrust.showBannerUI(activity)

    /**
     * Only called from init, so the defaults are always used; shouldCreateProfile takes the string
     * "false" rather than a boolean.
     */
    private fun initializeOneTrustSdk(
        domainUrl: String = Constants.ONE_TRUST_URL,
        domainId: String = Constants.ONE_TRUST_APP_ID,
        languageCode: String = "en",
        otSdkParams: OTSdkParams = OTSdkParams.SdkParamsBuilder().shouldCreateProfile("false").build()
    ) {
        oneTrust.startSDK(domainUrl,
            domainId,
            languageCode,
            otSdkParams,
            object : OTCallback {
                override fun onSuccess(otSuccessResponse: OTResponse) {
                    val responseData = otSuccessResponse.responseData
                    Timber.i("OneTrust initialization success: $responseData")
                }
                // A failure is logged and not rethrown, so the manager stays usable and the banner
                // calls still reach the SDK.
                override fun onFailure(otErrorResponse: OTResponse) {
                    val responseCode = otErrorResponse.responseCode
                    val responseMessage = otErrorResponse.responseMessage
                    Timber.e("OneTrust initialization failure: $responseCode, $responseMessage")
                }
            }
        )
    }
}
