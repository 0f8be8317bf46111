/*
 * Only holds the views of one row (an image, a title, a type label and a video icon), injected by
 * xUtils in the constructor; the code that uses this holder fills them, since it has no binding
 * method of its own.
 */
package cn.solmelio.dmggpt.ui.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.solmelio.dmggpt.R;
import cn.solmelio.dmggpt.ui.adapter.UViewHolder;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class MybaoliaoViewHolder extends UViewHolder {

    @ViewInject(R.id.mybaoliao_img)
    public ImageView imageView;
    @ViewInject(R.id.mybaoliao_title)
    public TextView titleText;
    @ViewInject(R.id.mybaoliao_type)
    public TextView typeView;
    @ViewInject(R.id.mybaoliao_isvideo_icon)
    public ImageView videoIcon;

    public MybaoliaoViewHolder(View holderView) {
        super(holderView);
        // Uses holderView rather than a field of the superclass, so the injected fields come from
        // the view passed in here.
        x.view().inject(this, holderView);
    }
}
