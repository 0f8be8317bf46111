/*
 * Video-paste ad exposing just an image beyond the common ad fields.
 */
package com.dm.mdadsdk;

import com.dm.mdadsdk.core.DMImage;

/**
 * Video-Paste Ad
 */
public interface DMVideoPasteAd extends NativeAd {

  DMImage getVideoPasteImage();
}
