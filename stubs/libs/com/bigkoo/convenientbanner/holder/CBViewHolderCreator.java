// Stand-in for ConvenientBanner 2.0.x (not the library): makes one page holder per page.
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<Holder> {
    Holder createHolder();
}
