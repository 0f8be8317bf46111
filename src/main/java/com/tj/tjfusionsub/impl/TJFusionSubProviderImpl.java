/*
 * Implements the fusion-subscription provider that other modules reach through ARouter at the
 * declared path. It turns their calls into activity launches, fragment instances and bound
 * RecyclerView holders from this module. Search requests go to one of three fragment types
 * depending on the response's first name, and the refresh methods act only when handed the
 * matching fragment type. Holder data arrives as JSON strings and is parsed with Gson before it is
 * bound. Each item's click listener opens the detail screen or, for a logged-in user, subscribes
 * or unsubscribes through the shared FusionFollowManager singleton, whose id list also answers
 * membership and logout requests.
 */
package com.tj.tjfusionsub.impl;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.reflect.TypeToken;
import com.tj.tjbase.bean.FusionSearchResponse;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.rainbow.bean.FusionFollowBean;
import com.tj.tjbase.route.tjfusionsub.TJFusionSubProvider;
import com.tj.tjbase.route.tjfusionsub.TjFusionSubCallback;
import com.tj.tjbase.route.tjuser.wrap.TJUserProviderImplWrap;
import com.tj.tjbase.utils.DialogSingleCallBack;
import com.tj.tjbase.utils.DialogUtils;
import com.tj.tjbase.utils.GsonTool;
import com.tj.tjfusionsub.FusionInfoActivity;
import com.tj.tjfusionsub.FusionMineFollowActivity;
import com.tj.tjfusionsub.SubMoreActivity;
import com.tj.tjfusionsub.adapter.RecommendViewHolder;
import com.tj.tjfusionsub.adapter.TopFollowViewHolder;
import com.tj.tjfusionsub.fragment.FusionHomeFragment;
import com.tj.tjfusionsub.fragment.FusionMoreFollowListFragment;
import com.tj.tjfusionsub.fragment.FusionMoreMyFollowListFragment;
import com.tj.tjfusionsub.fragment.FusionSearchFragment;
import com.tj.tjfusionsub.fragment.MatrixAreaFollowFragment;
import com.tj.tjfusionsub.http.BResponseEntity;
import com.tj.tjfusionsub.manager.FusionFollowManager;

import java.util.List;

/**
 * ARouter resolves this class by the path, and callers use it only through the TJFusionSubProvider
 * interface; init is empty, so no setup call is needed before the other methods.
 */
@Route(path = "/tjfusionsub/fusionsub")
public class TJFusionSubProviderImpl implements TJFusionSubProvider {
    @Override
    public void init(Context context) {
    }

    @Override
    public Fragment getFusionHomeFragment() {
        return FusionHomeFragment.newInstance();
    }

    @Override
    public void launchFusionMoreSubActivity(Context context, boolean isHot) {
        // The flag travels under a literal key, so renaming the key here means making the same
        // change wherever the extra is read.
        Intent intent = new Intent(context, SubMoreActivity.class);
        intent.putExtra("KEY_FUSION_IS_SUB_MORE", isHot);
        // No FLAG_ACTIVITY_NEW_TASK is added, so callers should pass an Activity context, because
        // Android refuses to start an activity from a non-activity context without that flag.
        context.startActivity(intent);
    }

    /**
     * This overload passes the bean's name, which SubMoreActivity reads to pick the category it
     * opens.
     */
    @Override
    public void launchFusionMoreSubActivity(Context context, FusionFollowBean followBean) {
        Intent intent = new Intent(context, SubMoreActivity.class);
        intent.putExtra(SubMoreActivity.KEY_FUSION_RECOMMEND, followBean.getName());
        context.startActivity(intent);
    }

    @Override
    public Fragment getFusionSearchFragment(FusionSearchResponse fusionSearchResponse) {
        // Calls getFirstName directly, so the response must not be null. For example, an empty
        // firstName with searchKey "news" yields
        // FusionMoreFollowListFragment.newSearchInstance("news"). Either of the two fixed labels
        // yields MatrixAreaFollowFragment, which also needs the tenant id and second name. The
        // label checked next yields FusionMoreMyFollowListFragment, and any other name falls back
        // to the same generic search as the empty case.
        Fragment fragment = null;
        if (TextUtils.isEmpty(fusionSearchResponse.getFirstName())) {
            fragment = FusionMoreFollowListFragment.newSearchInstance(fusionSearchResponse.getSearchKey());
        } else if (TextUtils.equals("地域", fusionSearchResponse.getFirstName()) ||
                TextUtils.equals("矩阵", fusionSearchResponse.getFirstName())) {
            fragment = MatrixAreaFollowFragment.newSearchInstance(fusionSearchResponse.getSearchKey(),
                    fusionSearchResponse.getTenantId(),
                    fusionSearchResponse.getSecondName());
        } else if (TextUtils.equals(fusionSearchResponse.getFirstName(), "我的")) {
            fragment = FusionMoreMyFollowListFragment.newInstance(fusionSearchResponse.getSearchKey());
        } else {
            fragment = FusionMoreFollowListFragment.newSearchInstance(fusionSearchResponse.getSearchKey());
        }
        return fragment;
    }

    @Override
    public void refreshFusionSearchFragment(Fragment fragment, String newKey) {
        // Only the generic follow-list fragment takes a new key here. A MatrixAreaFollowFragment
        // or FusionMoreMyFollowListFragment from getFusionSearchFragment is left unchanged, so a
        // new key for those needs a new fragment.
        if (fragment instanceof FusionMoreFollowListFragment) {
            ((FusionMoreFollowListFragment) fragment).refreshSearch(newKey);
        }
    }

    @Override
    public Fragment getFusionContentSearchFragment(String searchKey) {
        return FusionSearchFragment.newInstance(searchKey);
    }

    @Override
    public void refreshFusionContentSearchFragment(Fragment fragment, String newKey) {
        // Any fragment other than FusionSearchFragment is ignored without error.
        if (fragment instanceof FusionSearchFragment) {
            ((FusionSearchFragment) fragment).refreshSearch(newKey);
        }
    }

    @Override
    public void launchMyFollowActivity(Context context) {
        FusionMineFollowActivity.launchFusionMineFollowActivity(context);
    }

    @Override
    public void refreshFusionFollowData(boolean isLogout) {
        // Only a logout does anything: clearFollowList empties the cached ids and posts the
        // non-hot change event. Passing false neither clears nor reloads the list.
        if (isLogout) {
            FusionFollowManager.getInstance().clearFollowList();
        }
    }

    @Override
    public void launchFusionInfoActivity(Context context, String fusionId, String fusionName, String fusionIcon) {
        FusionInfoActivity.launchFusionDetailActivity(context, fusionId, fusionName, fusionIcon);
    }

    @Override
    public boolean isFakeFusionId(String fusionId) {
        // TextUtils.isEmpty covers both null and "", and the literal "1" is the only other value
        // treated as fake; for example " " or "0" return false.
        return TextUtils.isEmpty(fusionId) || "1".equals(fusionId);
    }

    @Override
    public RecyclerView.ViewHolder getFusionHotHolder(Context context, ViewGroup parent) {
        // Returned as a plain ViewHolder. The same instance must be passed back to
        // setFusionHotHolderData, which recognises it by its concrete TopFollowViewHolder type.
        TopFollowViewHolder hostViewHolder = TopFollowViewHolder.createViewHolder(parent, true);
        hostViewHolder.setHotFusion(true);
        return hostViewHolder;
    }

    @Override
    public RecyclerView.ViewHolder getFusionRecommendHolder(Context context, ViewGroup parent) {
        RecommendViewHolder recommendViewHolder = RecommendViewHolder.createViewHolder(parent, true);
        recommendViewHolder.setHotFusion(true);
        return recommendViewHolder;
    }

    @Override
    public boolean setFusionHotHolderData(RecyclerView.ViewHolder holder, String fusionData) {
        // The result says whether the holder belongs to this method, not whether binding worked. A
        // TopFollowViewHolder returns true even when the JSON parses to null and nothing is bound;
        // any other holder returns false and is left untouched.
        if (holder instanceof TopFollowViewHolder) {
            // The payload is a BResponseEntity wrapper, and only its mpRecommends list is bound.
            // Gson's fromJson throws on malformed JSON, and that exception reaches the caller.
            BResponseEntity responseEntity = GsonTool.getGson().fromJson(fusionData,
                    new TypeToken<BResponseEntity<FusionFollowBean>>() {
                    }.getType());
            if (responseEntity != null) {
                TopFollowViewHolder viewHolder = (TopFollowViewHolder) holder;
                viewHolder.bindView("推荐融合号", responseEntity.getMpRecommends());
                // The listeners capture the holder argument, so the context comes from its
                // itemView at tap time rather than from the Context used to create the holder.
                viewHolder.setOnItemClickListener(new TopFollowViewHolder.OnItemClickListener() {
                    @Override
                    public void onItemClick(FusionFollowBean fusionFollowBean) {
                        FusionInfoActivity.launchFusionDetailActivity(holder.itemView.getContext(),
                                fusionFollowBean.getMpId(), fusionFollowBean.getMpName(), fusionFollowBean.getMpIcon());
                    }

                    @Override
                    public void onItemOperate(FusionFollowBean fusionFollowBean, boolean isSubscribe) {
                        // A guest is sent to the login screen instead of subscribing, and the tap
                        // is not repeated after login.
                        if (User.isAlreadyLogined()) {
                            handleFusionSubOperate(holder.itemView.getContext(), holder, fusionFollowBean, isSubscribe);
                        } else {
                            TJUserProviderImplWrap.getInstance().launchUserLogin(holder.itemView.getContext());
                        }
                    }
                });
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setFusionRecommendHolderData(RecyclerView.ViewHolder holder, String fusionData) {
        if (holder instanceof RecommendViewHolder) {
            // Unlike the hot holder, this payload is a bare JSON array of FusionFollowBean, not a
            // wrapper object.
            List<FusionFollowBean> recommendList = GsonTool.fromJsonList(fusionData, FusionFollowBean.class);
            if (recommendList != null) {
                RecommendViewHolder viewHolder = (RecommendViewHolder) holder;
                viewHolder.bindView("推荐融合号", recommendList);
                viewHolder.setOnItemClickListener(new RecommendViewHolder.OnItemClickListener() {
                    @Override
                    public void onItemClick(FusionFollowBean fusionFollowBean) {
                        FusionInfoActivity.launchFusionDetailActivity(holder.itemView.getContext(),
                                fusionFollowBean.getMpId(), fusionFollowBean.getMpName(), fusionFollowBean.getMpIcon());
                    }

                    @Override
                    public void onItemOperate(FusionFollowBean fusionFollowBean, boolean isSubscribe) {
                        if (User.isAlreadyLogined()) {
                            handleFusionSubOperate(holder.itemView.getContext(), holder, fusionFollowBean, isSubscribe);
                        } else {
                            TJUserProviderImplWrap.getInstance().launchUserLogin(holder.itemView.getContext());
                        }
                    }
                });
            }

            return true;
        }
        return false;
    }

    private void handleFusionSubOperate(Context mContext, RecyclerView.ViewHolder holder,
                                        FusionFollowBean fusionBean, boolean isSubscribe) {
        // Subscribing starts at once, while unsubscribing first asks for confirmation. Both pass
        // isHotList true, so the manager posts the hot-list event. Only a TopFollowViewHolder
        // reloads its own list on success; a RecommendViewHolder gets no direct update here.
        if (isSubscribe) {
            FusionFollowManager.getInstance().memberSubscribeMP(fusionBean.getMpId(),
                    fusionBean.getMpName(), fusionBean.getMpIcon(), true,
                    new FusionFollowManager.OnOperateCallBack() {
                        @Override
                        public void onOperateSuccess() {
                            if (holder instanceof TopFollowViewHolder) {
                                ((TopFollowViewHolder) holder).updateFusionList();
                            }
                        }
                    });
        } else {
            String title = "是否确定取消关注?";
            DialogUtils.showConfirmDialog(mContext, title, "",
                    "确定", "取消",
                    new DialogSingleCallBack() {
                        @Override
                        public void confirm(int which) {
                            // Runs only from the confirm button; dismissing or cancelling the
                            // dialog leaves the follow state as it was.
                            FusionFollowManager.getInstance().memberUnSubscribeMP(fusionBean.getMpId(),
                                    true, new FusionFollowManager.OnOperateCallBack() {
                                        @Override
                                        public void onOperateSuccess() {
                                            if (holder instanceof TopFollowViewHolder) {
                                                ((TopFollowViewHolder) holder).updateFusionList();
                                            }
                                        }
                                    });
                        }
                    });
        }
    }

    @Override
    public void loadMyFusionListData(TjFusionSubCallback callback) {
        // A guest gets no call at all, and request errors never reach the callback, so callers
        // must not wait on it. On success the manager's id list is replaced before the callback
        // runs.
        if (User.isAlreadyLogined()) {
            FusionFollowManager.getInstance().refreshFusionSubscribe(new FusionFollowManager.OnLoadSubscribeCallBack() {
                @Override
                public void onLoadSubscribeSuccess() {
                    if (callback != null) {
                        callback.onLoadSubscribeSuccess();
                    }
                }
            });
        }
    }

    @Override
    public boolean isContainsMpId(String mpId) {
        // Reads the in-memory list, which matches the server only after a refresh, subscribe or
        // unsubscribe has completed; before that, or after logout, it answers false.
        return FusionFollowManager.getInstance().getFollowList().contains(mpId);
    }
}
