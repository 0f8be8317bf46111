/*
 * Creates a details fragment whose URL goes in the arguments under H5_DETAILS_URL.
 */
package com.dm.mdstream.ui;

import android.os.Bundle;

import com.dm.mdstream.internal.MediumReporter;

import java.net.URLEncoder;

public class StreamDetailsFragment extends StreamFragment {

    public static StreamDetailsFragment newInstance(String h5Url) {
        StreamDetailsFragment fragment = new StreamDetailsFragment();
        // appKey 已校验
        if (MediumReporter.getInstance().isAppKeyChecked()) {
            fragment.h5Url = h5Url;
        } else {
            // If the app key is not yet checked, the URL-encoded target is passed as a query
            // parameter to a fixed landing page, which is loaded instead of the target.
            fragment.h5Url = "https://m.landing.example/landing.html?rev=" + URLEncoder.encode(h5Url);
        }
        Bundle args = new Bundle();
        args.putString(H5_DETAILS_URL, fragment.h5Url);
        fragment.setArguments(args);
        return fragment;
    }
}
