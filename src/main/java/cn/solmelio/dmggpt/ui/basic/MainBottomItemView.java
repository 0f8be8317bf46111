/*
 * A single bottom-navigation tab whose icon, title and unread badge are child views found after
 * inflation. bindMainItemView stores a MainTabBean for later calls, and setChecked restyles the
 * title colour and picks the icon again through setBtmIcon. The bean must be bound before
 * setChecked, because icon selection reads it.
 */
package cn.solmelio.dmggpt.ui.basic;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.solmelio.dmggpt.R;

import com.bumptech.glide.Glide;
import com.tj.tjbase.config.apptheme.ben.MainTabBean;
import com.tj.tjbase.skin.SkinWrapper;

/**
 * 底部的view
 */
public class MainBottomItemView extends RelativeLayout {

    ImageView mImgIcon;
    TextView mTxtTitle;
    ImageView mImgUnreadIcon;
    private MainTabBean mMainTabBean;

    public MainBottomItemView(Context context) {
        super(context);
    }

    public MainBottomItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MainBottomItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The children are looked up here rather than in the constructors because they exist only
        // once inflation has finished. Bind and setChecked calls depend on these fields being set.
        mImgIcon = (ImageView) this.findViewById(R.id.main_tab_icon);
        mTxtTitle = (TextView) this.findViewById(R.id.main_tab_title);
        mImgUnreadIcon = (ImageView) this.findViewById(R.id.img_unread_icon);
        mImgUnreadIcon.setBackgroundResource(R.drawable.shape_r20_color_theme);
    }


    public void bindMainItemView(MainTabBean mainItem) {
        bindLocalMainItemView(mainItem, true);
    }

    public void bindLocalMainItemView(MainTabBean mainItem, boolean reload) {
        this.mMainTabBean = mainItem;
        //设置底部的图标
        setBtmIcon(reload, false, false);
        mTxtTitle.setText(mMainTabBean.getName());
    }


    /**
     * 设置底部的图标
     *
     * @param reload    true 使用本地图标，false 使用网络图片加载
     * @param checked   是否选中
     * @param blackIcon 未选中时是否使用黑色图标
     */
    private void setBtmIcon(boolean reload, boolean checked, boolean blackIcon) {
        // Starts from the black unselected icon, which is kept only when the tab is unchecked,
        // blackIcon is true and the resource is non-zero. Example: unchecked with blackIcon true
        // but getUnSelectIconBlack() returning 0 falls through to getUnSelectIcon().
        int noticeOnIconRes = mMainTabBean.getUnSelectIconBlack();
        if (checked) {
            noticeOnIconRes = mMainTabBean.getSelectIcon();
        } else if (blackIcon && noticeOnIconRes != 0) {
            //保留黑色的未选中图标
        } else {
            noticeOnIconRes = mMainTabBean.getUnSelectIcon();
        }
        String iconUrl = checked ? mMainTabBean.getCheckedPicUrl() : mMainTabBean.getUncheckPicUrl();
        if (reload) {
            mImgIcon.setImageResource(noticeOnIconRes);
        } else {
            // Glide shows the chosen local resource as a placeholder while the URL picked by
            // checked loads.
            Glide.with(mImgIcon.getContext()).load(iconUrl).placeholder(noticeOnIconRes).into(mImgIcon);
        }
    }

    public void setChecked(boolean _checked, boolean blackIcon) {

        if (_checked) {
            mTxtTitle.setTextColor(SkinWrapper.getInstance().getSkinColor(R.color.main_tab_text_color_checked));
        } else {
            mTxtTitle.setTextColor(ContextCompat.getColor(getContext(), blackIcon ? R.color.main_tab_text_black_color_normal : R.color.main_tab_text_color_normal));
        }
        setBtmIcon(true, _checked, blackIcon);
    }

    public void setUnreadIconVisible(boolean visible) {
        // The null check covers calls made before onFinishInflate has looked up the badge.
        if (mImgUnreadIcon != null) {
            mImgUnreadIcon.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    public MainTabBean getMainTabBean() {
        return mMainTabBean;
    }
}
