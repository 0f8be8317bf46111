/*
 * Single-method callback, set on SlideshowAdapter or ImageSlider, that receives the position of a
 * tapped slide.
 */
package com.dm.mdadsdk.component.slide;

public interface ItemClickListener {

    void onItemSelected(int adapterPosition);

}
