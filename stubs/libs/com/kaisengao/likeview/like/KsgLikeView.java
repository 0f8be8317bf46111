// Stand-in for KsgLikeView (not the library): each favor adds one of the given images, which
// floats up and fades, then is removed.
package com.kaisengao.likeview.like;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class KsgLikeView extends FrameLayout {

    private final List<Integer> likeImages = new ArrayList<>();
    private final Random random = new Random();

    public KsgLikeView(Context context) {
        super(context);
    }

    public KsgLikeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addLikeImage(int resId) {
        likeImages.add(resId);
    }

    public void addFavor() {
        if (likeImages.isEmpty()) {
            return;
        }
        final ImageView item = new ImageView(getContext());
        item.setImageResource(likeImages.get(random.nextInt(likeImages.size())));
        addView(item, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        // The image rises straight up, while the library's likes drift up along a curved path.
        item.animate().translationY(-getHeight() * 0.8f).alpha(0f).setDuration(2000)
                .withEndAction(() -> removeView(item));
    }
}
