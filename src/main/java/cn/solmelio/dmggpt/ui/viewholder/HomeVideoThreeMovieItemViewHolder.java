/*
 * Binds a row of three movie cards. Each card is filled from its own Content, or blanked when that
 * item is null. The same steps repeat for each index: title, duration, a subtitle-or-summary line,
 * the image, and a tap handler that opens the item. There is no share icon and no stored context.
 * The caller's context only loads images, while taps use the clicked view's context.
 */
package cn.solmelio.dmggpt.ui.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.solmelio.dmggpt.R;
import cn.solmelio.dmggpt.bean.Content;
import cn.solmelio.dmggpt.ui.handler.OpenHandler;

import com.tj.tjbase.customview.RatioImageView;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjbase.utils.imageloaderutils.ImageLoaderInterface;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class HomeVideoThreeMovieItemViewHolder extends RecyclerView.ViewHolder implements ImageLoaderInterface {

    @ViewInject(R.id.rel_one)
    private ViewGroup layout1;
    @ViewInject(R.id.image_one)
    private RatioImageView image1;
    @ViewInject(R.id.during_item_one)
    private TextView during1;
    @ViewInject(R.id.title_one)
    private TextView title1;
    @ViewInject(R.id.sub_info_one)
    private TextView sub1;
    @ViewInject(R.id.rel_two)
    private ViewGroup layout2;
    @ViewInject(R.id.image_two)
    private RatioImageView image2;
    @ViewInject(R.id.during_item_two)
    private TextView during2;
    @ViewInject(R.id.title_two)
    private TextView title2;
    @ViewInject(R.id.sub_info_two)
    private TextView sub2;
    @ViewInject(R.id.rel_three)
    private ViewGroup layout3;
    @ViewInject(R.id.image_three)
    private RatioImageView image3;
    @ViewInject(R.id.during_item_three)
    private TextView during3;
    @ViewInject(R.id.title_three)
    private TextView title3;
    @ViewInject(R.id.sub_info_three)
    private TextView sub3;

    public HomeVideoThreeMovieItemViewHolder(View rootView) {
        super(rootView);
        // Fills every @ViewInject field from rootView by resource id. The fields stay null until
        // this call.
        x.view().inject(this, rootView);
    }


    public void setData(final Content content1,final Content content2,final Content content3,Context context) {
        // The card is set back to VISIBLE because an earlier bind with a null item may have left
        // it INVISIBLE.
        if (content1 != null) {
            layout1.setVisibility(View.VISIBLE);
            during1.setVisibility(View.VISIBLE);
            title1.setText(content1.getTitle());
            during1.setText(content1.getDuration());
            // Subtitle wins over summary. An empty result hides the line rather than leaving a
            // blank row under the title.
            String subTitle1 = getSubInfo(content1);
            if (!TextUtils.isEmpty(subTitle1)) {
                sub1.setText(subTitle1);
                sub1.setVisibility(View.VISIBLE);
            } else {
                sub1.setVisibility(View.GONE);
            }

            GlideUtils.loaderImage(context, content1.getImgUrl(), image1);
            // Captures content1. Each bind installs a new listener, so a tap opens the item bound
            // last.
            layout1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OpenHandler.openContent(view.getContext(),content1);
                }
            });
        } else {
            // A null card is hidden, along with its subtitle and duration.
            layout1.setVisibility(View.INVISIBLE);
            sub1.setVisibility(View.GONE);
            during1.setVisibility(View.GONE);
        }

        if (content2 != null) {
            during2.setVisibility(View.VISIBLE);
            layout2.setVisibility(View.VISIBLE);
            title2.setText(content2.getTitle());
            during2.setText(content2.getDuration());
            // The raw subtitle is written first. It is then replaced by the getSubInfo result when
            // that is non-empty, or the view is hidden when it is empty.
            sub2.setText(content2.getSubtitle());
            String subTitle2 = getSubInfo(content2);
            if (!TextUtils.isEmpty(subTitle2)) {
                sub2.setText(subTitle2);
                sub2.setVisibility(View.VISIBLE);
            } else {
                sub2.setVisibility(View.GONE);
            }
            GlideUtils.loaderImage(context, content2.getImgUrl(), image2);
            layout2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OpenHandler.openContent(view.getContext(),content2);
                }
            });
        } else {
            // INVISIBLE keeps the card's space, so the other cards hold their positions. For
            // example, with two items the third slot stays as an empty gap instead of the row
            // reflowing.
            layout2.setVisibility(View.INVISIBLE);
            sub2.setVisibility(View.GONE);
            during2.setVisibility(View.GONE);
        }


        if (content3 != null) {
            during3.setVisibility(View.VISIBLE);
            layout3.setVisibility(View.VISIBLE);
            during3.setText(content3.getDuration());
            title3.setText(content3.getTitle());
            String subTitle3 = getSubInfo(content3);
            if (!TextUtils.isEmpty(subTitle3)) {
                sub3.setText(subTitle3);
                sub3.setVisibility(View.VISIBLE);
            } else {
                sub3.setVisibility(View.GONE);
            }
            GlideUtils.loaderImage(context, content3.getImgUrl(), image3);
            layout3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OpenHandler.openContent(view.getContext(),content3);
                }
            });
        } else {
            // The duration and subtitle are hidden so no stale text shows if the card is made
            // visible again.
            layout3.setVisibility(View.INVISIBLE);
            during3.setVisibility(View.GONE);
            sub3.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the subtitle if it is non-empty, else the summary, else "". TextUtils.isEmpty counts
     * null as empty. Example: subtitle "" and summary "Plot" give "Plot".
     */
    private String getSubInfo(Content content) {
        String info = "";
        if (!TextUtils.isEmpty(content.getSubtitle())) {
            info = content.getSubtitle();
        } else if (!TextUtils.isEmpty(content.getSummary())) {
            info = content.getSummary();
        }
        return info;
    }
}
