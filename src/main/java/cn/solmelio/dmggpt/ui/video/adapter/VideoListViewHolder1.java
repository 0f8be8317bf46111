/*
 * Binds one video Content to the row that VideoListAdapter uses for style result 192: image,
 * title, optional subtitle, duration, play count and a share button, with no like count. xUtils
 * injects the views in the constructor, and setContent fills them on each bind.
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

public class VideoListViewHolder1 extends RecyclerView.ViewHolder {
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

    public VideoListViewHolder1(View view) {
        super(view);
        x.view().inject(VideoListViewHolder1.this, view);
        // Sizes the image with 4 and 3 as its width and height ratio, after injection has set
        // video_img.
        ViewUtils.setViewRate(video_img, 4, 3);
    }

    /**
     * The play count becomes text by appending an empty string, since setText with an int expects
     * a resource id.
     */
    public void setContent(final Content content, Context mContext, VideoListFragment.VideoListClickListener listener) {
        // The share button carries the Content as its tag for the shared listener to read.
        video_share.setTag(content);
        video_share.setOnClickListener(listener);
        video_title.setText(content.getTitle());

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

        //加载图片
        if (!TextUtils.isEmpty(content.getImgUrl())) {
            // Loads the big image only when getImgUrl is non-empty.
            GlideUtils.loaderImage(mContext, content.getImgUrlBig(), video_img);
        }
    }
}
