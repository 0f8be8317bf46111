// Stand-in for ConvenientBanner 2.0.x (not the library): a click on the page of the given item.
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
