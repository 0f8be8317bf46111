/*
 * Binds news-style rows from three sources: Content through setData, Vote through setVoteData and
 * HuodongListItem through setHuodDongData. setData lets the Content configure the type badge
 * itself and shows the hit count unless the holder is flagged as an ad. The vote and activity
 * binders set the badge from TypeContent.VOTE or TypeContent.ACTIVITY and hide both counters. The
 * ad flag is holder state, so setIsAD must come before setData to affect that bind.
 */
package cn.solmelio.dmggpt.ui.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.solmelio.dmggpt.R;
import cn.solmelio.dmggpt.bean.Content;
import cn.solmelio.dmggpt.bean.HuodongListItem;

import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.utils.Utils;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjbase.utils.imageloaderutils.ImageLoaderInterface;
import com.tj.tjvote.Vote;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 资讯视图
 */
public class NewsViewHolder extends RecyclerView.ViewHolder implements
        ImageLoaderInterface {
    @ViewInject(R.id.news_title)
    private TextView title;
    @ViewInject(R.id.icon)
    private TextView icon ;
    @ViewInject(R.id.news_hit_count)
    private TextView news_hit;
    @ViewInject(R.id.news_comment_count)
    private TextView news_comment;
    @ViewInject(R.id.news_publish_time)
    private TextView publish_time;
    /**
     * Set only through setContext; setData uses its own context parameter instead.
     */
    private Context context;
    /**
     * Persists across rebinding until setIsAD is called again; it defaults to false, so the row is
     * treated as a non-ad.
     */
    private boolean isAD = false;
    @ViewInject(R.id.news_image)
    private JImageView image;

    public void setContext(Context context) {
        this.context = context;
    }

    public NewsViewHolder(View itemView) {
        super(itemView);
        x.view().inject(this, itemView);
    }

    public void setData(Content content, Context context) {
        title.setText(content.getTitle());
        publish_time.setText(com.tj.tjbase.utils.Utils.cutDate(content.getPublishTime()));

        GlideUtils.loaderImage(context , content.getImgUrl(), image);

        // The Content writes its own type badge into the icon view.
        content.setIconType(icon);

        // String.valueOf makes the counts Strings, so setText does not treat them as resource ids.
        news_hit.setText(String.valueOf(content.getPlayCount()));
        news_comment.setText(String.valueOf(content.getCommentCount()));
        // The comment counter is hidden in both branches; only the hit counter depends on isAD.
        if (isAD) {
            news_hit.setVisibility(View.GONE);
            news_comment.setVisibility(View.GONE);
        } else {
            news_hit.setVisibility(View.VISIBLE);
            news_comment.setVisibility(View.GONE);
        }
    }

    public void setIsAD(boolean isAD) {
        this.isAD = isAD;
    }

    public void setVoteData(Vote vote) {
        title.setText(vote.getTitle());
        publish_time.setText(Utils.cutDate(vote
                .getStartTime()));
        // Vote images go through imageLoader with options from ImageLoaderInterface, whereas
        // setData loads through Glide.
        imageLoader.displayImage(vote.getImage(), image, options);

        TypeContent typeContent = TypeContent.VOTE;
        icon.setText(typeContent.label());
        icon.setBackgroundResource(typeContent.getIconResId());
        icon.setTextColor(typeContent.getColorResId());
        // This call resolves the colour resource through the application's resources and overrides
        // the colour set on the previous line.
        icon.setTextColor(x.app().getResources().getColor(typeContent.getColorResId()));
        // The badge is made visible explicitly, since a row previously bound from a Content may
        // have left it in another state.
        icon.setVisibility(View.VISIBLE);

        news_hit.setVisibility(View.GONE);
        news_comment.setVisibility(View.GONE);
    }


    public void setHuodDongData(HuodongListItem item) {
        title.setText(item.getActivityName());
        publish_time.setText(Utils.cutDate(item.getStartTime()));
        // Activity rows load their picture the same way as vote rows, through imageLoader with the
        // interface's options.
        imageLoader.displayImage(item.getPictureUrl(), image, options);

            TypeContent typeContent = TypeContent.ACTIVITY;
            icon.setText(typeContent.label());
            icon.setBackgroundResource(typeContent.getIconResId());
            icon.setTextColor(typeContent.getColorResId());
            // As in setVoteData, the resolved colour from the app resources replaces the value set
            // just before it.
            icon.setTextColor(x.app().getResources().getColor(typeContent.getColorResId()));
        icon.setVisibility(View.VISIBLE);

        news_hit.setVisibility(View.GONE);
        news_comment.setVisibility(View.GONE);
    }
}
