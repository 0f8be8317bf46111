// Stand-in for the RD video-edit SDK's camera screen (not the library): there is no camera, so it
// says so; leaving it answers cancelled, and its album entry opens the album, whose pick goes back
// to the caller of the camera.
package com.veuisdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CameraActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        TextView text = new TextView(this);
        text.setText("相机不可用");
        layout.addView(text);
        Button album = new Button(this);
        album.setText("相册");
        album.setOnClickListener(v -> {
            startActivity(SdkEntry.album(this).addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT));
            finish();
        });
        layout.addView(album);
        setContentView(layout);
        setResult(RESULT_CANCELED);
    }
}
