/*
 * ViewPager adapter that builds one PhotoView per Image on demand and loads its URL with
 * GlideUtils. Each page's view is its own key, so destroyItem simply removes it. Every page shares
 * the single tap listener given at construction.
 */
package cn.solmelio.dmggpt.ui.gallery.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import cn.solmelio.dmggpt.bean.Image;

import com.luck.picture.lib.photoview.OnPhotoTapListener;
import com.luck.picture.lib.photoview.PhotoView;
import com.tj.tjbase.utils.gilde.GlideUtils;

import java.util.List;

/**
 * One zoomable photo per image of a gallery. A tap on a photo goes to the listener.
 */
public class GalleryDetailViewPagerAdapter extends PagerAdapter {

    private Context context;
    private OnPhotoTapListener onPhotoTapListener;
    /**
     * Only stored, so it must be set before the adapter is attached; ImagesActivity does this. A
     * null list means no pages.
     */
    private List<Image> contentList;

    public GalleryDetailViewPagerAdapter(Context context, OnPhotoTapListener onPhotoTapListener) {
        this.context = context;
        this.onPhotoTapListener = onPhotoTapListener;
    }

    public void setContentList(List<Image> contentList) {
        this.contentList = contentList;
    }

    /**
     * Unlike GalleryListAdapter.getItem, this one has no bounds check and does not return null for
     * a bad position.
     */
    public Image getItem(int position) {
        return contentList.get(position);
    }

    @Override
    public int getCount() {
        return contentList == null ? 0 : contentList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A new view is created for each page instantiated; views are not reused between
        // positions.
        PhotoView photoView = new PhotoView(context);
        photoView.setOnPhotoTapListener(onPhotoTapListener);
        GlideUtils.loadImage(photoView, getItem(position).getImgUrl());
        // The page must be added to the container here, because ViewPager expects instantiateItem
        // to attach the view it returns.
        container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return photoView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the page key, so identity comparison is
        // enough.
        return view == object;
    }
}
