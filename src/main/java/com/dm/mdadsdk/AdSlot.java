package com.dm.mdadsdk;

/**
 * Slot Object
 *
 */
public class AdSlot {
  // Ad Type: Feed
  public static final int TYPE_FEED = 0;
  // Ad Type: Banner
  public static final int TYPE_BANNER = 1;
  // Ad Type: Video-Paste
  public static final int TYPE_VIDEO_PASTE = 2;
  // Ad Type: Splash
  public static final int TYPE_SPLASH = 3;
  // Ad Type: Slide Show
  public static final int TYPE_SLIDESHOW = 4;

  // Requested Type, TYPE_FEED or TYPE_BANNER, TYPE_VIDEO_PASTE, etc.
  private int adType;

  // Requested code ID in platform
  private String codeId;

  // Requested product image dimensions width, unit is pixel
  private int width;

  // Requested product image dimensions height, unit is pixel
  private int height;

  /**
   * Set only through Builder.setRenderSelf; false when the builder never sets it.
   */
  private boolean renderSelf;

  /**
   * Private so that a slot is made only by Builder.build(), which copies every field at once.
   */
  private AdSlot() {

  }

  public int getAdType() {
    return adType;
  }

  public String getCodeId() {
    return codeId;
  }

  public int getImgAcceptedWidth() {
    return width;
  }

  public int getImgAcceptedHeight() {
    return height;
  }

  public boolean isRenderSelf() {
    return renderSelf;
  }

  /**
   * Fields left unset keep Java defaults: adType 0 (TYPE_FEED), codeId null, width and height 0,
   * renderSelf false.
   */
  public static class Builder {
    private int adType;
    private String codeId;
    private int width;
    private int height;
    private boolean renderSelf;

    public Builder() {
    }

    public Builder setAdType(int adType) {
      this.adType = adType;
      return this;
    }

    public Builder setCodeId(String codeId) {
      this.codeId = codeId;
      return this;
    }

    public Builder setImageAcceptedSize(int width, int height) {
      this.width = width;
      this.height = height;
      return this;
    }

    public Builder setRenderSelf(boolean self) {
      this.renderSelf = self;
      return this;
    }

    /**
     * Each call returns a new slot, so later builder changes leave slots already built as they
     * are.
     */
    public AdSlot build() {
      final AdSlot adSlot = new AdSlot();
      adSlot.codeId = this.codeId;
      adSlot.adType = this.adType;
      adSlot.width = this.width;
      adSlot.height = this.height;
      adSlot.renderSelf = this.renderSelf;

      return adSlot;
    }
  }
}
