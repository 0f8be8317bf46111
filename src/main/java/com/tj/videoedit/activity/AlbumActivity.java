/*
 * Acts as a pass-through screen: on creation it opens the system picker for the data URI it was
 * started with, turns the picked item into a file path and hands the list to
 * SdkEntry.onCustomizeAlbum, then finishes whatever the result.
 */
package com.tj.videoedit.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.veuisdk.SdkEntry;

import java.util.ArrayList;

public class AlbumActivity extends Activity{
    /**
     * Identifies the picker result in onActivityResult; any other code only leads to finishing.
     */
    private final int REQUESTCODE_FOR_SYSTEM_ALBUM = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        intentFromSystemAlbum();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK && requestCode == REQUESTCODE_FOR_SYSTEM_ALBUM && data != null) {
            ArrayList<String> paths = new ArrayList<>();
            Uri uri = data.getData();
            if ("file".equals(uri.getScheme())) {
                paths.add(uri.getPath());
            } else {
                String[] proj = {MediaStore.Images.Media.DATA};
                @SuppressLint("Recycle")
                Cursor actualimagecursor = getContentResolver().query(uri, proj, null, null, null);
                if (actualimagecursor != null) {
                    if (actualimagecursor.moveToFirst()) {
                        int actual_image_column_index = actualimagecursor
                                .getColumnIndex(proj[0]);
                        // If the cursor is null, empty or lacks the column, paths stays empty yet
                        // is still passed to SdkEntry.
                        if (actual_image_column_index >= 0) {
                            String img_path = actualimagecursor
                                    .getString(actual_image_column_index);
                            paths.add(img_path);
                        }
                    }
                    actualimagecursor.close();
                }
            }
            SdkEntry.onCustomizeAlbum(this, paths);
        }
        // Finishes on every result, including cancel, so the screen closes once the picker
        // returns.
        finish();
    }
    /**
     * 自定义系统相册
     */
    private void intentFromSystemAlbum() {
        Intent intent = new Intent(Intent.ACTION_PICK, getIntent().getData());
        startActivityForResult(intent, REQUESTCODE_FOR_SYSTEM_ALBUM);
    }
}
