/*
 * Lists RainbowBean items and drives once-a-second countdown updates for live items. A Timer
 * started in the constructor runs CountTimeTask on a background thread. The task posts one message
 * per live item in state "1" to a main-thread Handler, which calls notifyItemChanged with a
 * payload. Payload binds only refresh a RainbowLiveViewHolder's countdown, while full binds wire
 * the holder to this adapter and its video helpers. destroy stops the timer and drops the handler.
 */
package cn.solmelio.dmggpt.ui.liveroom.adapter;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.rainbow.adapter.BaseRainbowAdapter;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.rainbow.bean.RainbowLiveBean;
import com.tj.tjbase.rainbow.factory.RainbowContentTypeFactory;
import com.tj.tjbase.rainbow.viewholder.RainbowLiveViewHolder;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class LiveRainbowListAdapter extends BaseRainbowAdapter {

    public static final String TAG = "LiveRainbowListAdapter";

    private List<RainbowBean> list;


    public LiveRainbowListAdapter(List<RainbowBean> list) {
        this.list = list;
        // The timer starts with zero delay and a 1000 ms period, so ticks begin at construction,
        // before the adapter is attached to any view.
        this.mTask = new CountTimeTask();
        this.mTimer = new Timer();
        mTimer.schedule(mTask, 0, 1000);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType equals the position (see getItemViewType), so each holder is built from that
        // position's bean type. "1_4_4" is passed through to the factory as given.
        RecyclerView.ViewHolder viewHolder = RainbowContentTypeFactory.getViewHolder(parent, list.get(viewType).getTypeContent(), "1_4_4");
        return viewHolder;
    }

    private static final int MSG_WHAT = 101;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // An empty payload list means a full rebind. The "update-time" payload sent by the handler
        // takes the short path below.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
            return;
        }
        // Holders that are not live holders ignore payload updates.
        if (holder != null && holder instanceof RainbowLiveViewHolder) {
            ((RainbowLiveViewHolder) holder).countDownTime();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder!=null){
            // Each bound holder is marked non-recyclable.
            holder.setIsRecyclable(false);
        }


        // A full bind gives the holder a reference to this adapter and the base adapter's shared
        // small-video helper and builder before setting its item.
        if (holder instanceof RainbowLiveViewHolder) {
            ((RainbowLiveViewHolder) holder).setAdapter(this);
            ((RainbowLiveViewHolder) holder).setSmallVideoHelper(getSmallVideoHelper());
            ((RainbowLiveViewHolder) holder).setGsySmallVideoHelperBuilder(getGsySmallVideoHelperBuilder());
            ((RainbowLiveViewHolder) holder).setItemData(list.get(position));
        }

    }

    public Object getItem(int position) {
        if (list != null) {
            return list.get(position);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    private Timer         mTimer;
    private CountTimeTask mTask;

    public void destroy() {
        // Pending tick messages are removed first, so none reach notifyItemChanged afterwards. The
        // timer is then cancelled and purged, and the handler cleared, so a task run in progress
        // finds null and stops.
        mHandler.removeMessages(MSG_WHAT);
        if (mTimer != null) {
            mTimer.cancel();
            mTimer.purge();
            mTimer = null;
        }
        mHandler = null;
    }

    /**
     * Bound to the main looper, so notifyItemChanged runs on the UI thread even though messages
     * come from the Timer thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg != null && msg.what == MSG_WHAT) {
                // arg1 holds the list index that CountTimeTask set.
                notifyItemChanged(msg.arg1, "update-time");
            }
        }
    };

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type, which onCreateViewHolder needs
        // in order to index the list.
        return position;
    }

    /**
     * Posts a time-update message each tick for every live item whose state is "1".
     */
    private class CountTimeTask extends TimerTask {

        @Override
        public void run() {

            // Read once into a local, so a destroy that nulls mHandler between the check and the
            // sends cannot cause a null call.
            Handler handler = mHandler;
            if (LiveRainbowListAdapter.this.list == null || LiveRainbowListAdapter.this.list.size() == 0 || handler == null) {
                return;
            }
            RainbowBean bean;
            Message message;
            for (int i = 0; i < list.size(); i++) {
                bean = list.get(i);
                if (bean instanceof RainbowLiveBean) {
                    RainbowLiveBean rainbowLiveBean = (RainbowLiveBean) bean;
                    // Live items with an empty state get no tick. For example, states "1", "0",
                    // "1" at positions 0 to 2 post messages with arg1 0 and 2.
                    if (TextUtils.isEmpty(rainbowLiveBean.getState())) continue;
                    if ("1".equals(rainbowLiveBean.getState())) {
                        message = handler.obtainMessage();
                        message.what = MSG_WHAT;
                        message.arg1 = i;
                        handler.sendMessage(message);
                    }
                }

            }
        }
    }

}
