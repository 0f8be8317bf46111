// Stand-in for the RD video-edit SDK (not the library): no editor is present, so every call ends as
// if the user backed out: nothing opens and no result comes back.
package com.veuisdk;

import android.app.Activity;

import java.util.ArrayList;

public class SdkEntry {

    /** Key of the edited video's path in a result Intent. */
    public static final String EDIT_RESULT = "edit_result";

    /** Opens the camera to shoot a video; requestCode comes back with the result. */
    public static void record(Activity activity, int requestCode) {
    }

    /** Opens the album to pick a video; requestCode comes back with the result. */
    public static void selectMedia(Activity activity, int requestCode) {
    }

    public static void videoTrim(Activity activity, int returnType) {
    }

    /** The paths the app's own album screen picked. */
    public static void onCustomizeAlbum(Activity activity, ArrayList<String> paths) {
    }
}
