/*
 * Builds a channel's schedule screen: a strip of four date tabs and, for the tapped date, rows
 * fetched through MMSApi and parsed by JsonParser. Each row's action depends on how the
 * programme's time window compares with now: ended rows get reviewListener, the airing row gets
 * liveListener, and later rows get reservationListener, with their reservation state read from
 * ReservationDao. The host activity reports what plays through setIndex, setIsLivePlay and
 * onGotoPlay, and showPlaying marks the playing row again whenever the rows or that state change.
 * The three listeners arrive only through newInstance and live in fields, not in the arguments
 * Bundle.
 */
package cn.solmelio.dmggpt.ui.television.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.solmelio.dmggpt.R;
import cn.solmelio.dmggpt.api.JsonParser;
import cn.solmelio.dmggpt.api.MMSApi;
import cn.solmelio.dmggpt.bean.Program;
import cn.solmelio.dmggpt.db.ReservationDao;
import cn.solmelio.dmggpt.ui.television.activity.TVDetailActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.xutils.common.Callback;
import org.xutils.ex.DbException;

/**
 * 节目单 of a channel (argument "channel_id") by date: the dates from two days back to tomorrow, and
 * the chosen date's programmes (MMS getOneDayScheduleByChannelid). A programme that has ended plays
 * back, the one on air plays live, a later one can be reserved (已预约 once reserved). The row that
 * plays is marked.
 */
public class ProgramDateFragment extends Fragment {
    /**
     * The loop runs DAYS_BACK + 2 = 4 times, so the tabs cover two days back, today and tomorrow.
     */
    private static final int DAYS_BACK = 2;
    private View.OnClickListener liveListener;
    private View.OnClickListener reviewListener;
    private View.OnClickListener reservationListener;
    private TVDetailActivity activity;
    private LinearLayout llDates;
    private LinearLayout llRows;
    private TextView tvReserveNext;
    /**
     * Row position of the programme the host plays back; it is compared only while the date shown
     * equals playDate.
     */
    private int index;
    /**
     * While true, the on-air row is marked instead of the row at index.
     */
    private boolean isLivePlay = true;
    /**
     * Row of the programme airing when the rows were last built; -1 when none airs or the list is
     * empty.
     */
    private int onAirIndex = -1;
    /**
     * The yyyy-MM-dd date last requested; replies for any other date are dropped.
     */
    private String date;
    /**
     * The date that was shown when index was set, so a played-back row is marked only on its own
     * day.
     */
    private String playDate;

    public static ProgramDateFragment newInstance(View.OnClickListener liveListener, View.OnClickListener reviewListener,
                                                  View.OnClickListener reservationListener) {
        ProgramDateFragment fragment = new ProgramDateFragment();
        fragment.liveListener = liveListener;
        fragment.reviewListener = reviewListener;
        fragment.reservationListener = reservationListener;
        return fragment;
    }

    public void setActivity(TVDetailActivity activity) {
        this.activity = activity;
    }

    public void setIndex(int index) {
        this.index = index;
        // Captures the date shown at this moment, so switching tabs later does not move the mark
        // to the same position on another day.
        this.playDate = date;
        showPlaying();
    }

    public void setIsLivePlay(boolean isLivePlay) {
        this.isLivePlay = isLivePlay;
        showPlaying();
    }

    /** A new source started playing: mark the row that plays. */
    public void onGotoPlay() {
        showPlaying();
    }

    /** The screen's reservation notice was tapped: reserve the next programme of the day shown. */
    public void setNoticeClick() {
        // tvReserveNext is the action view of the first upcoming programme; it is null before rows
        // load and when the day has no later programme, so the tap does nothing then.
        if (tvReserveNext != null) {
            tvReserveNext.performClick();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tv_fragment_program_list, container, false);
        llDates = view.findViewById(R.id.ll_tv_dates);
        llRows = view.findViewById(R.id.ll_tv_rows);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Calendar day = Calendar.getInstance();
        // Calendar handles month and year boundaries; for example, if today is the 1st, the first
        // tab is the second-to-last day of the previous month.
        day.add(Calendar.DAY_OF_MONTH, -DAYS_BACK);
        for (int i = 0; i <= DAYS_BACK + 1; i++) {
            final String value = format.format(day.getTime());
            TextView tvDate = new TextView(getContext());
            // substring(5) drops the "yyyy-" prefix and leaves "MM-dd", which loadDate later
            // matches against the full date.
            tvDate.setText(value.substring(5));
            tvDate.setGravity(Gravity.CENTER);
            tvDate.setPadding(0, 24, 0, 24);
            tvDate.setBackgroundResource(R.drawable.live_room_gift_item_bg);
            tvDate.setOnClickListener(v -> loadDate(value));
            llDates.addView(tvDate, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        // The first request is for today, so today's tab starts selected.
        loadDate(format.format(Calendar.getInstance().getTime()));
        return view;
    }

    private void loadDate(final String date) {
        this.date = date;
        for (int i = 0; i < llDates.getChildCount(); i++) {
            // A tab is selected when the full date ends with its "MM-dd" label; the four tabs span
            // less than a year, so only one label can match.
            llDates.getChildAt(i).setSelected(date.endsWith(((TextView) llDates.getChildAt(i)).getText().toString()));
        }
        MMSApi.getOneDayScheduleByChannelid(channelId(), date, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // A late reply for a date the user has already left is ignored, and a null llRows
                // means the view was never built.
                if (date.equals(ProgramDateFragment.this.date) && llRows != null) {
                    showPrograms(JsonParser.getOneDayScheduleByChannelid(result));
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (date.equals(ProgramDateFragment.this.date) && llRows != null) {
                    // A failed request clears the rows, leaving no on-air row and no reserve
                    // target.
                    showPrograms(null);
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    private void showPrograms(List<Program> programs) {
        llRows.removeAllViews();
        tvReserveNext = null;
        // The state is reset before rebuilding so that a day with no airing or upcoming programme
        // keeps -1 and null.
        onAirIndex = -1;
        long now = System.currentTimeMillis();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; programs != null && i < programs.size(); i++) {
            Program program = programs.get(i);
            program.setIndex(i);
            long start = program.getStartTimeFormatMS();
            // Duration is read as seconds in text form; for example, a start of S ms with duration
            // "1800" ends at S + 1,800,000 ms.
            long end = start + Long.parseLong(program.getDuration()) * 1000;
            // A programme whose end equals now counts as ended; one with start ≤ now < end is on
            // air; any other is upcoming.
            if (end <= now) {
                addRow(inflater, program, "回看", reviewListener);
            } else if (start <= now) {
                // If several programmes overlap now, the last one in list order becomes the on-air
                // row.
                onAirIndex = i;
                addRow(inflater, program, "直播", liveListener);
            } else {
                // Each upcoming row queries the database with its own start time.
                TextView action = addRow(inflater, program, isReserved(start) ? "已预约" : "预约", reservationListener);
                // Only the first upcoming row in list order becomes the target of setNoticeClick.
                if (tvReserveNext == null) {
                    tvReserveNext = action;
                }
            }
        }
        // The rows and onAirIndex have just changed, so the playing mark is redrawn.
        showPlaying();
    }

    private int channelId() {
        // Without arguments, channel 0 is used.
        return getArguments() == null ? 0 : getArguments().getInt("channel_id");
    }

    private boolean isReserved(long start) {
        try {
            // Any stored record counts as reserved; a DbException is logged and treated as not
            // reserved.
            return new ReservationDao().isReservated(channelId(), start) != null;
        } catch (DbException e) {
            e.printStackTrace();
            return false;
        }
    }

    private TextView addRow(LayoutInflater inflater, Program program, String action, View.OnClickListener listener) {
        View row = inflater.inflate(R.layout.tv_program_item, llRows, false);
        ((TextView) row.findViewById(R.id.tv_program_name)).setText(program.getName());
        TextView tvAction = row.findViewById(R.id.tv_program_action);
        tvAction.setText(action);
        // The tag carries the Program so that the shared listener can tell which programme was
        // tapped.
        tvAction.setTag(program);
        tvAction.setOnClickListener(listener);
        llRows.addView(row);
        return tvAction;
    }

    private void showPlaying() {
        for (int i = 0; llRows != null && i < llRows.getChildCount(); i++) {
            // Live mode marks onAirIndex; otherwise the row at index is marked, but only on
            // playDate. For example, index 3 set on date D marks nothing after switching to
            // another date.
            llRows.getChildAt(i).setSelected(isLivePlay ? i == onAirIndex : date.equals(playDate) && i == index);
        }
    }
}
