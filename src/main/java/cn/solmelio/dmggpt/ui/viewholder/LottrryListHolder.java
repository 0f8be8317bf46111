/*
 * Binds one prize record (a Content) into a "my winnings" row: award name, title, time, award, a
 * status label, a collapsible rule text and an image. setData fills the texts, styles the status
 * label from getStatus, and decides whether the rule toggle appears. The toggle's click listener
 * then flips the rule text between shown and hidden, swapping the arrow icon to match.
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
import cn.solmelio.dmggpt.utils.ViewUtils;

import com.tj.tjbase.utils.imageloaderutils.ImageLoaderInterface;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 民意 我的中奖记录
 */
public class LottrryListHolder extends RecyclerView.ViewHolder implements ImageLoaderInterface {
    @ViewInject(R.id.mylottery_tv_title)
    public TextView tvTitle;
    @ViewInject(R.id.mylottery_tv_info)
    public TextView tvinfo;
    @ViewInject(R.id.mylottery_tv_subName)
    public TextView tvSubname;
    @ViewInject(R.id.mylottery_image)
    public ImageView image;
    @ViewInject(R.id.mylottery_tv_time)
    public TextView tvtime;
    @ViewInject(R.id.mylottery_tv_state)
    public TextView tvstate;
    @ViewInject(R.id.rule_show)
    private ImageView rule_show;
    @ViewInject(R.id.awardrule)
    private TextView tv_awardrule;


    public LottrryListHolder(View itemView) {
        super(itemView);
        // Fills the @ViewInject fields from itemView; setData relies on them being set.
        x.view().inject(this, itemView);
    }

    public void setData(Content data, Context context) {
        tvTitle.setText(data.getAwardName());
        tvinfo.setText(data.getTitle());
        tvtime.setText(data.getStartTime());
        tvSubname.setText(data.getAward());

        // -1 hides the label. 0 shows "未兑换" in red. 1 and 2 share one branch that shows "已完成" in
        // gray. Any other value matches no case, so the label keeps its state from a previous
        // bind.
        switch (data.getStatus()) {
            case -1:
                tvstate.setVisibility(View.GONE);
                break;
            case 0:
                tvstate.setVisibility(View.VISIBLE);
                tvstate.setTextColor(context.getResources().getColor(R.color.ec_catege_name_red));
                tvstate.setText("未兑换");
                break;
            case 1:
            case 2:
                tvstate.setVisibility(View.VISIBLE);
                tvstate.setTextColor(context.getResources().getColor(R.color.live_state_gray_color));
                tvstate.setText("已完成");
                break;
        }
        // A non-empty rule shows the toggle and fills the rule text. This branch does not change
        // the rule text's own visibility, so whether it is shown depends on its current state.
        if(!TextUtils.isEmpty(data.getAwardRule())){
            rule_show.setVisibility(View.VISIBLE);
            tv_awardrule.setText(data.getAwardRule());
        }else {
            rule_show.setVisibility(View.GONE);
            tv_awardrule.setVisibility(View.GONE);
            // With no rule, the icon is reset to the down arrow, matching the hidden rule text.
            rule_show.setBackgroundResource(R.mipmap.tjuser_exchange_down_icon);
        }
        // The toggle flips the rule text's current visibility: the down icon when it is hidden,
        // the up icon when it is shown. setData hides the rule text only when there is no rule.
        rule_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(tv_awardrule.getVisibility()== View.VISIBLE){
                    tv_awardrule.setVisibility(View.GONE);
                    rule_show.setBackgroundResource(R.mipmap.tjuser_exchange_down_icon);
                }else {
                    tv_awardrule.setVisibility(View.VISIBLE);
                    rule_show.setBackgroundResource(R.mipmap.tjuser_exchange_up_icon);
                }
            }
        });

        // imageLoader and optionsEmpty come from ImageLoaderInterface, since this class declares
        // neither.
        imageLoader.displayImage(data.getResourceUrl(), image, optionsEmpty);
        // Called with 4 and 3 on every bind, after the image load has been started.
        ViewUtils.setViewRate(image, 4, 3);

    }
}
