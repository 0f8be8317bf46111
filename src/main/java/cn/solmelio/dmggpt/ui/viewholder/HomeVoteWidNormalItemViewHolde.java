/*
 * Binds a vote card from either a Vote or a home-feed Content. Both methods fill the same title,
 * image and start~end time line, using Utils.getTimeMM for each end of the range.
 */
package cn.solmelio.dmggpt.ui.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.solmelio.dmggpt.R;
import cn.solmelio.dmggpt.bean.Content;

import com.tj.tjbase.customview.RatioImageView;
import com.tj.tjbase.utils.Utils;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjvote.Vote;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class HomeVoteWidNormalItemViewHolde extends RecyclerView.ViewHolder {

    @ViewInject(R.id.vote_title)
    private TextView title;
    @ViewInject(R.id.vote_image)
    private RatioImageView image;
    @ViewInject(R.id.vote_time)
    private TextView vote_time;

    public HomeVoteWidNormalItemViewHolde(View itemView) {
        super(itemView);
        x.view().inject(this, itemView);
    }

    public void setData(Vote vote, Context context) {
        GlideUtils.loaderImage(context, vote.getImage(), image);
        title.setText(vote.getTitle());
        // The range is the two formatted times joined by "~". Neither method checks its item, so
        // callers must pass a non-null one.
        vote_time.setText(Utils.getTimeMM(vote.getStartTime())+"~"+ Utils.getTimeMM(vote.getEndTime()));
    }


    public void setContentHome(Content content,Context context){
        title.setText(content.getTitle());
        // Loads the content's big image URL, while setData takes the vote's single image.
        GlideUtils.loaderImage(context,content.getImgUrlBig(), image);
        vote_time.setText(Utils.getTimeMM(content.getStartTime())+"~"+ Utils.getTimeMM(content.getEndTime()));
    }
}
