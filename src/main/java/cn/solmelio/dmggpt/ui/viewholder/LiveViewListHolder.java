/*
 * Binds one live-broadcast Content into a list row: title, start time, a participant count
 * followed by "人参与", a cover image and a status label. The status predicates are checked in the
 * order not-started, playing, complete. The first one that matches shows its label and hides the
 * other two; if none matches, the labels keep whatever visibility a previous bind gave them.
 */
package cn.solmelio.dmggpt.ui.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.solmelio.dmggpt.R;
import cn.solmelio.dmggpt.bean.Content;
import cn.solmelio.dmggpt.utils.ViewUtils;

import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjbase.utils.imageloaderutils.ImageLoaderInterface;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 直播列表视图
 */
public class LiveViewListHolder extends RecyclerView.ViewHolder implements ImageLoaderInterface {
    @ViewInject(R.id.tv_live_title)
    public TextView tvTitle;
    @ViewInject(R.id.tv_live_num)
    public TextView tvAvtiveNum;
    @ViewInject(R.id.tv_live_time)
    public TextView tvStartTiem;
    @ViewInject(R.id.tv_live_nostart)
    public TextView tvStateNotStart;
    @ViewInject(R.id.tv_live_play)
    public TextView tvStatePlay;
    @ViewInject(R.id.tv_live_complete)
    public TextView tvStateComplete;
    @ViewInject(R.id.iv_live_image)
    public ImageView ivImage;

    public LiveViewListHolder(View itemView) {
        super(itemView);
        // Fills the @ViewInject fields from itemView; setData relies on them being set.
        x.view().inject(this, itemView);
    }

    public void setData(Content data, Context context) {
        tvTitle.setText(data.getTitle());
        tvStartTiem.setText(data.getStartTime());
        // String concatenation builds the label; for example, a part count of 12 shows "12人参与".
        tvAvtiveNum.setText(data.getPartCount()+"人参与");
        GlideUtils.loaderImage(context, data.getImgUrl(), ivImage);
        // Runs on every bind, after the cover load has been started.
        ViewUtils.setViewRate(ivImage, 16, 9);
        // The status branches are exclusive and their order matters: if more than one predicate
        // were true, the earlier one would decide the label.
        if (data.iSLiveNotStart()) {
            tvStateNotStart.setVisibility(View.VISIBLE);
            tvStatePlay.setVisibility(View.GONE);
            tvStateComplete.setVisibility(View.GONE);
        } else if (data.iSLivePlay()) {
            tvStatePlay.setVisibility(View.VISIBLE);
            tvStateComplete.setVisibility(View.GONE);
            tvStateNotStart.setVisibility(View.GONE);
        } else if (data.iSLiveComplete()) {
            tvStateComplete.setVisibility(View.VISIBLE);
            tvStatePlay.setVisibility(View.GONE);
            tvStateNotStart.setVisibility(View.GONE);
        }
    }

}
