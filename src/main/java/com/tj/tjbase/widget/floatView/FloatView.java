/*
 * Wraps a player view in the layout_float_view_audio shell so it can sit over an activity's
 * content. The constructor inflates the shell, and addPlayerView moves the player into the
 * content_wrap container and attaches the shell to this frame.
 */
package com.tj.tjbase.widget.floatView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.tj.tjbase.R;

/**
 * 悬浮窗播放器容器
 */
public class FloatView extends FrameLayout {

    private static final String TAG = "FloatView";

    private Context mContext;
    private View floatView;
    private RelativeLayout rlContent;

    public FloatView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        mContext = getContext();
        floatView = LayoutInflater.from(getContext()).inflate(R.layout.layout_float_view_audio, null);
        rlContent = floatView.findViewById(R.id.content_wrap);
        // An empty click listener makes content_wrap clickable, so taps on the player area are
        // consumed instead of reaching views underneath.
        rlContent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    public void addPlayerView(View view) {
        if (view != null) {
            ViewGroup parent = (ViewGroup) (view.getParent());
            if (parent != null) {
                // Clears every child of the old parent, not only this view, so the player can be
                // added here without an already-has-a-parent error.
                parent.removeAllViews();
            }
            rlContent.addView(view);
        }
        // Runs even when view is null; call it once per FloatView, since adding the shell again
        // fails because it already has this parent.
        addView(floatView);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }
}
