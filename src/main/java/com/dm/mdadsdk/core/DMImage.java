package com.dm.mdadsdk.core;

/**
 * One ad image, known by its URL (the material key the ad service sends).
 */
public class DMImage {
    private final String imageUrl;

    public DMImage(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
