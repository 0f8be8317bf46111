/*
 * Shows one audio content. On start it reads three ids from the intent and requests the content
 * through Api.getAudionContentById. If the response has a title, it fills in the title, time,
 * image and HTML text and adds a row for each audio segment. Tapping a row builds a SongInfo from
 * that segment's first stream, hands it to StarrySky and shows the playing title. A response with
 * an empty title gets the same toast as a failed request.
 */
package com.tj.tjaudio;

import android.text.Html;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lzx.starrysky.StarrySky;
import com.lzx.starrysky.provider.SongInfo;
import com.tj.tjbase.R;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.gilde.GlideUtils;

import java.util.List;

import cn.solmelio.dmggpt.api.Api;
import cn.solmelio.dmggpt.api.JsonParser;
import cn.solmelio.dmggpt.bean.Content;
import cn.solmelio.dmggpt.bean.Segment;
import cn.solmelio.dmggpt.listener.CallBack;

/**
 * 音频详情: an audio content (extras "contentId", "realId" as the special's content id, "fromFlag")
 * with its title, image, text and audio list; a tapped audio plays through TJBase's audio player,
 * and the floating player of the next screens follows it.
 */
public class AudioDetailActivity extends JBaseActivity {
    private TextView tvTitle;
    private TextView tvTime;
    private ImageView ivImage;
    private TextView tvText;
    private LinearLayout llAudios;
    private TextView tvPlaying;

    @Override
    protected int getLayout() {
        return R.layout.tjaudio_activity_audio_detail;
    }

    @Override
    protected void initEventAndData() {
        tvTitle = findViewById(R.id.audio_title);
        tvTime = findViewById(R.id.audio_time);
        ivImage = findViewById(R.id.audio_image);
        tvText = findViewById(R.id.audio_text);
        llAudios = findViewById(R.id.audio_list);
        tvPlaying = findViewById(R.id.audio_playing);
        findViewById(R.id.tv_back).setOnClickListener(v -> finish());
        // Missing extras read as 0 and are still sent in the request.
        int contentId = getIntent().getIntExtra("contentId", 0);
        int cId = getIntent().getIntExtra("realId", 0);
        int fromFlag = getIntent().getIntExtra("fromFlag", 0);
        // The try covers only starting the request; exceptions thrown later inside the callbacks
        // are not caught here.
        try {
            Api.getAudionContentById(contentId, cId, fromFlag, new CallBack<String>() {
                @Override
                public void onSuccess(String result) {
                    Content content = JsonParser.getAudionContentById(result);
                    // This check expects the parser to return a Content object; an empty or
                    // missing title shows the same toast as onError.
                    if (TextUtils.isEmpty(content.getTitle())) {
                        ToastUtils.showToast("音频加载失败");
                    } else {
                        showContent(content);
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    ToastUtils.showToast("音频加载失败");
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void showContent(Content content) {
        tvTitle.setText(content.getTitle());
        tvTime.setText(content.getPublishTime());
        GlideUtils.loadImage(ivImage, content.getImgUrl());
        // String.valueOf turns a null text into the string "null" instead of passing null to
        // Html.fromHtml.
        tvText.setText(Html.fromHtml(String.valueOf(content.getText())));
        // Old rows are cleared so that showing content again does not repeat the list.
        llAudios.removeAllViews();
        List<Segment> audios = content.getSegments();
        // A null segment list leaves the list empty, with no error.
        for (int i = 0; audios != null && i < audios.size(); i++) {
            Segment audio = audios.get(i);
            TextView row = new TextView(this);
            row.setText("▶ " + audio.getTitle());
            row.setTextSize(15);
            row.setPadding(0, 16, 0, 16);
            // The id joins the content id and the position: content 42 and its third audio give
            // "42-2", so each audio of a content has its own id in the player.
            String songId = content.getId() + "-" + i;
            row.setOnClickListener(v -> play(songId, audio));
            llAudios.addView(row);
        }
    }

    /** Plays the audio's first play url; an audio without one cannot be played. */
    private void play(String songId, Segment audio) {
        // Without a stream nothing goes to the player, and the playing label keeps its previous
        // text.
        if (audio.getStreamList() == null || audio.getStreamList().isEmpty()) {
            ToastUtils.showToast("暂无音频地址");
            return;
        }
        SongInfo info = new SongInfo();
        info.setSongId(songId);
        // Only the first stream's play url is used; any further streams are ignored.
        info.setSongUrl(audio.getStreamList().get(0).getPlayUrl());
        info.setSongName(audio.getTitle());
        StarrySky.Companion.with().playMusicByInfo(info);
        tvPlaying.setText("正在播放：" + audio.getTitle());
    }
}
