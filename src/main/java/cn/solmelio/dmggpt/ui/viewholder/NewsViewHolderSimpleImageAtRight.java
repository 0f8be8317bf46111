/*
 * Binds one Content into a news row with its image on the right: the title, the publish time
 * passed through Utils.cutDate, an image loaded with Glide using the caller's context, and a
 * subtitle line. The subtitle falls back to the summary when the subtitle is empty.
 */
package cn.solmelio.dmggpt.ui.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.solmelio.dmggpt.R;
import cn.solmelio.dmggpt.bean.Content;

import com.tj.tjbase.utils.Utils;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjbase.utils.imageloaderutils.ImageLoaderInterface;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 资讯视图
 */
public class NewsViewHolderSimpleImageAtRight extends RecyclerView.ViewHolder
        implements ImageLoaderInterface {
    @ViewInject(R.id.news_subtitle)
    private TextView subtitle;
    @ViewInject(R.id.news_title)
    private TextView title;
    @ViewInject(R.id.news_publish_time)
    private TextView publish_time;
    @ViewInject(R.id.news_comment_count)
    private TextView news_comment;
    @ViewInject(R.id.news_image)
    private ImageView image;

    public NewsViewHolderSimpleImageAtRight(View itemView) {
        super(itemView);
        // Fills the @ViewInject fields from itemView; setData relies on them being set.
        x.view().inject(this, itemView);
    }

    public void setData(Content content, Context context) {
        title.setText(content.getTitle());
        publish_time.setText(Utils.cutDate(content.getPublishTime()));

        // The image loads through Glide with the context passed to setData, since this holder
        // keeps no context of its own.
        GlideUtils.loaderImage(context , content.getImgUrl(), image);

        // The subtitle is preferred and the summary is the fallback. If both are empty, the
        // subtitle view is cleared.
        if (!TextUtils.isEmpty(content.getSubtitle())) {
            subtitle.setText(content.getSubtitle());
        } else if (!TextUtils.isEmpty(content.getSummary())) {
            subtitle.setText(content.getSummary());
        } else {
            // The holder is reused across items, so without this reset a recycled row would keep
            // the previous item's subtitle.
            subtitle.setText("");
        }
    }

}
