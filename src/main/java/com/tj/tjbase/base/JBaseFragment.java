/*
 * Base fragment that inflates the layout from getLayout, runs initEventAndData as soon as the view
 * exists, and forwards its lifecycle callbacks to a SimpleImmersionProxy so ImmersionBar can apply
 * status bar settings when the fragment is visible. mContext is set in onAttach and cleared in
 * onDetach. getView and findViewById read the root this class inflated, which is cleared in
 * onDestroyView. Child fragments are switched by show/hide through the child fragment manager, and
 * a shared progress dialog is reused while visible.
 */
package com.tj.tjbase.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.components.SimpleImmersionOwner;
import com.gyf.immersionbar.components.SimpleImmersionProxy;

import org.xutils.common.util.LogUtil;

public abstract class JBaseFragment extends Fragment implements SimpleImmersionOwner {

    protected Context mContext;
    private SimpleImmersionProxy mSimpleImmersionProxy = new SimpleImmersionProxy(this);
    private ProgressDialog dialog;
    private View mRootView;
    private Fragment mFragment;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // mContext is the context the progress dialog is built with, so showDialog is only usable
        // between onAttach and onDetach.
        mContext = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mContext = null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A layout id of 0 or below yields no view at all; otherwise the layout is inflated
        // without a parent, so the layout params of its root element are not applied from a
        // container.
        if (getLayout() > 0) {
            mRootView = inflater.inflate(getLayout(), null);
            // Runs before onCreateView returns, so subclasses can look up views through
            // findViewById here.
            initEventAndData();
            return mRootView;
        }
        return null;
    }

    @Override
    public void onDestroyView() {
        dismissDialog();
        // Clearing the root makes getView return null and findViewById unusable once the view is
        // destroyed.
        mRootView = null;
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("JBaseFragment", "onCreateView: " + this.getClass().getSimpleName());
    }

    protected abstract int getLayout();

    protected abstract void initEventAndData();

    @Override
    public boolean immersionBarEnabled() {
        // Returning false makes initImmersionBar do nothing; subclasses return true to have
        // ImmersionBar set up with keyboard handling.
        return false;
    }

    @Nullable
    @Override
    public View getView() {
        return mRootView;
    }

    public <V extends View> V findViewById(@IdRes int id) {
        return mRootView.findViewById(id);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each lifecycle and visibility callback is passed on to the proxy, which decides when to
        // call initImmersionBar.
        mSimpleImmersionProxy.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mSimpleImmersionProxy.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mSimpleImmersionProxy.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        mSimpleImmersionProxy.onHiddenChanged(hidden);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mSimpleImmersionProxy.onConfigurationChanged(newConfig);
    }

    @Override
    public void initImmersionBar() {
        if (this.immersionBarEnabled()) {
            ImmersionBar.with(this).keyboardEnable(true).init();
        }
    }

    protected void showDialog(String message) {
        this.showDialog("", message);
    }

    protected void showDialog(String title, String message) {
        if (dialog == null || !dialog.isShowing()) {
            // Uses mContext rather than the activity, so this depends on the fragment being
            // attached.
            dialog = ProgressDialog.show(mContext, title, message);
        } else {
            dialog.setTitle(title);
            dialog.setMessage(message);
        }
    }

    protected void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public boolean isActivityFinish() {
        // Treats a detached fragment the same as a finishing activity.
        return getActivity() == null || getActivity().isFinishing();
    }

    /**
     * 添加Fragment
     */
    protected void addFragment(int containerViewId, Fragment fragment) {
        try {
            // requireActivity throws when the fragment is not attached; that exception is caught
            // below and only logged.
            if (fragment == null || requireActivity().isFinishing()) {
                return;
            }
            // The child fragment manager keeps these nested fragments tied to this fragment's
            // lifecycle; the hide/show switching matches the activity version.
            FragmentTransaction beginTransaction = getChildFragmentManager().beginTransaction();
            if (fragment.isAdded()) {
                if (mFragment == null) {
                    beginTransaction.show(fragment);
                } else {
                    beginTransaction.hide(mFragment).show(fragment);
                }
            } else {
                if (mFragment == null) {
                    beginTransaction.add(containerViewId, fragment);
                } else {
                    beginTransaction.hide(mFragment).add(containerViewId, fragment);
                }
            }
            mFragment = fragment;
            beginTransaction.commitAllowingStateLoss();
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
        }
    }

    protected int getStatusBarHeight() {
        // Measured with this fragment as the ImmersionBar source.
        return ImmersionBar.getStatusBarHeight(this);
    }

}
