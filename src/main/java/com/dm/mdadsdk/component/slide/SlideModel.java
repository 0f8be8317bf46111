package com.dm.mdadsdk.component.slide;

/**
 * Holds an image URL and a scale type, both fixed once constructed.
 */
public final class SlideModel {
    private final String imageUrl;
    private final ScaleTypes scaleType;

    /**
     * @param imageUrl  Url of an Image.
     * @param scaleType ScaleTypes enum.
     */
    public SlideModel(String imageUrl, ScaleTypes scaleType) {
        this.imageUrl = imageUrl;
        this.scaleType = scaleType;

    }

    public String getImageUrl() {
        return imageUrl;
    }

    public ScaleTypes getScaleType() {
        return scaleType;
    }


}
