/*
 * Base activity that inflates the layout from getLayout, lets subclasses wire themselves up in
 * initEventAndData, and styles the status bar through ImmersionBar. It also manages a reusable
 * progress dialog, an optional audio float and an optional float window shown 100 ms after each
 * resume and closed on pause and finish. The float window keeps the screen on while visible. It
 * pins the font scale at 1 through getResources, and switches child fragments by show/hide so that
 * each keeps its state. Subclasses change behaviour by overriding the hook methods that return
 * flags.
 */
package com.tj.tjbase.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.gyf.immersionbar.ImmersionBar;
import com.tj.tjbase.R;
import com.tj.tjbase.customview.audiofloat.FloatAudioManager3;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.widget.floatView.FloatWindowManager;
import com.tj.tjbase.widget.voice.VoiceUtils;

import org.xutils.common.util.LogUtil;

/**
 * Base activity
 */
public abstract class JBaseActivity extends AppCompatActivity {

    protected Context mContext;
    private ProgressDialog dialog;

    private FloatWindowManager floatWindowManager;
    private View rootView;
    /**
     * A single Runnable instance is kept so closeFloatWindow can cancel a pending delayed show
     * with removeCallbacks; a fresh Runnable on each post could not be removed.
     */
    private final Runnable floatWindowRunnable = new Runnable() {
        @Override
        public void run() {
            showFloatWindow();
        }
    };
    private Fragment mFragment;

    protected void showFloatWindow() {
        // The screen-on flag is only added if the manager actually produced a float view.
        floatWindowManager.showFloatWindow(this);
        keepScreenOnForFloatWindow();
    }

    private void keepScreenOnForFloatWindow() {
        if (floatWindowManager.getFloatView() == null) {
            return;
        }
        keepScreenOn();
    }

    /**
     * Public so callers outside this class can keep the screen on; clearScreenOn is only called
     * from onPause when the float window is enabled.
     */
    public void keepScreenOn() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    private void clearScreenOn() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // A layout of 0 skips inflation, which leaves rootView null, so showFloatWindowDelay never
        // posts for such activities.
        int layout = getLayout();
        if (layout != 0) {
            rootView = LayoutInflater.from(mContext).inflate(layout, null);
            setContentView(rootView);
        }
        // Created before initEventAndData so subclasses may already call the float window methods
        // from there.
        floatWindowManager = new FloatWindowManager();
        initEventAndData();

        if (hasStatusBar()) {
            initStatusBar();
        }
        Log.e("JBaseActivity", "onCreate: " + this.getClass().getSimpleName());
    }

    @Override
    protected void onDestroy() {
        // The progress dialog is dismissed before the activity's window goes away, so it is not
        // left attached to a destroyed activity.
        dismissDialog();
        super.onDestroy();
        mContext = null;
        TJAppProviderImplWrap.getInstance().setHistory(false);
    }

    protected void initStatusBar() {
        ImmersionBar.with(this)
                .statusBarColor(getStatusBarColor())
                .statusBarDarkFont(isFontDark())
                .fitsSystemWindows(true)
                .init();
    }

    /**
     * @return status bar color resource id
     */
    protected int getStatusBarColor() {
        return R.color.tjbase_white;
    }

    /**
     * @return layout resource id of the activity, 0 for none
     */
    protected abstract int getLayout();

    protected abstract void initEventAndData();

    protected void showDialog(String message) {
        this.showDialog("", message);
    }

    protected void showDialog(String title, String message) {
        // A dialog that is still visible is reused and only its title and message are updated;
        // otherwise a new one is created, replacing the reference to any dismissed dialog.
        if (dialog == null || !dialog.isShowing()) {
            dialog = ProgressDialog.show(this, title, message);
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

    protected boolean hasStatusBar() {
        return true;
    }

    protected boolean isFontDark() {
        return true;
    }

    protected boolean hasAudioFloat() {
        return false;
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (hasAudioFloat()) {
            FloatAudioManager3.getInstance().createFloat(this);
        }
        showFloatWindowDelay();
    }

    /**
     * Shows the float window after a short delay
     */
    public void showFloatWindowDelay() {
        // The 100 ms post needs a root view to post on and is skipped unless the subclass opts in
        // through isShowFloatWindow.
        if (rootView != null && isShowFloatWindow()) {
            rootView.postDelayed(floatWindowRunnable, 100);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (hasAudioFloat()) {
            FloatAudioManager3.getInstance().dismissFloat(this);
        }

        // This mirrors the onResume path, so the float window and the screen-on flag do not stay
        // active while the activity is in the background.
        if (isShowFloatWindow()) {
            clearScreenOn();
            closeFloatWindow();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Text-to-speech and the float window are torn down as soon as finish is requested, not
        // when onDestroy eventually runs.
        VoiceUtils.getInstance().destroyTts();
        closeFloatWindow();

    }


    /**
     * Closes the float window
     */
    public void closeFloatWindow() {
        //移除延迟显示任务
        if (rootView != null) {
            // Removing the pending runnable stops a show that was posted in onResume from firing
            // after the window was closed.
            rootView.removeCallbacks(floatWindowRunnable);
        }
        //关闭悬浮
        if (floatWindowManager != null) {
            // The null check covers calls that arrive before onCreate has created the manager.
            floatWindowManager.dismissFloatWindow();
        }
    }

    /**
     * @return true to show the float window
     */
    protected boolean isShowFloatWindow() {
        return false;
    }

    /**
     * Keeps the font scale fixed at 1
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        if (newConfig.fontScale != 1) {
            // Called only for its side effect: getResources resets the font scale to 1 before the
            // framework handles the new configuration.
            getResources();
        }
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Resets the font scale to 1
     */
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        // For example, a system font scale of 1.3 is overwritten with 1 and pushed back through
        // updateConfiguration, so sp sizes render as at 1.0; a scale of exactly 1 returns the
        // resources untouched.
        if (null != res && res.getConfiguration().fontScale != 1) {
            Configuration newConfig = res.getConfiguration();
            newConfig.fontScale = 1;
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
            return res;
        }
        return res;
    }

    /**
     * Shows the fragment in the container, hiding the current one
     */
    protected void addFragment(int containerViewId, Fragment fragment) {
        try {
            // Nothing happens for a null fragment or an activity that is already finishing.
            if (fragment == null || isFinishing()) {
                return;
            }
            FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
            // Fragments are hidden and shown instead of replaced, so a fragment added earlier
            // keeps its view and state; only a fragment not yet added is added to the container.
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
            // mFragment tracks the fragment most recently shown by this method, which the next
            // call hides.
            mFragment = fragment;
            // Committing with state loss allows switching after onSaveInstanceState without
            // throwing, but the change may not survive a state restore; any other exception is
            // logged and swallowed.
            beginTransaction.commitAllowingStateLoss();
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
        }
    }
}
