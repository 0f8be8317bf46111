package cn.solmelio.dmggpt.ui.player;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.List;

import cn.solmelio.dmggpt.R;
import cn.solmelio.dmggpt.bean.Channel;
import cn.solmelio.dmggpt.bean.Content;
import cn.solmelio.dmggpt.bean.Segment;
import cn.solmelio.dmggpt.bean.Stream;
import cn.solmelio.dmggpt.ui.base.OnClickBackKeyListener;
import cn.solmelio.dmggpt.ui.base.OnLifeCycleChangeListener;
import cn.solmelio.dmggpt.ui.television.activity.TVDetailActivity;
import cn.solmelio.dmggpt.ui.video.activity.VideoDetailActivity;

/**
 * The player of the TV channel and video detail screens: a GSY player for a channel's live or
 * audio stream, a programme's review streams or a video segment, with a bar of collect, like,
 * comment and share buttons that report to the screen's listeners. It follows the screen's
 * resume, pause and destroy, and the back key first leaves full screen.
 */
public class VideoPlayer extends FrameLayout implements OnClickBackKeyListener, OnLifeCycleChangeListener {

    /** Asked when a new source starts, so the programme guide marks what plays. */
    public interface OnGotoPlayListener {
        void onGotoPlay();
    }

    public interface OnPageVideoCollectListener {
        void onCollect();
    }

    public interface OnPageVideoZanListener {
        void onZan();
    }

    public interface OnPageVideoCommentListener {
        void onComment();
    }

    public interface OnPageVideoShareListener {
        void onShare();
    }

    public View btn_collect;
    public View btn_zan;
    private final StandardGSYVideoPlayer player;
    private Activity activity;
    private OnGotoPlayListener gotoPlayListener;
    private OnPageVideoCollectListener collectListener;
    private OnPageVideoZanListener zanListener;
    private OnPageVideoCommentListener commentListener;
    private OnPageVideoShareListener shareListener;

    public VideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.video_player_layout, this, true);
        player = findViewById(R.id.gsy_player);
        btn_collect = findViewById(R.id.btn_player_collect);
        btn_zan = findViewById(R.id.btn_player_zan);
        btn_collect.setOnClickListener(v -> {
            if (collectListener != null) collectListener.onCollect();
        });
        btn_zan.setOnClickListener(v -> {
            if (zanListener != null) zanListener.onZan();
        });
        findViewById(R.id.btn_player_comment).setOnClickListener(v -> {
            if (commentListener != null) commentListener.onComment();
        });
        findViewById(R.id.btn_player_share).setOnClickListener(v -> {
            if (shareListener != null) shareListener.onShare();
        });
        player.getFullscreenButton().setOnClickListener(v -> {
            if (activity != null) player.startWindowFullscreen(activity, true, true);
        });
        player.getBackButton().setOnClickListener(v -> {
            if (activity != null && !GSYVideoManager.backFromWindowFull(activity)) activity.finish();
        });
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setTVDetailActivity(TVDetailActivity activity) {
        this.activity = activity;
    }

    public void setVodActivity(VideoDetailActivity activity) {
        this.activity = activity;
    }

    public void setGotoPlayListener(OnGotoPlayListener listener) {
        gotoPlayListener = listener;
    }

    public void setCollectListener(OnPageVideoCollectListener listener) {
        collectListener = listener;
    }

    public void setZanListener(OnPageVideoZanListener listener) {
        zanListener = listener;
    }

    public void setCommentListener(OnPageVideoCommentListener listener) {
        commentListener = listener;
    }

    public void setShareListener(OnPageVideoShareListener listener) {
        shareListener = listener;
    }

    /** Plays a TV channel live: its first stream, else its play url. */
    public void setLiveSource(Channel channel) {
        play(channelUrl(channel), channel.getPlay_name());
    }

    /** Plays a radio channel live (the same streams, sound only). */
    public void setAudioSource(Channel channel) {
        play(channelUrl(channel), channel.getPlay_name());
    }

    /** Plays a past programme from its review streams. */
    public void setReviewSource(List<Stream> streams, String name, int index) {
        play(streams.get(index).getPlayUrl(), name);
    }

    /** Plays a past radio programme from its review streams. */
    public void setAudioReviewSource(List<Stream> streams, String name, int index) {
        play(streams.get(index).getPlayUrl(), name);
    }

    /** Plays a video's segment, the stream at index. */
    public void setVodContent(Content content, Segment segment, int index) {
        play(segment.getStreamList().get(index).getPlayUrl(), content.getTitle());
    }

    public void stop() {
        player.release();
    }

    private static String channelUrl(Channel channel) {
        List<Stream> streams = channel.getBitStreams();
        if (streams != null && !streams.isEmpty()) {
            return streams.get(0).getPlayUrl();
        }
        return channel.getChannel_playUrl();
    }

    private void play(String url, String title) {
        player.setUp(url, false, title);
        player.startPlayLogic();
        if (gotoPlayListener != null) {
            gotoPlayListener.onGotoPlay();
        }
    }

    @Override
    public boolean onClickBackKey() {
        return activity != null && GSYVideoManager.backFromWindowFull(activity);
    }

    @Override
    public void onResume() {
        player.onVideoResume();
    }

    @Override
    public void onPause() {
        player.onVideoPause();
    }

    @Override
    public void onDestroy() {
        player.release();
    }
}
