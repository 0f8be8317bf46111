package cn.solmelio.dmggpt.ui.video.activity;

import android.app.Activity;
import android.os.Bundle;

import cn.solmelio.dmggpt.bean.Content;
import cn.solmelio.dmggpt.ui.handler.OpenHandler;

/**
 * Pass-through for pushed content (extras "content" and the push "extras"): opens the content's
 * own screen by its type and closes.
 */
public class VideoTransActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        OpenHandler.openContent(this, (Content) getIntent().getSerializableExtra("content"));
        finish();
    }
}
