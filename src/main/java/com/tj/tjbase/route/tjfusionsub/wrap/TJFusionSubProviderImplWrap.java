/*
 * Process-wide singleton front for the fusion subscription provider. The constructor asks ARouter
 * to fill tjFusionSubProvider, and each method then forwards to it. When the provider is missing
 * or throws, the fragment getters hand back an empty fragment and boolean queries return false.
 * Holder getters return null, and void calls only print the stack trace.
 */
package com.tj.tjbase.route.tjfusionsub.wrap;

import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.base.JBaseEmptyFragment;
import com.tj.tjbase.bean.FusionSearchResponse;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.rainbow.bean.FusionFollowBean;
import com.tj.tjbase.route.tjfusionsub.TJFusionSubProvider;
import com.tj.tjbase.route.tjfusionsub.TjFusionSubCallback;
import com.tj.tjbase.route.tjuser.wrap.TJUserProviderImplWrap;

public class TJFusionSubProviderImplWrap {

    /**
     * Package-private so the injector class in this package can assign it directly. It stays null
     * if the route yields nothing, and every method below allows for that.
     */
    @Autowired(name = "/tjfusionsub/fusionsub")
    TJFusionSubProvider tjFusionSubProvider;

    /**
     * Holder-class idiom: the JVM initializes this nested class once, on the first getInstance
     * call, so the constructor and its injection run a single time.
     */
    private static final class TJMediaSubProviderImplWrapHolder {
        private static final TJFusionSubProviderImplWrap instance = new TJFusionSubProviderImplWrap();
    }

    /**
     * Private so getInstance is the only way in; inject runs the injector that fills the annotated
     * field.
     */
    private TJFusionSubProviderImplWrap() {
        ARouter.getInstance().inject(this);
    }

    public static TJFusionSubProviderImplWrap getInstance() {
        return TJMediaSubProviderImplWrapHolder.instance;
    }

    /**
     * Checks for null instead of catching, so a missing provider gives the caller an empty
     * placeholder fragment rather than null.
     */
    public Fragment getFusionHomeFragment() {
        if (tjFusionSubProvider != null) {
            return tjFusionSubProvider.getFusionHomeFragment();
        } else {
            return new JBaseEmptyFragment();
        }
    }

    /**
     * Catches every Exception, including the NullPointerException from a provider that was never
     * injected, so the launch is skipped after printing the stack trace.
     */
    public void launchFusionMoreSubActivity(Context context, boolean isCommon) {
        try {
            tjFusionSubProvider.launchFusionMoreSubActivity(context, isCommon);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void launchFusionMoreSubActivity(Context context, FusionFollowBean followBean) {
        try {
            tjFusionSubProvider.launchFusionMoreSubActivity(context, followBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same null fallback as getFusionHomeFragment.
     */
    public Fragment getFusionSearchFragment(FusionSearchResponse response) {
        if (tjFusionSubProvider != null) {
            return tjFusionSubProvider.getFusionSearchFragment(response);
        } else {
            return new JBaseEmptyFragment();
        }
    }

    /**
     * Meant for a fragment obtained from getFusionSearchFragment; failures are only printed.
     */
    public void refreshFusionSearchFragment(Fragment fragment, String key) {
        try {
            tjFusionSubProvider.refreshFusionSearchFragment(fragment, key);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same null fallback as getFusionHomeFragment.
     */
    public Fragment getFusionContentSearchFragment(String key) {
        if (tjFusionSubProvider != null) {
            return tjFusionSubProvider.getFusionContentSearchFragment(key);
        } else {
            return new JBaseEmptyFragment();
        }
    }

    public void refreshFusionContentSearchFragment(Fragment fragment, String key) {
        try {
            tjFusionSubProvider.refreshFusionContentSearchFragment(fragment, key);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A logged-out user is sent to login through the user module's wrap, using the application
     * context, and the follow page is not opened; nothing here reopens it after login.
     */
    public void launchMyFollowActivity(Context context) {
        if (!User.isAlreadyLogined()) {
            TJUserProviderImplWrap.getInstance().launchUserLogin(context.getApplicationContext());
            return;
        }
        try {
            tjFusionSubProvider.launchMyFollowActivity(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void refreshFusionFollowData(boolean isLogout) {
        try {
            tjFusionSubProvider.refreshFusionFollowData(isLogout);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void launchFusionInfoActivity(Context context, String fusionId, String fusionName, String fusionImg) {
        try {
            tjFusionSubProvider.launchFusionInfoActivity(context, fusionId, fusionName, fusionImg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A failed call reports the id as not fake.
     */
    public boolean isFakeFusionId(String fusionId) {
        try {
            return tjFusionSubProvider.isFakeFusionId(fusionId);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Returns null when the provider is missing or throws, so callers receive a null holder in
     * that case.
     */
    public RecyclerView.ViewHolder getFusionHotHolder(Context context, ViewGroup parent) {
        try {
            return tjFusionSubProvider.getFusionHotHolder(context, parent);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public RecyclerView.ViewHolder getFusionRecommendHolder(Context context, ViewGroup parent) {
        try {
            return tjFusionSubProvider.getFusionRecommendHolder(context, parent);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * False covers both the provider's own false result and any thrown exception.
     */
    public boolean setFusionHotHolderData(RecyclerView.ViewHolder viewHolder, String fusionData) {
        try {
            return tjFusionSubProvider.setFusionHotHolderData(viewHolder, fusionData);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean setFusionRecommendHolderData(RecyclerView.ViewHolder viewHolder, String fusionData) {
        try {
            return tjFusionSubProvider.setFusionRecommendHolderData(viewHolder, fusionData);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * If the call throws, the callback is never invoked, so a caller waiting on
     * onLoadSubscribeSuccess gets no signal.
     */
    public void loadMyFusionListData(TjFusionSubCallback callback) {
        try {
            tjFusionSubProvider.loadMyFusionListData(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A successful call returns inside the try; the false after the catch is reached only on
     * failure.
     */
    public boolean isContainsMpId(String mpId) {
        try {
            return tjFusionSubProvider.isContainsMpId(mpId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
