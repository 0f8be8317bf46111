/*
 * Base dialog fragment whose subclasses supply a layout through getLayoutRes and set up their
 * views in initView, which runs right after inflation so mRootView is ready to use.
 */
package com.tj.tjbase.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

public abstract class BaseDialogFragment extends DialogFragment {

    protected View mRootView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(getLayoutRes(), container, false);
        initView();
        return mRootView;
    }

    protected abstract void initView();

    public void showDialog(FragmentManager fm) {
        // Every subclass is shown under the same tag, so a FragmentManager lookup by tag cannot
        // tell two dialogs built on this base apart.
        show(fm, BaseDialogFragment.class.getSimpleName());
    }

    /**
     * Only valid after onCreateView has set mRootView; it searches this dialog's inflated layout
     * rather than the activity.
     */
    public View getView(int id) {
        return mRootView.findViewById(id);
    }

    protected int getLayoutRes() {
        return 0;
    }
}
