package com.dm.mdadsdk.component.slide;

/**
 * How a slide's image is fitted into the slider page.
 */
public enum ScaleTypes {
    CENTER_INSIDE
}
