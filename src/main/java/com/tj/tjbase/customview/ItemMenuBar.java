/*
 * Builds a menu item view from a fixed layout with a name label, a number label and an icon, then
 * styles those children from XML attributes. The four-argument constructor inflates the layout and
 * finds the three children. It then applies each attribute only when it is set, through the same
 * public setters callers use later, so XML and code take one path. The number label starts hidden
 * unless the visibility attribute says otherwise. Text and drawable setters mostly return the view
 * for chaining, while the size and margin setters edit the children's layout params in place.
 */
package com.tj.tjbase.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.tj.tjbase.R;
import com.tj.tjbase.utils.ScreenUtils;

public class ItemMenuBar extends ConstraintLayout {

    private final AppCompatTextView itemMenuName;
    private final AppCompatTextView itemMenuNum;
    private final AppCompatImageView itemMenuIcon;

    public ItemMenuBar(@NonNull Context context) {
        this(context, null);
    }

    public ItemMenuBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemMenuBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public ItemMenuBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // Passing true attaches the inflated layout to this view, so rootView is this view itself
        // and the three children are found inside it.
        View rootView = LayoutInflater.from(context).inflate(R.layout.item_menu_layout, this, true);
        itemMenuName = rootView.findViewById(R.id.item_menu_name);
        itemMenuNum = rootView.findViewById(R.id.item_menu_num);
        itemMenuIcon = rootView.findViewById(R.id.item_menu_icon);

        //获取自定义属性
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ItemMenuBar);
        //文本
        if (typedArray.hasValue(R.styleable.ItemMenuBar_bar_menuText)) {
            setMenuText(typedArray.getString(R.styleable.ItemMenuBar_bar_menuText));
        }
        //文本颜色
        if (typedArray.hasValue(R.styleable.ItemMenuBar_bar_menuColor)) {
            // This fallback color matters only if the set value cannot be read as a color, because
            // the call runs only after hasValue is true.
            int defaultColor = ContextCompat.getColor(context, R.color.item_title_color);
            setMenuColor(typedArray.getColor(R.styleable.ItemMenuBar_bar_menuColor, defaultColor));
        }
        //文本大小
        if (typedArray.hasValue(R.styleable.ItemMenuBar_bar_menuSize)) {
            int menuTextSize = typedArray.getDimensionPixelSize(R.styleable.ItemMenuBar_bar_menuSize, ScreenUtils.dp2px(context, 14));
            // getDimensionPixelSize already returns pixels, so the unit is COMPLEX_UNIT_PX.
            // Passing sp here would scale the size a second time: a 14dp value read as 42px on a
            // screen where one sp is three pixels would become 126px.
            setMenuSize(TypedValue.COMPLEX_UNIT_PX, menuTextSize);
        }
        //menu number文本颜色
        if (typedArray.hasValue(R.styleable.ItemMenuBar_bar_menuNumColor)) {
            int defaultColor = ContextCompat.getColor(context, R.color.white);
            setMenuNumColor(typedArray.getColor(R.styleable.ItemMenuBar_bar_menuNumColor, defaultColor));
        }
        //menu number文本大小
        if (typedArray.hasValue(R.styleable.ItemMenuBar_bar_menuNumSize)) {
            int menuNumTextSize = typedArray.getDimensionPixelSize(R.styleable.ItemMenuBar_bar_menuNumSize, ScreenUtils.dp2px(context, 10));
            setMenuNumSize(TypedValue.COMPLEX_UNIT_PX, menuNumTextSize);
        }
        //menu number背景
        if (typedArray.hasValue(R.styleable.ItemMenuBar_bar_menuNumBg)) {
            Drawable menuNumBg = typedArray.getDrawable(R.styleable.ItemMenuBar_bar_menuNumBg);
            setMenuNumBg(menuNumBg);
        }
        // Width and height are applied only as a pair. An unset attribute reads as 0, and if
        // either value is 0 both keep the sizes the layout file defines.
        int menuNumWSize = typedArray.getDimensionPixelSize(R.styleable.ItemMenuBar_bar_menuNumW, 0);
        int menuNumHSize = typedArray.getDimensionPixelSize(R.styleable.ItemMenuBar_bar_menuNumH, 0);
        if (menuNumWSize > 0 && menuNumHSize > 0) {
            setMenuNumWHSize(menuNumWSize, menuNumHSize);
        }
        //menu number 显隐
        if (typedArray.hasValue(R.styleable.ItemMenuBar_bar_menuNumVisible)) {
            boolean isVisible = typedArray.getBoolean(R.styleable.ItemMenuBar_bar_menuNumVisible, false);
            setMenuNumVisible(isVisible);
        } else {
            // Without the attribute the number label is hidden, so it appears only after
            // setMenuNumText with non-empty text or setMenuNumVisible(true).
            setMenuNumVisible(false);
        }
        //icon
        if (typedArray.hasValue(R.styleable.ItemMenuBar_bar_menuIcon)) {
            Drawable iconBg = typedArray.getDrawable(R.styleable.ItemMenuBar_bar_menuIcon);
            setMenuIcon(iconBg);
        }
        //icon w h
        int menuIconWSize = typedArray.getDimensionPixelSize(R.styleable.ItemMenuBar_bar_menuIconW, 0);
        int menuIconHSize = typedArray.getDimensionPixelSize(R.styleable.ItemMenuBar_bar_menuIconH, 0);
        // Same pair rule as the number label: both icon sizes must be positive to be applied.
        if (menuIconWSize > 0 && menuIconHSize > 0) {
            setMenuIconSize(menuIconWSize, menuIconHSize);
        }
        //icon 距顶部距离
        if(typedArray.hasValue(R.styleable.ItemMenuBar_bar_menuMarginTop)){
            int menuIconMarginTop = typedArray.getDimensionPixelSize(R.styleable.ItemMenuBar_bar_menuMarginTop,ScreenUtils.dp2px(context, 12));
            setTopMargin(menuIconMarginTop);
        }
        //name 距底部距离
        if(typedArray.hasValue(R.styleable.ItemMenuBar_bar_menuMarginBottom)){
            int menuNameMarginBottom = typedArray.getDimensionPixelSize(R.styleable.ItemMenuBar_bar_menuMarginBottom,ScreenUtils.dp2px(context, 12));
            setBtmMargin(menuNameMarginBottom);
        }

        // Recycling hands the TypedArray back to the system, so no attribute may be read after
        // this point.
        typedArray.recycle();
    }



    /**
     * @description 设置字体大小
     */
    public void setMenuSize( int unit,float size) {
        // The unit is a TypedValue COMPLEX_UNIT constant that says how size is interpreted.
        itemMenuName.setTextSize(unit,size);
    }

    /**
     * @description 设置字体颜色
     */
    public void setMenuColor(@ColorInt int color) {
        itemMenuName.setTextColor(color);
    }
    public CharSequence getMenuText() {
        return itemMenuName.getText();
    }

    /**
     * Exposes the number label itself, so callers can change anything the setters here do not
     * cover.
     */
    public AppCompatTextView getItemMenuNum() {
        return itemMenuNum;
    }

    public ItemMenuBar setMenuText(@StringRes int resId) {
        // Resolves the string resource and forwards to the CharSequence overload, so both paths
        // return this view for chaining.
        return setMenuText(getResources().getString(resId));
    }

    public ItemMenuBar setMenuText(CharSequence text) {
        itemMenuName.setText(text);
        return this;
    }

    /**
     * @description 设置number text显隐
     */
    public void setMenuNumVisible(boolean isVisibility) {
        // GONE rather than INVISIBLE, so a hidden number label takes no space in the layout.
        itemMenuNum.setVisibility(isVisibility ? VISIBLE : GONE);

    }

    public ItemMenuBar setMenuNumBg(int res) {
        // Turns the resource id into a Drawable with the view's context, then handles it like a
        // drawable passed in directly.
        return setMenuNumBg(ContextCompat.getDrawable(getContext(), res));
    }

    public ItemMenuBar setMenuNumBg(Drawable d) {
        itemMenuNum.setBackground(d);
        return this;
    }

    public void setMenuNumText(CharSequence numText) {
        // Text is replaced only when it is non-empty, and visibility follows the same test. For
        // example, "3" sets and shows the label, while "" or null hides it and leaves "3" as its
        // text.
        if (!TextUtils.isEmpty(numText)) {
            itemMenuNum.setText(numText);
        }
        setMenuNumVisible(!TextUtils.isEmpty(numText));
    }

    /**
     * @description 设置number字体大小
     * @param size  字体大小
     */
    public void setMenuNumSize(int unit, float size) {
        itemMenuNum.setTextSize(unit, size);
    }

    /**
     * @description 设置number字体颜色
     */
    public void setMenuNumColor(@ColorInt int color) {
        itemMenuNum.setTextColor(color);
    }

    public void setMenuNumWHSize(int W, int H) {
        // Edits the existing params in place, so the new width and height show on the label's next
        // layout pass; when called from the constructor, that is the first layout.
        ViewGroup.LayoutParams itemMenuNumLayoutParams = itemMenuNum.getLayoutParams();
        itemMenuNumLayoutParams.height = H;
        itemMenuNumLayoutParams.width = W;
    }
    public void setMenuIconSize(int W, int H) {
        ViewGroup.LayoutParams itemMenuIconLayoutParams = itemMenuIcon.getLayoutParams();
        itemMenuIconLayoutParams.height = H;
        itemMenuIconLayoutParams.width = W;
    }

    public ItemMenuBar setMenuIcon(int res) {
        // Loads the drawable with the view's context and forwards to the Drawable overload; unlike
        // that overload, this one returns the view for chaining.
        setMenuIcon(ContextCompat.getDrawable(getContext(), res));
        return this;
    }

    public void setMenuIcon(Drawable d) {
        itemMenuIcon.setImageDrawable(d);
    }

    /**
     * 设置距顶部距离
     */
    public ItemMenuBar setTopMargin(int size) {
        // Requires the icon's params to be ConstraintLayout.LayoutParams, otherwise the cast
        // throws ClassCastException.
        LayoutParams itemMenuIconLayoutParams = (LayoutParams) itemMenuIcon.getLayoutParams();
        itemMenuIconLayoutParams.topMargin = size;
        return this;
    }

    /**
     * 设置距底部距离
     */
    public void setBtmMargin(int size) {
        // Requires the name label's params to be FrameLayout.LayoutParams, which holds only when
        // its parent in the inflated layout is a FrameLayout; otherwise the cast throws
        // ClassCastException.
        FrameLayout.LayoutParams itemMenuNameLayoutParams = (FrameLayout.LayoutParams) itemMenuName.getLayoutParams();
        itemMenuNameLayoutParams.bottomMargin = size;
    }




}
