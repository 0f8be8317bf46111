/*
 * Shows a dialog layout whose two buttons open the SDK's video trim screen, one with trim type 0
 * for trimming the video and one with type 1 for trimming its time.
 */
package com.tj.videoedit.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.tj.videoedit.R;
import com.veuisdk.SdkEntry;

public class DialogActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog);
    }

    private final int RETURN_TRIM_VIDEO = 0;//编辑类型：裁剪视频
    private final int RETURN_TRIM_TIME = 1;//编辑类型：裁剪视频时间

    /**
     * Each branch finishes this screen right after starting the trim, so it is removed from the
     * back stack.
     */
    public void onClick(View view) {
        if (view.getId() == R.id.btnTrimVideo) {
            SdkEntry.videoTrim(DialogActivity.this, RETURN_TRIM_VIDEO);
            finish();
        } else if (view.getId() == R.id.btnTrimVideoTime) {
            SdkEntry.videoTrim(DialogActivity.this, RETURN_TRIM_TIME);
            finish();
        }
    }
}
