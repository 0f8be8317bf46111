/*
 * Opens the search result page for a key and keyword. When the app key is not yet checked, the
 * encoded search URL goes through a landing page instead. All loading and refresh behaviour comes
 * from StreamFragment.
 */
package com.dm.mdstream.ui;

import android.os.Bundle;

import com.dm.mdstream.internal.MediumReporter;

import java.net.URLEncoder;

/**
 * Stream search result page fragment
 */
public class StreamSearchResultFragment extends StreamFragment {

    public static StreamSearchResultFragment newInstance(String key, String keyword) {
        StreamSearchResultFragment fragment = new StreamSearchResultFragment();
        String url = "https://m.hubpd.com/search.html?key=" + key + "&appKey=" + MediumReporter.getInstance().getAppKey()
                + "&kw=" + (keyword == null ? null : URLEncoder.encode(keyword));
        if (MediumReporter.getInstance().isAppKeyChecked()) {
            fragment.h5Url = url;
        } else {
            fragment.h5Url = "https://m.hubpd.com/landing.html?rev="
                    + URLEncoder.encode(url);
        }
        Bundle args = new Bundle();
        args.putString(H5_DETAILS_URL, fragment.h5Url);
        fragment.setArguments(args);
        return fragment;
    }

}
