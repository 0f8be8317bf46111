/*
 * Binds a vote item into a card with a prefixed title, a participant count, a 16:9 image area and
 * a state badge, and opens the content on tap. The constructors inflate the layout and cache five
 * child views. setItemData must run on each bind because it rewrites text, height, image, badge
 * and listener every time. It differs from the 1-3-1 card in its participant line, in sizing the
 * wrapping container rather than the image, and in using the r10 badge drawables.
 */
package com.tj.tjbase.rainbow.viewholder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tj.tjbase.R;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.rainbow.bean.RainbowVoteBean;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.utils.ViewUtils;
import com.tj.tjbase.utils.gilde.GlideUtils;

public class RainbowViewHolder132 extends BaseRainbowViewHolder {

    /**
     * Badge reflecting the vote state; hidden for an empty or unknown state.
     */
    private TextView tvState;
    protected ImageView ivPhoto;
    protected TextView tvTitle;
    protected TextView tvJoinNum;
    /**
     * Container whose height is set to the 16:9 value on each bind.
     */
    protected View item_view;

    public RainbowViewHolder132(LayoutInflater inflater, ViewGroup parent) {
        this(inflater.inflate(R.layout.item_rainbow_1_3_2_layout, parent, false));
    }

    public RainbowViewHolder132(@NonNull View itemView) {
        super(itemView);
        tvState = itemView.findViewById(R.id.tv_state);
        ivPhoto = itemView.findViewById(R.id.iv_photo);
        tvTitle = itemView.findViewById(R.id.tv_title);
        tvJoinNum = itemView.findViewById(R.id.tv_join_num);
        item_view = itemView.findViewById(R.id.item_view);
    }

    @Override
    public void setItemData(RainbowBean rainbowBean) {
        // The two U+3000 ideographic spaces push the title two full-width blanks to the right.
        tvTitle.setText((char) 12288 + "\u3000" + rainbowBean.getTitle());

        // Throws ClassCastException unless the bean is a RainbowVoteBean; the cast is needed
        // before reading the join count.
        RainbowVoteBean tjVoteBean = (RainbowVoteBean) rainbowBean;
        // Appends "人参与" ("people taking part") to the raw count, for example 12 becomes "12人参与".
        tvJoinNum.setText(tjVoteBean.getJoinNum() + "人参与");

        // The cast requires item_view's parent to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) item_view.getLayoutParams();
        // Height is 9/16 of (screen width − 20dp), for example 9 * 1020 / 16 = 573 px on a 1080px,
        // 3x screen.
        layoutParams.height = 9 * (ViewUtils.getScreenWidth(ivPhoto.getContext()) - ViewUtils.dp2px(ivPhoto.getContext(), 20)) / 16;
        item_view.setLayoutParams(layoutParams);

        if (rainbowBean.getImgList() != null && rainbowBean.getImgList().size() > 0) {
            GlideUtils.loaderRoundImage(rainbowBean.getImgList().get(0), ivPhoto, 2);
        } else {
            GlideUtils.loaderRoundImage("", ivPhoto, 2);
        }

        // States "1" to "3" each set text and background; any other value, empty included, hides
        // the badge but keeps its space.
        if (!TextUtils.isEmpty(tjVoteBean.getState())) {
            tvState.setVisibility(View.VISIBLE);
            if ("1".equals(tjVoteBean.getState())) {
                tvState.setText("即将开始");
                tvState.setBackgroundResource(R.drawable.shape_r10_ccebbe0b);
            } else if ("2".equals(tjVoteBean.getState())) {
                tvState.setText("正在进行");
                tvState.setBackgroundResource(R.drawable.shape_r10_ccd22d26);
            } else if ("3".equals(tjVoteBean.getState())) {
                tvState.setText("已结束");
                tvState.setBackgroundResource(R.drawable.shape_r10_cc333333);
            } else {
                tvState.setVisibility(View.INVISIBLE);
            }
        } else {
            tvState.setVisibility(View.INVISIBLE);
        }

        // Replaced on each bind so the tap always opens the bean bound last.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TJAppProviderImplWrap.getInstance().handleOpenContent(itemView.getContext(), rainbowBean);
            }
        });
    }
}
