package cn.solmelio.dmggpt.ui.player;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

/**
 * VideoPlayerActivity for a video of known size ("video_width", "video_height"): a video wider
 * than high plays in landscape.
 */
public class VideoAutoPlayActivity extends VideoPlayerActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        int width = getIntent().getIntExtra("video_width", 0);
        int height = getIntent().getIntExtra("video_height", 0);
        if (width > height) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        super.onCreate(savedInstanceState);
    }
}
