/*
 * Single-method callback, passed to ImageSlider.setItemChangeListener, that receives the current
 * item's position.
 */
package com.dm.mdadsdk.component.slide;

public interface ItemChangeListener {

    void onItemChanged(int currentPosition);

}
