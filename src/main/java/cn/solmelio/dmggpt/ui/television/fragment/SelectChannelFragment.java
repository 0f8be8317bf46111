package cn.solmelio.dmggpt.ui.television.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.solmelio.dmggpt.R;
import cn.solmelio.dmggpt.bean.Channel;
import cn.solmelio.dmggpt.ui.handler.OpenHandler;

/**
 * 选台: the channels to switch to. The code lists no channels from the server, so it offers the
 * channel of its arguments ("channel"), which tapped opens again from its start.
 */
public class SelectChannelFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tv_fragment_program_list, container, false);
        LinearLayout llRows = view.findViewById(R.id.ll_tv_rows);
        Channel channel = getArguments() == null ? null : (Channel) getArguments().getSerializable("channel");
        if (channel != null) {
            View row = inflater.inflate(R.layout.tv_program_item, llRows, false);
            ((TextView) row.findViewById(R.id.tv_program_name)).setText(channel.getChannel_name());
            TextView tvAction = row.findViewById(R.id.tv_program_action);
            tvAction.setText("收看");
            tvAction.setOnClickListener(v -> OpenHandler.openLiveDetailActivity(getContext(), channel));
            llRows.addView(row);
        }
        return view;
    }
}
