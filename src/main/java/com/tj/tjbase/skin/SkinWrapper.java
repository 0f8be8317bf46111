/*
 * Sets up and switches the app's skin through the skin-support library from one lazily created
 * instance. initSkinManager must run first: it stores the Application used by the colour and
 * drawable lookups, registers the view inflaters and loads the starting skin. After that,
 * loadBlueSkin and restoreDefault switch skins through the library's own singleton.
 */
package com.tj.tjbase.skin;

import android.app.Application;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.appcompat.app.AppCompatDelegate;

import skin.support.SkinCompatManager;
import skin.support.app.SkinCardViewInflater;
import skin.support.constraint.app.SkinConstraintViewInflater;
import skin.support.content.res.SkinCompatResources;
import skin.support.design.app.SkinMaterialViewInflater;

public class SkinWrapper {

    /**
     * Null until initSkinManager runs, so getSkinColor and getSkinDrawable pass a null context if
     * called before then.
     */
    private Application mContext;

    private SkinWrapper() {

    }

    public static SkinWrapper getInstance() {
        return SkinWrapperSingle.skinWrapper;
    }

    private static class SkinWrapperSingle {
        private static SkinWrapper skinWrapper = new SkinWrapper();
    }

    /**
     * 初始化换肤
     *
     * @param context
     * @param skinType
     */
    public void initSkinManager(Application context, SkinType skinType) {
        mContext = context;
        // 初始化换肤
        SkinCompatManager.withoutActivity(context)
                .addInflater(new CustomSkinAppCompatViewInflater())// 基础控件换肤初始化
                .addInflater(new SkinMaterialViewInflater())// material design 控件换肤初始化
                .addInflater(new SkinConstraintViewInflater())// ConstraintLayout 控件换肤初始化
                .addInflater(new SkinCardViewInflater())// CardView 控件换肤初始化
                .setSkinStatusBarColorEnable(false)
                .setSkinWindowBackgroundEnable(false)
                .loadSkin(skinType.getSkinName(), new SkinCompatManager.SkinLoaderListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onFailed(String s) {

                    }
                }, 0);
        // Lets AppCompat load vector drawables from resources on older platforms.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * 换肤
     */
    public void loadBlueSkin() {
        // Uses the same name lookup and strategy 0 as the initial load, but passes no listener, so
        // the result is not observed.
        SkinCompatManager.getInstance().loadSkin(SkinType.SKIN_BLUE.getSkinName(), null, 0);
    }

    /**
     * 获取颜色
     *
     * @param color
     * @return
     */
    public int getSkinColor(@ColorRes int color) {
        return SkinCompatResources.getColor(mContext, color);
    }

    /**
     * 获取drawable
     *
     * @param drawable
     * @return
     */
    public Drawable getSkinDrawable(@DrawableRes int drawable) {
        return SkinCompatResources.getDrawable(mContext, drawable);
    }

    /**
     * 恢复默认
     */
    public void restoreDefault() {
        // Drops the loaded skin so views return to the app's built-in resources.
        SkinCompatManager.getInstance().restoreDefaultTheme();
    }

}
