/*
 * Lays out up to three Content items in one row: two small tiles side by side above one large
 * tile. Each item present gets its title, its image and a click listener that opens it through
 * OpenHandler. A missing small item hides only its own tile; both missing removes the whole double
 * row, and a missing third item removes the large tile.
 */
package cn.solmelio.dmggpt.ui.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.solmelio.dmggpt.R;
import cn.solmelio.dmggpt.bean.Content;
import cn.solmelio.dmggpt.ui.handler.OpenHandler;

import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjbase.utils.imageloaderutils.ImageLoaderInterface;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class ThreeItemViewHolder extends RecyclerView.ViewHolder implements ImageLoaderInterface {
    @ViewInject(R.id.title1)
    private TextView title1;

    @ViewInject(R.id.title2)
    private TextView title2;

    @ViewInject(R.id.title)
    private TextView title;

    @ViewInject(R.id.image1)
    private ImageView image1;

    @ViewInject(R.id.image2)
    private ImageView image2;

    @ViewInject(R.id.image)
    private ImageView image;

    @ViewInject(R.id.icon)
    private TextView icon;

    @ViewInject(R.id.double_item_layout)
    private ViewGroup double_item_layout;

    @ViewInject(R.id.big_layout)
    private ViewGroup big_layout;


    @ViewInject(R.id.layout1)
    private ViewGroup layout1;


    @ViewInject(R.id.layout2)
    private ViewGroup layout2;


    public ThreeItemViewHolder(View v) {
        super(v);
        x.view().inject(this, v);
    }

    public void setData(Content bean1, Content bean2, Content bean3, Context context) {
        // Both null collapses the pair with GONE; a single null falls to the else branch and hides
        // only that tile.
        if (bean1 == null && bean2 == null) {
            double_item_layout.setVisibility(View.GONE);
        } else {
            double_item_layout.setVisibility(View.VISIBLE);
            if (bean1 != null) {
                layout1.setVisibility(View.VISIBLE);
                title1.setText(bean1.getTitle());
                GlideUtils.loaderImage(context, bean1.getImgUrl(), image1);
                // The listener captures the bean of this bind and replaces any listener left by an
                // earlier bind of the recycled view.
                final Content finalBean = bean1;
                layout1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OpenHandler.openContent(v.getContext(), finalBean);
                    }
                });
            } else {
                // INVISIBLE rather than GONE keeps the empty tile's space, so the remaining tile
                // stays where it is.
                layout1.setVisibility(View.INVISIBLE);
            }
            if (bean2 != null) {
                layout2.setVisibility(View.VISIBLE);
                title2.setText(bean2.getTitle());
                GlideUtils.loaderImage(context, bean2.getImgUrl(), image2);
                final Content finalBean = bean2;
                layout2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OpenHandler.openContent(v.getContext(), finalBean);
                    }
                });
            } else {
                layout2.setVisibility(View.INVISIBLE);
            }
        }
        if (bean3 != null) {
            big_layout.setVisibility(View.VISIBLE);
            // Only the large tile shows a type tag, filled by the Content itself.
            bean3.setIconType(icon);
            title.setText(bean3.getTitle());
            GlideUtils.loaderImage(context, bean3.getImgUrl(), image);
            final Content finalBean = bean3;
            // Tapping the large tile opens the third item with the same handler as the small
            // tiles.
            big_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OpenHandler.openContent(v.getContext(), finalBean);
                }
            });
        } else {
            // With no third item the large tile is removed from the layout entirely.
            big_layout.setVisibility(View.GONE);
        }


    }

}
