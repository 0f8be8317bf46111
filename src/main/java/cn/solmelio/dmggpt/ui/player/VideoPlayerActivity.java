/*
 * Sets up the GSY player from the intent extras in onCreate and starts playback. It then forwards
 * pause, resume and destroy to GSYVideoManager, so playback pauses, resumes and is released along
 * with the screen.
 */
package cn.solmelio.dmggpt.ui.player;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import cn.solmelio.dmggpt.R;

/**
 * Plays one video (extras "uri" and "title") on the whole screen; the player's back button and
 * the back key close it.
 */
public class VideoPlayerActivity extends AppCompatActivity {
    /**
     * Protected for subclasses; it is null until onCreate has run.
     */
    protected StandardGSYVideoPlayer player;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        player = findViewById(R.id.gsy_player);
        player.setUp(getIntent().getStringExtra("uri"), false, getIntent().getStringExtra("title"));
        // Sends the player's own back button through onBackPressed, so it closes the screen the
        // same way the back key does.
        player.getBackButton().setOnClickListener(v -> onBackPressed());
        player.startPlayLogic();
    }

    @Override
    protected void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        GSYVideoManager.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        GSYVideoManager.releaseAllVideos();
    }
}
