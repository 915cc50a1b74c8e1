/*
 * Stand-in for the OneTrust consent SDK, which no registry here serves: only the members the app
 * calls, plus a test hook. There is no OneTrust server to download the consent configuration from,
 * so startSDK reports a failure and by default no banner is due. A test's own call to
 * makeBannerDue() makes one due; showBannerUI then shows a plain consent dialog whose choice is
 * recorded (consentChoice()), after which no banner is due.
 */
package com.onetrust.otpublishers.headless.Public;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.onetrust.otpublishers.headless.Public.DataModel.OTSdkParams;
import com.onetrust.otpublishers.headless.Public.Response.OTResponse;

public class OTPublishersHeadlessSDK {
  private static volatile boolean bannerDue;
  private static volatile String consentChoice;

  public OTPublishersHeadlessSDK(Context context) {
  }

  public void startSDK(String domainUrl, String domainId, String languageCode,
      OTSdkParams params, OTCallback callback) {
    callback.onFailure(new OTResponse("Error", 1,
        "No consent configuration: " + domainUrl + " is not reachable", null));
  }

  /** Test hook: a consent banner is due, until the user answers it. */
  public static void makeBannerDue() {
    bannerDue = true;
  }

  /** The user's answer to the last banner shown, "Accept" or "Reject"; null before any. */
  public static String consentChoice() {
    return consentChoice;
  }

  public boolean shouldShowBanner() {
    return bannerDue;
  }

  /** Shows the consent banner as a dialog on the activity. */
  public void showBannerUI(AppCompatActivity activity) {
    new AlertDialog.Builder(activity)
        .setTitle("Your privacy choices")
        .setMessage("We use cookies to run the app and to measure how it is used.")
        .setPositiveButton("Accept", (dialog, which) -> answer("Accept"))
        .setNegativeButton("Reject", (dialog, which) -> answer("Reject"))
        .setCancelable(false)
        .show();
  }

  private static void answer(String choice) {
    consentChoice = choice;
    bannerDue = false;
  }
}
