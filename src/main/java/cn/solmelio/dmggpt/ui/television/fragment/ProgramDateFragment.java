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
import cn.solmelio.dmggpt.bean.Program;
import cn.solmelio.dmggpt.ui.television.activity.TVDetailActivity;

/**
 * 节目单 of a channel (argument "channel"): the programme on air, which plays live, and the next
 * one, which can be reserved. The row that plays is marked.
 */
public class ProgramDateFragment extends Fragment {
    private View.OnClickListener liveListener;
    private View.OnClickListener reservationListener;
    private TVDetailActivity activity;
    private LinearLayout llRows;
    private TextView tvReserveNext;
    private int index;
    private boolean isLivePlay = true;

    public static ProgramDateFragment newInstance(View.OnClickListener liveListener, View.OnClickListener reviewListener,
                                                  View.OnClickListener reservationListener) {
        ProgramDateFragment fragment = new ProgramDateFragment();
        fragment.liveListener = liveListener;
        fragment.reservationListener = reservationListener;
        return fragment;
    }

    public void setActivity(TVDetailActivity activity) {
        this.activity = activity;
    }

    public void setIndex(int index) {
        this.index = index;
        showPlaying();
    }

    public void setIsLivePlay(boolean isLivePlay) {
        this.isLivePlay = isLivePlay;
        showPlaying();
    }

    /** A new source started playing: mark the row on air if it is live. */
    public void onGotoPlay() {
        showPlaying();
    }

    /** The screen's reservation notice was tapped: reserve the next programme. */
    public void setNoticeClick() {
        if (tvReserveNext != null) {
            tvReserveNext.performClick();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tv_fragment_program_list, container, false);
        llRows = view.findViewById(R.id.ll_tv_rows);
        Channel channel = getArguments() == null ? null : (Channel) getArguments().getSerializable("channel");
        if (channel != null) {
            Program current = new Program();
            current.setName(channel.getPlay_name());
            current.setIndex(0);
            addRow(inflater, current, "直播", liveListener);
            if (channel.getNext_program() != null) {
                Program next = channel.getNext_program();
                next.setIndex(1);
                tvReserveNext = addRow(inflater, next, "预约", reservationListener);
            }
        }
        showPlaying();
        return view;
    }

    private TextView addRow(LayoutInflater inflater, Program program, String action, View.OnClickListener listener) {
        View row = inflater.inflate(R.layout.tv_program_item, llRows, false);
        ((TextView) row.findViewById(R.id.tv_program_name)).setText(program.getName());
        TextView tvAction = row.findViewById(R.id.tv_program_action);
        tvAction.setText(action);
        tvAction.setTag(program);
        tvAction.setOnClickListener(listener);
        llRows.addView(row);
        return tvAction;
    }

    private void showPlaying() {
        for (int i = 0; llRows != null && i < llRows.getChildCount(); i++) {
            llRows.getChildAt(i).setSelected(isLivePlay && i == 0 || !isLivePlay && i == index);
        }
    }
}
