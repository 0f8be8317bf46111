/*
 * Binds a plain news list row (image, title, type tag, publish time) from a Content item, a Vote
 * or a HuodongListItem. xUtils injects the views in the constructor. setContext and setIsAD store
 * state that setData reads, so they belong before setData. The vote and activity binders take
 * their own Context and show the start time with the hit and comment counts hidden.
 */
package cn.solmelio.dmggpt.ui.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.solmelio.dmggpt.R;
import cn.solmelio.dmggpt.bean.Content;
import cn.solmelio.dmggpt.bean.HuodongListItem;

import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.utils.Utils;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjbase.utils.imageloaderutils.ImageLoaderInterface;
import com.tj.tjvote.Vote;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class NewsViewTempleHolder extends RecyclerView.ViewHolder implements ImageLoaderInterface {
    @ViewInject(R.id.news_image)
    private ImageView image;// 图片
    @ViewInject(R.id.news_title)
    private TextView title;// 标题
    @ViewInject(R.id.icon)
    private TextView icon;// 标签
    @ViewInject(R.id.news_hit_count)
    private TextView news_hit;//阅读数量
    @ViewInject(R.id.news_comment_count)
    private TextView news_comment;//评论数量
    @ViewInject(R.id.news_publish_time)
    private TextView publish_time;//发布时间

    /**
     * Context handed to GlideUtils in setData; null until setContext is called.
     */
    private Context context;
    /**
     * When true, setData hides the publish time and hit count.
     */
    private boolean isAD = false;


    public NewsViewTempleHolder(View v) {
        super(v);
        // Injects the @ViewInject fields from the row view by resource id; every binder depends on
        // it.
        x.view().inject(this, v);
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setData(Content bean) {
        title.setText(bean.getTitle());
        GlideUtils.loaderImage(context, bean.getImgUrl(), image);
        // Content fills the tag view from its own type.
        bean.setIconType(icon);
        // The else branch restores publish_time to VISIBLE so a recycled row that was last bound
        // as an ad shows its time again.
        if (isAD) {
            publish_time.setVisibility(View.GONE);
            news_hit.setVisibility(View.GONE);
        } else {
            publish_time.setVisibility(View.VISIBLE);
            // Live rooms, votes and activities use the start time, all other types the publish
            // time.
            if (bean.getTypeContent() == TypeContent.LIVEROOM ||
                    bean.getTypeContent() == TypeContent.VOTE||
                    bean.getTypeContent() == TypeContent.ACTIVITY
            ) {
                publish_time.setText(Utils.cutDate(bean.getStartTime()));
            }else {
                publish_time.setText(Utils.cutDate(bean.getPublishTime()));
            }
        }
    }

    public void setIsAD(boolean isAD) {
        this.isAD = isAD;
    }
    /**
     * Binds a Vote; null data leaves the row unchanged. The tag always takes the VOTE label and
     * styling.
     */
    public void setVoteData(Context context, Vote data) {
        if (data != null) {
            title.setText(data.getTitle());
            publish_time.setText(Utils.cutDate(data.getStartTime()));
            GlideUtils.loaderImage(context, data.getImage(), image);
            TypeContent typeContent = TypeContent.VOTE;
            icon.setText(typeContent.label());

            icon.setBackgroundResource(typeContent.getIconResId());
            icon.setTextColor(typeContent.getColorResId());
            // Resolves the colour resource id to a colour value through the xUtils application's
            // resources before applying it.
            int color = x.app().getResources().getColor(typeContent.getColorResId());
            icon.setTextColor(color);
            icon.setVisibility(View.VISIBLE);
            news_hit.setVisibility(View.GONE);
            news_comment.setVisibility(View.GONE);
        }
    }

    /**
     * Mirrors setVoteData for an activity item, with its name, picture and the ACTIVITY tag style.
     */
    public void setHuodDongData(Context context, HuodongListItem data) {
        if (data != null) {
            title.setText(data.getActivityName());
            publish_time.setText(Utils.cutDate(data.getStartTime()));
            GlideUtils.loaderImage(context, data.getPictureUrl(), image);
            TypeContent typeContent = TypeContent.ACTIVITY;
            icon.setText(typeContent.label());
            icon.setBackgroundResource(typeContent.getIconResId());
            icon.setTextColor(typeContent.getColorResId());
            int color = x.app().getResources().getColor(typeContent.getColorResId());
            icon.setTextColor(color);
            icon.setVisibility(View.VISIBLE);
            news_hit.setVisibility(View.GONE);
            news_comment.setVisibility(View.GONE);
        }
    }
}
