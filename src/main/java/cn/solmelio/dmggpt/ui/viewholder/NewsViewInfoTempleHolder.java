/*
 * Binds one news list row (image, title, type tag, publish time and a subtitle line) from a
 * Content item, a Vote or a HuodongListItem. xUtils injects the views in the constructor, so no
 * binder works before construction finishes. setContext and setIsAD store state that setData
 * reads, so they belong before setData. The vote and activity binders take their own Context and
 * always show the start time with the hit and comment counts hidden.
 */
package cn.solmelio.dmggpt.ui.viewholder;

import android.content.Context;
import android.text.TextUtils;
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

public class NewsViewInfoTempleHolder extends RecyclerView.ViewHolder implements ImageLoaderInterface {
    @ViewInject(R.id.news_image)
    private JImageView image;// 图片
    @ViewInject(R.id.news_title)
    private TextView title;// 标题
    @ViewInject(R.id.icon)
    private TextView icon;// 标签
    @ViewInject(R.id.news_hit_count)
    private TextView news_hit;//阅读数量
    @ViewInject(R.id.news_subtitle)
    private TextView subtitle;//副标题
    @ViewInject(R.id.news_comment_count)
    private TextView news_comment;//评论数量
    @ViewInject(R.id.news_publish_time)
    private TextView publish_time;//发布时间

    /**
     * Context handed to GlideUtils in setData; stays null until setContext is called.
     */
    private Context context;
    /**
     * When true, setData hides the publish time and hit count; the default false shows the time.
     */
    private boolean isAD = false;


    public NewsViewInfoTempleHolder(View v) {
        super(v);
        // Fills every @ViewInject field from the row view by matching resource ids; this must run
        // before any binder touches a view.
        x.view().inject(this, v);
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setData(Content bean) {
        title.setText(bean.getTitle());
        GlideUtils.loaderImage(context, bean.getImgUrl(), image);
        // Content sets the tag view's text and look from its own type.
        bean.setIconType(icon);
        // Rows are recycled, so the else branch must set publish_time back to VISIBLE; without it
        // a row once bound as an ad would keep the time hidden.
        if (isAD) {
            publish_time.setVisibility(View.GONE);
            news_hit.setVisibility(View.GONE);
        } else {
            publish_time.setVisibility(View.VISIBLE);
            // Live rooms, votes and activities show their start time and every other type its
            // publish time; a VOTE item, for example, displays cutDate(startTime).
            if (bean.getTypeContent() == TypeContent.LIVEROOM ||
                    bean.getTypeContent() == TypeContent.VOTE||
                    bean.getTypeContent() == TypeContent.ACTIVITY
            ) {
                publish_time.setText(Utils.cutDate(bean.getStartTime()));
            }else {
                publish_time.setText(Utils.cutDate(bean.getPublishTime()));
            }
        }
        //增加副标题的显示
        if(!TextUtils.isEmpty(bean.getSubtitle())){
            // Falls back from subtitle to summary and then to empty text; the empty case clears
            // text left over from a recycled row.
            subtitle.setText(bean.getSubtitle());
        }else if(!TextUtils.isEmpty(bean.getSummary())){
            subtitle.setText(bean.getSummary());
        }else {
            subtitle.setText("");
        }

    }

    public void setIsAD(boolean isAD) {
        this.isAD = isAD;
    }
    /**
     * Binds a Vote; null data leaves the row as it was. The tag takes the VOTE label, background
     * and colour regardless of the data.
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
            // The colour resource id is resolved through the xUtils application's resources into a
            // colour value, which the next call applies to the tag text.
            int color = x.app().getResources().getColor(typeContent.getColorResId());
            icon.setTextColor(color);
            icon.setVisibility(View.VISIBLE);
            news_hit.setVisibility(View.GONE);
            news_comment.setVisibility(View.GONE);
        }
    }

    /**
     * Same steps as setVoteData for an activity item, using its name, picture and the ACTIVITY tag
     * style.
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
