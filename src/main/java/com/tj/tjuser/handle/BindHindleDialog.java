/*
 * Holds a FragmentManager and a Context field and exposes one public method that takes the same
 * two values as arguments.
 */
package com.tj.tjuser.handle;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

public class BindHindleDialog {

    private FragmentManager fragmentManager;
    private Context context;

    /**
     * 设置字体弹窗
     *
     * @param context
     * @param fragmentManager 在fragment中传getChildFragmentManager()在activity里面传getSupportFragmentManager()
     */
    public void openTextSizeSetupDialog(final Context context, final FragmentManager fragmentManager) {

    }
}
