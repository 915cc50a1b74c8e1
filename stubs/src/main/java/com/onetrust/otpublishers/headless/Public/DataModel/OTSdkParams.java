/*
 * Stand-in for the OneTrust consent SDK (see OTPublishersHeadlessSDK): the start parameters.
 */
package com.onetrust.otpublishers.headless.Public.DataModel;

/**
 * Keeps only createProfile; null unless shouldCreateProfile was called before build().
 */
public class OTSdkParams {
  private final String createProfile;

  private OTSdkParams(String createProfile) {
    this.createProfile = createProfile;
  }

  public String getCreateProfile() {
    return createProfile;
  }

  public static class SdkParamsBuilder {
    private String createProfile;

    public SdkParamsBuilder shouldCreateProfile(String createProfile) {
      this.createProfile = createProfile;
      return this;
    }

    public OTSdkParams build() {
      return new OTSdkParams(createProfile);
    }
  }
}
