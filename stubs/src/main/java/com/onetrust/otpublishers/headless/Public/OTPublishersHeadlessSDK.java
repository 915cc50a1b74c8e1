/*
 * Stand-in for the OneTrust consent SDK, which no registry here serves: only the members the app
 * calls. There is no OneTrust server to download the consent configuration from, so startSDK
 * reports a failure, and with no configuration no banner is due (shouldShowBanner is false).
 */
package com.onetrust.otpublishers.headless.Public;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.onetrust.otpublishers.headless.Public.DataModel.OTSdkParams;
import com.onetrust.otpublishers.headless.Public.Response.OTResponse;

public class OTPublishersHeadlessSDK {
  public OTPublishersHeadlessSDK(Context context) {
  }

  public void startSDK(String domainUrl, String domainId, String languageCode,
      OTSdkParams params, OTCallback callback) {
    callback.onFailure(new OTResponse("Error", 1,
        "No consent configuration: " + domainUrl + " is not reachable", null));
  }

  /** No configuration was downloaded, so no banner is due. */
  public boolean shouldShowBanner() {
    return false;
  }

  /** Without a configuration there is no banner to show. */
  public void showBannerUI(AppCompatActivity activity) {
  }
}
