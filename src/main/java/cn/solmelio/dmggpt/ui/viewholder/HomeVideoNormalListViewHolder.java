/*
 * Binds one full-width video entry: title, an intro line, duration, play count, like count and the
 * large image. setContent ignores a null item and stores the context. It tags the share and like
 * views with the item, so HomeVideoListClickListener can recover the item and branch on the view
 * id.
 */
package cn.solmelio.dmggpt.ui.viewholder;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.solmelio.dmggpt.R;
import cn.solmelio.dmggpt.bean.Content;
import cn.solmelio.dmggpt.ui.handler.OpenHandler;

import com.tj.tjbase.customview.RatioImageView;
import com.tj.tjbase.utils.gilde.GlideUtils;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class HomeVideoNormalListViewHolder extends RecyclerView.ViewHolder {
    private Context context;

    @ViewInject(R.id.video_share)
    ImageView video_share;
    @ViewInject(R.id.video_zan)
    TextView video_zan;
    @ViewInject(R.id.video_intro)
    TextView video_intro;
    @ViewInject(R.id.video_title)
    TextView video_title;
    @ViewInject(R.id.video_time)
    TextView video_time;
    @ViewInject(R.id.video_play)
    TextView video_play;
    @ViewInject(R.id.video_img)
    RatioImageView video_img;

    public HomeVideoNormalListViewHolder(View itemView) {
        super(itemView);
        x.view().inject(this, itemView);
    }

    public void setContent(Content content, Context context) {
        // A null item returns before any view changes. A recycled holder therefore keeps the
        // previous item's text and image.
        if (content == null) {
            return;
        }
        this.context = context;
        video_share.setTag(content);
        video_zan.setTag(content);
        video_share.setOnClickListener(new HomeVideoListClickListener());
        video_zan.setOnClickListener(new HomeVideoListClickListener());
        video_title.setText(content.getTitle());
        // Subtitle first, then summary, then "". An empty result hides the intro instead of
        // showing a blank line.
        String info = getInfo(content);
        if (!TextUtils.isEmpty(info)){
            video_intro.setVisibility(View.VISIBLE);
            video_intro.setText(info);
        }else {
            video_intro.setVisibility(View.GONE);
        }
        video_time.setText(content.getDuration());
        video_play.setText(""+content.getPlayCount());
        video_zan.setText(""+content.getTopCount());
        // Loads the big image URL, while the grid holders load getImgUrl.
        GlideUtils.loaderImage(context,content.getImgUrlBig(), video_img);
    }

    private String getInfo(Content content) {
        String info = "";
        if (!TextUtils.isEmpty(content.getSubtitle())){
            info = content.getSubtitle();
        }else if (!TextUtils.isEmpty(content.getSummary())){
            info = content.getSummary();
        }

        return info;
    }

    public class  HomeVideoListClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Every tagged view carries its item, so one listener class serves both icons.
            Content content = (Content) v.getTag();
            if (content == null) {return;}
            // Only the share id opens a dialog, and only when the stored context is an Activity.
            switch (v.getId()) {
                case R.id.video_share:
                    if (context instanceof Activity) {
                        OpenHandler.openShareDialog((Activity) context, content, 0);
                    }
                    break;
                case R.id.video_zan:
                    if (content == null) return;
                    break;
            }
        }

    }
}
