package com.dm.mdstream.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dm.logger.Logger;
import com.dm.mdstream.internal.MediumReporter;
import com.dm.mdstream.ui.StreamFragment;

/**
 * Opens stream pages in the activities the host app set on MdStream.Builder.
 */
public class StreamPageUtils {

    /**
     * Starts the builder's streamDetailsActivityClass with the url under StreamFragment.H5_DETAILS_URL.
     */
    public static void openStreamDetailsPage(Context context, String url) {
        Class<? extends Activity> detailsClass = MediumReporter.getInstance().getStreamBuilder().getStreamDetailsActivityClass();
        if (detailsClass == null) {
            Logger.e("no stream details activity set, can't open %s", url);
            return;
        }
        Intent intent = new Intent(context, detailsClass);
        intent.putExtra(StreamFragment.H5_DETAILS_URL, url);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
