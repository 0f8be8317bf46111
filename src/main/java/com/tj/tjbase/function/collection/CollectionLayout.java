/*
 * A view holding one image whose selected state shows whether the current CollectionBean is
 * collected. Setting a bean shows its local flag at once, then asks the server through
 * BaseApi.checkMemberCollect for the real state and memberCollectId. A tap makes the same request
 * and, with the fresh state stored in the bean, hands the bean to CollectionHandler.setCollection.
 * That call comes back to onComplete here, which updates the image, the bean and an optional
 * CollectionListener, and posts a sticky event.
 */
package com.tj.tjbase.function.collection;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.tj.tjbase.R;
import com.tj.tjbase.bean.Result;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.http.BaseApi;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjbase.utils.even.EventBusUtil;
import com.tj.tjbase.utils.even.EventMessage;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class CollectionLayout extends ConstraintLayout implements CallbackInterfaceCollection {
    private CollectionListener collectionListener;
    private Context mContext;
    private ImageView ivCollection;
    private CallbackInterfaceCollection callbackInterfaceCollection;
    private CollectionBean mCollectionBean;

    public CollectionBean getmCollectionBean() {
        return mCollectionBean;
    }

    public CollectionLayout(Context context) {
        this(context, null);
    }

    public CollectionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        // Inflates into this view; the tap listener on iv_collect starts the check-then-toggle
        // flow.
        View view = LayoutInflater.from(context).inflate(R.layout.tjbase_layout_collection, this, true);
        ivCollection = view.findViewById(R.id.iv_collect);
        ivCollection.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                checkMemberCollect();
            }
        });
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.Collectionlayout);
        if (ta != null) {
            // The collection_bg attribute picks the image background, defaulting to
            // tjbase_selector_collection.
            int resouceId = ta.getResourceId(R.styleable.Collectionlayout_collection_bg, R.drawable.tjbase_selector_collection);
            ivCollection.setBackgroundResource(resouceId);
            ta.recycle();
        }
    }

    public ImageView getIvCollection() {
        return ivCollection;
    }

    /**
     * Swapping the image does not carry over the tap listener set in the constructor.
     */
    public void setIvCollection(ImageView ivCollection) {
        this.ivCollection = ivCollection;
    }

    /**
     * Reads the image's selected state, not the bean, so it reflects the last value shown.
     */
    public boolean isCollected() {
        return ivCollection != null ? ivCollection.isSelected() : false;
    }

    /**
     * 初始化内容收藏信息
     */
    private void initContentCollectState() {
        // Without a bean, nothing is shown or requested.
        if (mCollectionBean == null) {
            return;
        }
        setCollectBg(mCollectionBean.getIsCollection());
        checkMemberCollectState();
    }

    /**
     * 点击收藏按钮
     */
    private void clickCollection() {
        if (mCollectionBean == null) {
            return;
        }
        CollectionHandler.setCollection(mCollectionBean, CollectionLayout.this);
    }

    /**
     * Replaces the bean and refreshes: the local flag first, then a server check that may
     * overwrite it.
     */
    public void setCollectionBean(CollectionBean bean) {
        mCollectionBean = bean;
        initContentCollectState();
    }

    /**
     * Updates the flag on the current bean, if there is one, then refreshes the same way; with no
     * bean the refresh returns at once.
     */
    public void setIsCollectionBean(boolean iscollect) {
        if (mCollectionBean != null) {
            mCollectionBean.setCollection(iscollect);
        }
        initContentCollectState();
    }

    private void setCollectBg(boolean isCollection) {
        ivCollection.setSelected(isCollection);
    }

    public void setCollectionListener(CollectionListener collectionListener) {
        this.collectionListener = collectionListener;
    }

    @Override
    public void onComplete(int status) {
        // Status IsCollectionAdd (1) means collected; any other value, such as IsCollectionCancel
        // (0), means not collected.
        setCollectBg(status == CollectionHandler.IsCollectionAdd);
        if (mCollectionBean != null) {
            mCollectionBean.setCollection(status == CollectionHandler.IsCollectionAdd);
        }
        if (collectionListener != null) {
            collectionListener.collectionStatus(status == CollectionHandler.IsCollectionAdd);
        }
        // Sticky event with code 1000 and the new collected flag, so subscribers that register
        // later still receive the latest value.
        EventBusUtil.postStickyEvent(new EventMessage<>(1000, status == CollectionHandler.IsCollectionAdd));
    }

    /**
     * 检查该内容的会员收藏状态
     */
    public void checkMemberCollectState() {
        if (mContext == null || mCollectionBean == null)
            return;
        HashMap<String, Object> parmas = new HashMap<>();
        // Live rooms send the content id under rId; other types send it as contentId, always
        // together with the contentType value.
        if(mCollectionBean.getTypeContent() == TypeContent.LIVEROOM) {
            parmas.put("rId", mCollectionBean.getContentId());
        }else{
            parmas.put("contentId", mCollectionBean.getContentId());
        }
        parmas.put("contentType", mCollectionBean.getTypeContent().value());
        BaseApi.checkMemberCollect(mContext,parmas , new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    Result resultData = BaseJsonParser.getResult(result);
                    if (resultData == null) {
                        return;
                    }
                    if (resultData.isSuccess()) {
                        JSONObject json = BaseJsonParser.filterData(result);
                        if (json != null) {
                            // getBoolean throws JSONException when state is missing or not a
                            // boolean value, leaving the bean and image unchanged; memberCollectId
                            // falls back to an empty string.
                            boolean state = json.getBoolean("state");
                            String memberCollectId = "";
                            if (json.has("memberCollectId")) {
                                memberCollectId = json.getString("memberCollectId");
                            }
                            mCollectionBean.setCollection(state);
                            mCollectionBean.setMemberCollectId(memberCollectId);
                            setCollectBg(state);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Network errors and cancellations are ignored, so the locally shown flag stays.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 查询最新收藏状态后再切换收藏
     */
    private void checkMemberCollect() {
        // Same guards and request as checkMemberCollectState; only the success handling differs.
        if (mContext == null || mCollectionBean == null)
            return;
        HashMap<String, Object> parmas = new HashMap<>();
        if(mCollectionBean.getTypeContent() == TypeContent.LIVEROOM) {
            parmas.put("rId", mCollectionBean.getContentId());
        }else{
            parmas.put("contentId", mCollectionBean.getContentId());
        }
        parmas.put("contentType", mCollectionBean.getTypeContent().value());
        BaseApi.checkMemberCollect(mContext,parmas , new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    Result resultData = BaseJsonParser.getResult(result);
                    // A null or unsuccessful parsed result leaves everything as it was, so the tap
                    // has no effect.
                    if (resultData == null) {
                        return;
                    }
                    if (resultData.isSuccess()) {
                        JSONObject json = BaseJsonParser.filterData(result);
                        if (json != null) {
                            boolean state = json.getBoolean("state");
                            String memberCollectId = "";
                            if (json.has("memberCollectId")) {
                                memberCollectId = json.getString("memberCollectId");
                            }
                            mCollectionBean.setCollection(state);
                            mCollectionBean.setMemberCollectId(memberCollectId);
                            // With the server state now in the bean, setCollection cancels when
                            // the server says collected and adds otherwise; a collected state with
                            // no memberCollectId gives only a toast.
                            clickCollection();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Runs the same check-then-toggle as a tap.
     */
    public void checkShareMemberCollect() {
        checkMemberCollect();
    }
}
