/*
 * Shows a summary string in one text view. setContent_info stores the text, and onViewCreated
 * copies it into the injected view.
 */
package cn.solmelio.dmggpt.ui.video.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

import cn.solmelio.dmggpt.R;
import cn.solmelio.dmggpt.ui.base.BaseFragment;

/**
 * 简介: the video's summary text.
 */
@ContentView(R.layout.video_fragment_info)
public class VideoInfoFragment extends BaseFragment {
    @ViewInject(R.id.tv_video_info)
    private TextView tvInfo;
    private String contentInfo;

    /**
     * Takes effect only if called before the view is created; a later call is shown only when the
     * view is built again.
     */
    public void setContent_info(String contentInfo) {
        this.contentInfo = contentInfo;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A null summary shows an empty view.
        tvInfo.setText(contentInfo);
    }
}
