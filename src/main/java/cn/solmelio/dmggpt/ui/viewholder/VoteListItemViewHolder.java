/*
 * Fills a vote list row from either a Vote or a Content: the title, a cover image loaded through
 * GlideUtils, and a status icon. setData also shows the time range, built by trimming the last
 * three characters from the start and end strings and joining them with a separator. setContent
 * leaves the time text as it was. Views come from xUtils injection in both constructors.
 */
package cn.solmelio.dmggpt.ui.viewholder;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.solmelio.dmggpt.R;
import cn.solmelio.dmggpt.bean.Content;

import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjbase.utils.imageloaderutils.ImageLoaderInterface;
import com.tj.tjvote.Vote;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class VoteListItemViewHolder extends RecyclerView.ViewHolder implements ImageLoaderInterface {
    @ViewInject(R.id.vote_image)
    private ImageView image;
    @ViewInject(R.id.vote_title)
    private TextView title;
    @ViewInject(R.id.vote_time)
    private TextView vote_time;
    @ViewInject(R.id.vote_state_icon)
    private ImageView icon;
    private Resources resources;

    public VoteListItemViewHolder(View itemView) {
        super(itemView);
        x.view().inject(this, itemView);
    }
    public VoteListItemViewHolder(View itemView, Context context) {
        super(itemView);
        x.view().inject(this, itemView);
        // Only this constructor keeps resources; with the single-argument one the field stays
        // null.
        resources = context.getResources();
    }
    public void setData(Context context,Vote vote) {
        title.setText(vote.getTitle());
        // Cuts the last three characters of each time string, so a 19-character value becomes 16
        // characters; a null time throws, and a string shorter than three characters makes
        // substring throw.
        String startTime = vote.getStartTime().substring(0, vote.getStartTime().length() - 3);
        String endTime = vote.getEndTime().substring(0, vote.getEndTime().length() - 3);
        vote_time.setText(startTime + "至" + endTime);
        GlideUtils.loaderImage(context, vote.getImage(), image);
        // Status -1, 1 and 0 pick the will-start, playing and over icons; any other value leaves
        // the icon unchanged, which in a recycled row is the previous item's.
        if(vote.getStatus() == -1){
            icon.setImageResource(R.mipmap.tjuser_willstart);
        }else if(vote.getStatus() == 1){
            icon.setImageResource(R.mipmap.tjuser_playing);
        }else if(vote.getStatus() == 0){
            icon.setImageResource(R.mipmap.tjuser_over);
        }
    }
    /**
     * Uses the same status-to-icon mapping as setData, reading the status from the Content.
     */
    public void setContent(Context context,Content content) {
        title.setText(content.getTitle());
        GlideUtils.loaderImage(context, content.getImgUrlBig(), image);
        if(content.getStatus() == -1){
            icon.setImageResource(R.mipmap.tjuser_willstart);
        }else if(content.getStatus() == 1){
            icon.setImageResource(R.mipmap.tjuser_playing);
        }else if(content.getStatus() == 0){
            icon.setImageResource(R.mipmap.tjuser_over);
        }
    }

}
