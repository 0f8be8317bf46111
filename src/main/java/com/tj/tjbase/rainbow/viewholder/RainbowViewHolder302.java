/*
 * Binds a card whose topics arrive as a JSON string on the style card bean. After the base
 * binding, the string is parsed into a topic list and only its first entry is shown. That topic's
 * background fills the cover image and its contents feed a vertical nested list. Both the "more"
 * text and the cover open the topic screen through the circle provider, passing the topic
 * serialized back to JSON.
 */
package com.tj.tjbase.rainbow.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.tj.tjbase.R;
import com.tj.tjbase.bean.OneTopicBean;
import com.tj.tjbase.rainbow.adapter.OneTopicAdapter;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.route.tjcircle.wrap.TJCircleProviderImplWrap;
import com.tj.tjbase.utils.GsonTool;
import com.tj.tjbase.utils.gilde.GlideUtils;

import java.util.List;

public class RainbowViewHolder302 extends BaseRainbowTextViewHolder {

    private TextView tvMore;
    private RecyclerView recyclerView;

    protected ImageView ivCover;

    public RainbowViewHolder302(LayoutInflater inflater, ViewGroup parent) {
        // Inflates with attachToRoot false, because the RecyclerView attaches the item view
        // itself.
        this(inflater.inflate(R.layout.item_rainbow_3_0_2_layout, parent, false));
    }

    public RainbowViewHolder302(@NonNull View itemView) {
        super(itemView);
        recyclerView = (RecyclerView) itemView.findViewById(R.id.recycler_view);
        ivCover = (ImageView) itemView.findViewById(R.id.iv_cover);
        tvMore = (TextView) itemView.findViewById(R.id.tv_more);
    }

    @Override
    public void setItemData(RainbowBean bean) {
        super.setItemData(bean);

        String oneTopicStr = bean.styleCardBean.oneTopicList;
        List<OneTopicBean> oneTopicList = GsonTool.fromJsonList(oneTopicStr, OneTopicBean.class);
        // With no topic parsed the cover, list and click handlers from any previous bind are
        // cleared before returning.
        if (oneTopicList == null || oneTopicList.size() < 1) {
            ivCover.setImageDrawable(null);
            recyclerView.setAdapter(null);
            tvMore.setOnClickListener(null);
            ivCover.setOnClickListener(null);
            return;
        }
        // Any topics after the first are ignored; the size check above guarantees that index 0
        // exists.
        OneTopicBean oneTopicBean = oneTopicList.get(0);

        GlideUtils.loaderRoundImage(oneTopicBean.getBgPic(), ivCover, 0);

        // A new layout manager and adapter are set on every bind, so a recycled holder never keeps
        // the previous item's contents.
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), RecyclerView.VERTICAL, false));
        OneTopicAdapter adapter = new OneTopicAdapter(oneTopicBean.getContents());
        recyclerView.setAdapter(adapter);

        tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The topic captured by this bind is serialized when the click happens, so each
                // click sends the topic of the bind that set the listener.
                TJCircleProviderImplWrap.getInstance().launchTopic(v.getContext(),new Gson().toJson(oneTopicBean));
            }
        });
        ivCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TJCircleProviderImplWrap.getInstance().launchTopic(view.getContext(),new Gson().toJson(oneTopicBean));

            }
        });
    }
}
