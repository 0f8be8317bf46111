/*
 * Fills a vote row that always shows the time range, from a Vote through setData or a Content
 * through setContent. Each path loads the image through GlideUtils, sets the title, and writes the
 * start and end times with their last three characters removed, joined by a separator. This row
 * has no status icon.
 */
package cn.solmelio.dmggpt.ui.vote.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.solmelio.dmggpt.R;
import cn.solmelio.dmggpt.bean.Content;

import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjvote.Vote;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class VoteListItemViewHolderShowTime extends RecyclerView.ViewHolder {
    @ViewInject(R.id.vote_image)
    private ImageView image;
    @ViewInject(R.id.vote_title)
    private TextView title;
    @ViewInject(R.id.vote_time)
    private TextView vote_time;
    public VoteListItemViewHolderShowTime(View itemView) {
        super(itemView);
        x.view().inject(this, itemView);
    }
    /**
     * Takes its arguments as (data, context), the reverse of VoteListItemViewHolder.setData.
     */
    public void setData(Vote vote, Context context) {
        GlideUtils.loaderImage(context,vote.getImage(), image);
        title.setText(vote.getTitle());
        // Drops three trailing characters from each time, so an 8-character string becomes 5; a
        // null time, or a string under three characters, makes this throw.
        String startTime = vote.getStartTime().substring(0, vote.getStartTime().length() - 3);
        String endTime = vote.getEndTime().substring(0, vote.getEndTime().length() - 3);
        vote_time.setText(startTime + "至" + endTime);

    }
    public void setContent(Content content, Context context) {
        title.setText(content.getTitle());
        GlideUtils.loaderImage(context,content.getImgUrlBig(), image);
        // Content times are trimmed the same way, so both sources display in the same format.
        String startTime = content.getStartTime().substring(0, content.getStartTime().length() - 3);
        String endTime = content.getEndTime().substring(0, content.getEndTime().length() - 3);
        vote_time.setText(startTime + "至" + endTime);
    }
}
