/*
 * Lists videos related to one Content. The host passes that content through setContent before the
 * view exists, and onViewCreated sets up the list and requests Api.listContentByEssenceChannel
 * with the content's id, countID and fromFlag. The reply is parsed by
 * JsonParser.getColumnHomePageData2 into the adapter, and a tapped row opens its Content through
 * OpenHandler.
 */
package cn.solmelio.dmggpt.ui.video.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.xutils.common.Callback;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

import java.util.List;

import cn.solmelio.dmggpt.R;
import cn.solmelio.dmggpt.api.Api;
import cn.solmelio.dmggpt.api.JsonParser;
import cn.solmelio.dmggpt.bean.Content;
import cn.solmelio.dmggpt.ui.base.BaseFragment;
import cn.solmelio.dmggpt.ui.handler.OpenHandler;
import cn.solmelio.dmggpt.ui.video.adapter.VideoRetiveListAdapter;

/**
 * 相关视频: the videos related to a video (listContentByEssenceChannel); a row opens its video.
 */
@ContentView(R.layout.video_fragment_relative)
public class VideoRelativeFragment extends BaseFragment {
    @ViewInject(R.id.rv_video_relative)
    private RecyclerView recyclerView;
    /**
     * Set only through setContent and not kept in arguments, so a fragment recreated by the system
     * has null here.
     */
    private Content content;

    public void setContent(Content content) {
        this.content = content;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        VideoRetiveListAdapter adapter = new VideoRetiveListAdapter(context);
        adapter.setItemClickListener(new ItemOnClickListener());
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        // Without a content, the list stays empty and no request is sent.
        if (content == null) {
            return;
        }
        Api.listContentByEssenceChannel(content.getId(), content.getCountID(), content.getFromFlag(), new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                List<Content> related = JsonParser.getColumnHomePageData2(result);
                // A null parse leaves the rows unchanged; an empty list is still set.
                if (related != null) {
                    adapter.setVideoList(related);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * A tapped row; its tag is the Content it shows.
     */
    public class ItemOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            OpenHandler.openContent(context, (Content) v.getTag());
        }
    }
}
