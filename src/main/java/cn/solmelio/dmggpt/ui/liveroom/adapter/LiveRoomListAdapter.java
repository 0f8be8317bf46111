/*
 * Lists live room comments, building every row as a LiveRoomViewGuestTemplateListHolder. Each row
 * is bound with its position, its comment, the style type, the Context and the click callbacks.
 * Callbacks and the style type are stored by setters and read at bind time, so they apply to rows
 * bound after they are set. Comments are appended with addContents and removed with clear, and the
 * caller notifies the view.
 */
package cn.solmelio.dmggpt.ui.liveroom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.solmelio.dmggpt.R;
import cn.solmelio.dmggpt.base.App;
import cn.solmelio.dmggpt.bean.Comment;
import cn.solmelio.dmggpt.ui.liveroom.listener.CommentListener;
import cn.solmelio.dmggpt.ui.liveroom.listener.OnClickImage;
import cn.solmelio.dmggpt.ui.viewholder.LiveRoomViewGuestListHolder;
import cn.solmelio.dmggpt.ui.viewholder.LiveRoomViewGuestTemplateListHolder;

import java.util.ArrayList;
import java.util.List;

public class LiveRoomListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Starts empty. getmList returns this same list, so changes made through it change what the
     * adapter shows.
     */
    private List<Comment> mList = new ArrayList<>();
    private Context       mContext;
    private View.OnClickListener      onClickListener;
    private View.OnClickListener      onClickVoid;
    private OnClickImage onClickBigImage;
    private CommentListener commentListener;
    /**
     * Passed unchanged to each holder on bind, and the holder decides what it means.
     */
    private int styleType =0;

    public List<Comment> getmList() {
        return mList;
    }

    public final String TAG = LiveRoomListAdapter.class.getSimpleName();

    public LiveRoomListAdapter() {
    }


    /**
     * This four-argument form also sets the comment listener. The three-argument form leaves any
     * comment listener set earlier in place.
     */
    public void setOnClickListener(View.OnClickListener onClickListener, View.OnClickListener onClickVoid, OnClickImage onClickBigImage  , CommentListener commentListener) {
        this.onClickListener = onClickListener;
        this.onClickVoid = onClickVoid;
        this.onClickBigImage = onClickBigImage;
        this.commentListener = commentListener;
    }
    public void setOnClickListener(View.OnClickListener onClickListener, View.OnClickListener onClickVoid, OnClickImage onClickBigImage) {
        this.onClickListener = onClickListener;
        this.onClickVoid = onClickVoid;
        this.onClickBigImage = onClickBigImage;

    }
    public void addContents(List<Comment> contents) {
        if (this.mList == null) {
            this.mList = new ArrayList<>();
        }
        if (contents != null) {
            this.mList.addAll(contents);
        }
    }

    public void clear() {
        if (this.mList != null) {
            this.mList.clear();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Overwritten on every creation with the current parent's Context, which later binds then
        // use.
        mContext = parent.getContext();
        View view = null;
        // TV module builds use the white-black layout and other builds use the white layout, with
        // the same holder class either way.
        if (App.getInstance().isTvModule()){
            view =
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.live_room_gr_list_item_layout_style_white_black, parent, false);
            return new LiveRoomViewGuestTemplateListHolder(mContext, view);
        }
        view =
            LayoutInflater.from(parent.getContext()).inflate(R.layout.live_room_gr_list_item_layout_style_white, parent, false);
        //多模版
        return new LiveRoomViewGuestTemplateListHolder(mContext, view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof LiveRoomViewGuestTemplateListHolder) {
            ((LiveRoomViewGuestTemplateListHolder) holder).setData(position,getItem(position),styleType, mContext, onClickListener, onClickVoid, onClickBigImage, commentListener);
        } else if (holder instanceof LiveRoomViewGuestListHolder) {
            ((LiveRoomViewGuestListHolder) holder).setData(getItem(position), onClickListener, onClickVoid, onClickBigImage);
        }


    }

    /**
     * Out-of-range positions throw from the list.
     */
    public Comment getItem(int position) {
        if (mList != null) {
            return mList.get(position);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        if (mList != null) {
            return mList.size();
        }
        return 0;
    }

    public void setStyleType(int styleType){
        this.styleType = styleType;
    }

}
