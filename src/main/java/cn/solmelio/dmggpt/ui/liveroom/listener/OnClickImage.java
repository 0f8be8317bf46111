/*
 * Opens an image viewer when a view is clicked. The image URLs come from the clicked view's tag,
 * which can be a list or a single string, and the start index comes from setIndex. onImageClick
 * does the same for a list passed in directly.
 */
package cn.solmelio.dmggpt.ui.liveroom.listener;

import android.content.Context;
import android.view.View;

import cn.solmelio.dmggpt.ui.handler.OpenHandler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 点击图片事件
 */
public class OnClickImage implements View.OnClickListener {

    /**
     * A weak reference does not keep the context alive. The field stays null when the constructor
     * gets null, and then clicks do nothing.
     */
    private WeakReference<Context> mContext;

    int index;

    public OnClickImage(Context context) {
        if (context != null) {
            mContext = new WeakReference<>(context);
        }
    }

    public OnClickImage setIndex(int index) {
        this.index = index;
        return this;
    }

    @Override
    public void onClick(View v) {
        if (mContext == null) {
            return;
        }
        Context context = mContext.get();
        if (context == null) {
            return;
        }
        if (v.getTag() != null) {
            ArrayList<String> list = new ArrayList<>();
            // A tag of any other type leaves the list empty, so nothing is opened.
            if (v.getTag() instanceof List) {
                list.addAll((List<? extends String>) v.getTag());
            } else if (v.getTag() instanceof String) {
                list.add((String) v.getTag());
            }
            if (list.size() > 0) {
                OpenHandler.openImagesActivity(context, list, index);
            }
        }
    }

    public void onImageClick(Context context, List<String> imageList, int pos) {
        if (imageList == null || imageList.size() == 0) {
            return;
        }
        int length = imageList.size();
        int index = pos;
        // A position past the end falls back to the first image. For example, pos 5 with 3 images
        // opens index 0. A negative pos is passed through unchanged.
        if (pos >= length) {
            index = 0;
        }
        ArrayList<String> images = new ArrayList<>();
        images.addAll(imageList);
        OpenHandler.openImagesActivity(context, images, index);
    }
}
