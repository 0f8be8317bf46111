/*
 * Shows one points record: the change in points, a description and the time it was created.
 * setData colors the change and the description by the sign found in the score string, while the
 * time keeps its layout color.
 */
package cn.solmelio.dmggpt.ui.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.solmelio.dmggpt.R;
import cn.solmelio.dmggpt.bean.Integral;

import com.tj.tjbase.utils.imageloaderutils.ImageLoaderInterface;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 积分详情Holder
 */
public class IntegralListHolder extends RecyclerView.ViewHolder implements ImageLoaderInterface {
    @ViewInject(R.id.integral_getscore)
    TextView integral_getscore;
    @ViewInject(R.id.integral_content)
    TextView integral_content;
    @ViewInject(R.id.integral_createtime)
    TextView integral_createtime;

    public IntegralListHolder(View view) {
        super(view);
        x.view().inject(this, view);
    }

    public void setData(Integral beanInfo, Context mContext) {
        if (beanInfo != null) {
            String getscore = beanInfo.getScore();
            //判断是加分还是减分 有"+"  为加分黄色   否则为减分黑色
            if (getscore.contains("+")) {
                integral_content.setTextColor(mContext.getResources().getColor(R.color.yellow_integal));
                integral_getscore.setTextColor(mContext.getResources().getColor(R.color.yellow_integal));

            } else {
                // Both branches set a color because rows are recycled: without the black branch, a
                // reused row would keep the yellow of an earlier gain.
                integral_content.setTextColor(mContext.getResources().getColor(R.color.black));
                integral_getscore.setTextColor(mContext.getResources().getColor(R.color.black));
            }
            integral_getscore.setText(getscore);
            integral_content.setText(beanInfo.getContent());
            integral_createtime.setText(beanInfo.getCreation_time());
        }

    }

}
