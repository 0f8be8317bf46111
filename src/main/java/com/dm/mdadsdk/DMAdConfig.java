package com.dm.mdadsdk;

/**
 * SDK Configuration, made with newBuilder()...build() and handed to DMAdSdk.init.
 */
public class DMAdConfig {

  private final String appKey;
  private final boolean debug;
  /**
   * No builder step sets it, so it stays null and DMAdSdk keeps the stored or anonymous user id.
   */
  private String userId;

  private DMAdConfig(Builder builder) {
    appKey = builder.appKey;
    debug = builder.debug;
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  public String getAppKey() {
    return appKey;
  }

  public boolean isDebug() {
    return debug;
  }

  public String getUserId() {
    return userId;
  }

  public static class Builder {
    private String appKey;
    private boolean debug;

    public Builder appKey(String appKey) {
      this.appKey = appKey;
      return this;
    }

    public Builder debug(boolean debug) {
      this.debug = debug;
      return this;
    }

    public DMAdConfig build() {
      return new DMAdConfig(this);
    }
  }
}
