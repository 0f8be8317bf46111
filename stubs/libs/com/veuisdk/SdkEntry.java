// Stand-in for the RD video-edit SDK (not the library): no editor and no camera here. The camera
// screen (CameraActivity) can only be left (answered as cancelled) or lead to the album; the album is
// the app's own custom album (com.tj.videoedit.activity.AlbumActivity), whose pick comes back to the
// caller unedited, as EDIT_RESULT, for the request code it asked with.
package com.veuisdk;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

import java.util.ArrayList;

public class SdkEntry {

    /** Key of the edited video's path in a result Intent. */
    public static final String EDIT_RESULT = "edit_result";

    /** The app's custom album, which hands its pick to onCustomizeAlbum. */
    private static final String ALBUM = "com.tj.videoedit.activity.AlbumActivity";

    /** Opens the camera to shoot a video; requestCode comes back with the result. */
    public static void record(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, CameraActivity.class), requestCode);
    }

    /** Opens the album to pick a video; requestCode comes back with the result. */
    public static void selectMedia(Activity activity, int requestCode) {
        activity.startActivityForResult(album(activity), requestCode);
    }

    /** Picks the video to trim in the album; the pick goes back to whoever started the activity. */
    public static void videoTrim(Activity activity, int returnType) {
        activity.startActivity(album(activity).addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT));
    }

    /** The paths the app's own album screen picked: the first is the result of that screen. */
    public static void onCustomizeAlbum(Activity activity, ArrayList<String> paths) {
        if (paths != null && !paths.isEmpty()) {
            activity.setResult(Activity.RESULT_OK, new Intent().putExtra(EDIT_RESULT, paths.get(0)));
        }
    }

    static Intent album(Activity activity) {
        return new Intent().setClassName(activity, ALBUM).setData(MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
    }
}
