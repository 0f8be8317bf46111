/*
 * Binds one video Content to a list row that shows an image, title, optional subtitle, duration,
 * play count, like count and a share button. The constructor injects the annotated views with
 * xUtils before sizing the image. setContent fills the views on each bind.
 */
package cn.solmelio.dmggpt.ui.video.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.solmelio.dmggpt.R;
import cn.solmelio.dmggpt.bean.Content;
import cn.solmelio.dmggpt.ui.video.fragment.VideoListFragment;
import cn.solmelio.dmggpt.utils.ViewUtils;

import com.tj.tjbase.utils.gilde.GlideUtils;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class VideoListViewHolder extends RecyclerView.ViewHolder {
    @ViewInject(R.id.video_img)
    ImageView video_img;

    @ViewInject(R.id.video_title)
    TextView video_title;

    @ViewInject(R.id.video_intro)
    TextView video_intro;

    @ViewInject(R.id.video_time)
    TextView video_time;

    @ViewInject(R.id.video_play)
    TextView video_play;

    @ViewInject(R.id.video_share)
    ImageView video_share;

    @ViewInject(R.id.video_zan)
    TextView video_zan;

    public VideoListViewHolder(View view) {
        super(view);
        x.view().inject(VideoListViewHolder.this, itemView);
        // Must run after injection, since video_img is null until then; 16 and 9 are passed as the
        // image's width and height ratio.
        ViewUtils.setViewRate(video_img, 16, 9);
    }

    /**
     * Called on each bind. Counts are appended to an empty string so setText gets text, because a
     * bare int would be read as a string resource id.
     */
    public void setContent(final Content content, Context mContext, VideoListFragment.VideoListClickListener listener) {
        // Both buttons carry the Content as their tag, so the one fragment listener can tell which
        // item was tapped.
        video_share.setTag(content);
        video_zan.setTag(content);
        video_share.setOnClickListener(listener);
        video_zan.setOnClickListener(listener);

        video_title.setText(content.getTitle());

        // An empty subtitle hides the intro line rather than leaving a blank gap.
        if (TextUtils.isEmpty(content.getSubtitle())) {
            video_intro.setVisibility(View.GONE);
        } else {
            video_intro.setVisibility(View.VISIBLE);
            video_intro.setText(content.getSubtitle());
        }

        //时间
        video_time.setText(content.getDuration());
        //播放数
        video_play.setText(content.getPlayCount() + "");
        //赞
        video_zan.setText(content.getTopCount() + "");
        //加载图片
        if (!TextUtils.isEmpty(content.getImgUrl())) {
            // Loads getImgUrlBig only once getImgUrl is non-empty; with no URL the image view is
            // left untouched.
            GlideUtils.loaderImage(mContext, content.getImgUrlBig(), video_img);
        }
    }
}
