/*
 * Keeps the user's collected items as a JSON MyCollectionList in DataCacheManager and turns
 * CollectionBean input into MyCollectionCache entries. Every method that reads the list parses the
 * stored string afresh, or starts from an empty MyCollectionList when nothing is stored. Add and
 * cancel then edit the list, drop null or untitled entries where the platform allows, and write
 * the whole list back. setCollection picks add or cancel from the bean's current flag, and both
 * report through CallbackInterfaceCollection with IsCollectionAdd or IsCollectionCancel.
 */
package com.tj.tjbase.function.collection;

import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.tj.tjbase.bean.MyCollectionCache;
import com.tj.tjbase.bean.MyCollectionList;
import com.tj.tjbase.bean.UserCollectBean;
import com.tj.tjbase.config.datacache.DataCacheManager;
import com.tj.tjbase.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public class CollectionHandler {
    /**
     * Status codes passed to CallbackInterfaceCollection.onComplete.
     */
    public static final int IsCollectionAdd = 1;
    public static final int IsCollectionCancel = 0;

    /**
     * Same as the two-argument form with no callback, so only the toast reports the outcome.
     */
    public static void setCollection(CollectionBean collectionBean) {
        setCollection(collectionBean, null);
    }

    public static void setCollection(CollectionBean collectionBean, CallbackInterfaceCollection callbackInterfaceCollection) {
        // Every field of the cache entry comes from the bean; this entry is what gets stored, or
        // matched by id when cancelling.
        MyCollectionCache myCollectionCache = new MyCollectionCache();
        myCollectionCache.setTitle(collectionBean.getTitle());
        myCollectionCache.setImages(collectionBean.getImages());
        myCollectionCache.setContentType(collectionBean.getTypeContent().value());
        myCollectionCache.setTime(collectionBean.getPublishTime());
        myCollectionCache.setSource(collectionBean.getSource());
        myCollectionCache.setImgUrl(collectionBean.getImageUrl());
        // Type is 1 for live-module content and 0 otherwise.
        myCollectionCache.setType(collectionBean.isLiveModule() ? 1 : 0);
        myCollectionCache.setContentType(collectionBean.getTypeContent().value());
        myCollectionCache.setrId(collectionBean.getrId());
        myCollectionCache.setContentId(collectionBean.getContentId());
        myCollectionCache.setMemberCollectIds(collectionBean.getMemberCollectId());
        // The numeric id is stored as a string, e.g. 42 becomes "42", and has() and
        // cancelMemberCollect compare these strings.
        myCollectionCache.setId(collectionBean.getId()+"");
        // A collected item can only be cancelled when it carries a memberCollectId; without one a
        // toast is shown and the stored list is left as it was.
        if (collectionBean.getIsCollection()) {
            if (!TextUtils.isEmpty(collectionBean.getMemberCollectId()))
                cancelMemberCollect(myCollectionCache, callbackInterfaceCollection);
            else
                ToastUtils.showToast("取消数据异常");
        } else
            addMemberCollect(myCollectionCache, callbackInterfaceCollection);
    }

    /**
     * 添加收藏
     *
     * @param myCollectionCache
     */
    public static void addMemberCollect(MyCollectionCache myCollectionCache, CallbackInterfaceCollection callbackInterfaceCollection) {
        Gson gson = new Gson();
        String collectData = DataCacheManager.getInstance().getCollectData();
        MyCollectionList myCollectionList;
        // An empty cache starts a fresh list instead of being parsed.
        if (TextUtils.isEmpty(collectData)) {
            myCollectionList = new MyCollectionList();
        } else {
            myCollectionList = gson.fromJson(collectData, MyCollectionList.class);
        }
        ArrayList<MyCollectionCache> list = myCollectionList.getList();
        // A new entry goes to the front, keeping the newest first; when the id is already present,
        // neither the callback nor the toast fires, but the list is still pruned and written back.
        if (!CollectionHandler.has(list, myCollectionCache)) {
            list.add(0, myCollectionCache);
            if (callbackInterfaceCollection != null) {
                callbackInterfaceCollection.onComplete(IsCollectionAdd);
            }
            ToastUtils.showToast("收藏成功");
        }
        // removeIf needs API 24, so older devices keep entries without a title.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Entries that are null or have a null or empty title are dropped before saving,
            // including entries stored before this call.
            list.removeIf(new Predicate<MyCollectionCache>() {
                @Override
                public boolean test(MyCollectionCache bean) {
                    return bean == null || bean.getTitle() == null || TextUtils.isEmpty(bean.getTitle());
                }
            });
        }
        myCollectionList.setList(list);
        // The whole list is serialized and replaces the stored string.
        DataCacheManager.getInstance().setCollectData(gson.toJson(myCollectionList));
    }


    /**
     * 取消收藏
     *
     * @param myCollectionCache
     * @param callbackInterfaceCollection 回调
     */
    public static void cancelMemberCollect(MyCollectionCache myCollectionCache, CallbackInterfaceCollection callbackInterfaceCollection) {
        Gson gson = new Gson();
        String collectData = DataCacheManager.getInstance().getCollectData();
        MyCollectionList myCollectionList;
        if (TextUtils.isEmpty(collectData)) {
            myCollectionList = new MyCollectionList();
        } else {
            myCollectionList = gson.fromJson(collectData, MyCollectionList.class);
        }
        ArrayList<MyCollectionCache> list = myCollectionList.getList();
        // Entries are matched by id, as has() adds them, and only the first match is removed.
        for (int i = 0; i < list.size(); i++) {
            if (TextUtils.equals(myCollectionCache.getId(), list.get(i).getId())) {
                // The loop ends right after removing, so the shifted indices are never read.
                list.remove(i);
                break;
            }
        }
        // The callback and toast fire even when no entry matched the id, so the caller always sees
        // a cancel.
        if (callbackInterfaceCollection != null) {
            callbackInterfaceCollection.onComplete(IsCollectionCancel);
        }
        ToastUtils.showToast("取消收藏");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            list.removeIf(new Predicate<MyCollectionCache>() {
                @Override
                public boolean test(MyCollectionCache bean) {
                    return bean == null || bean.getTitle() == null || TextUtils.isEmpty(bean.getTitle());
                }
            });
        }
        myCollectionList.setList(list);
        DataCacheManager.getInstance().setCollectData(gson.toJson(myCollectionList));
    }

    /**
     * Read-only: pruned entries are removed from the returned list, but the stored string is not
     * rewritten.
     */
    public static MyCollectionList getCollectionList() {
        String collectData = DataCacheManager.getInstance().getCollectData();
        Gson gson = new Gson();
        MyCollectionList myCollectionList;
        if (TextUtils.isEmpty(collectData)) {
            myCollectionList = new MyCollectionList();
        } else {
            myCollectionList = gson.fromJson(collectData, MyCollectionList.class);
        }
        ArrayList<MyCollectionCache> list = myCollectionList.getList();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            list.removeIf(new Predicate<MyCollectionCache>() {
                @Override
                public boolean test(MyCollectionCache bean) {
                    return bean == null || bean.getTitle() == null || TextUtils.isEmpty(bean.getTitle());
                }
            });
        }
        myCollectionList.setList(list);
        return myCollectionList;
    }

    /**
     * 将 MyCollectionCache 转换成 UserCollectBean
     * @param lists
     * @return
     */
    public static ArrayList<UserCollectBean> getUserCollectBeanList(List<MyCollectionCache> lists) {
        // Copies each cached entry field by field and keeps the input order; rId becomes the
        // bean's id, and lists must not be null.
        ArrayList<UserCollectBean> userCollectBeans = new ArrayList<>();
        for (int i = 0; i < lists.size(); i++) {
            UserCollectBean userCollectBean = new UserCollectBean();
            userCollectBean.setTitle(lists.get(i).getTitle());
            userCollectBean.setImages(lists.get(i).getImages());
            userCollectBean.setWebUrl(lists.get(i).getWebUrl());
            userCollectBean.setPublishTime(lists.get(i).getTime());

            userCollectBean.setContentId(lists.get(i).getContentId());

            userCollectBean.setSource(lists.get(i).getSource());

            userCollectBean.setPicUrl(lists.get(i).getImgUrl());

            userCollectBean.setId(lists.get(i).getrId());

            userCollectBean.setContentId(lists.get(i).getContentId());

            userCollectBean.setMemberCollectId(lists.get(i).getMemberCollectIds());
            userCollectBean.setContentType(lists.get(i).getContentType());

            userCollectBean.setType(lists.get(i).getType());
            userCollectBeans.add(userCollectBean);
        }
        return userCollectBeans;
    }

    /**
     * Returns false for a null list, a null candidate, or a candidate with an empty id; otherwise
     * it compares ids as strings.
     */
    public static boolean has(ArrayList<MyCollectionCache> userCollectBeans, MyCollectionCache userCollectBean) {
        if (userCollectBeans == null || userCollectBean == null)
            return false;
        // the scan stops at the first entry that has no id
        for (int i = 0; i < userCollectBeans.size(); i++) {
            if(TextUtils.isEmpty(userCollectBean.getId()))break;
            if(userCollectBeans.get(i) == null || TextUtils.isEmpty(userCollectBeans.get(i).getId()))break;
            if (TextUtils.equals(userCollectBean.getId(), userCollectBeans.get(i).getId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Parses each stored id as an int and compares it; an id that does not parse, including a null
     * one, ends the scan with false. For stored ids "7", "x", "9" and id 9, the result is false
     * because the scan stops at "x".
     */
    public static boolean hasUserCollection(int id) {
        Gson gson = new Gson();
        String collectData = DataCacheManager.getInstance().getCollectData();
        MyCollectionList myCollectionList;
        if (TextUtils.isEmpty(collectData)) {
            myCollectionList = new MyCollectionList();
        } else {
            myCollectionList = gson.fromJson(collectData, MyCollectionList.class);
        }
        ArrayList<MyCollectionCache> list = myCollectionList.getList();
        for (int i = 0; i < list.size(); i++) {
            MyCollectionCache myCollectionCache = list.get(i);
            try {
                if (id==Integer.parseInt(myCollectionCache.getId()))
                    return true;
            }catch (NumberFormatException e){
                break;
            }
        }
        return false;
    }

    /**
     * Matches on a long id or, failing that, on an exactly equal non-empty title. The title is
     * checked only for entries whose id parses, since a NumberFormatException ends the scan before
     * the title is compared.
     */
    public static boolean hasUserCollection(long id,String title) {
        Gson gson = new Gson();
        String collectData = DataCacheManager.getInstance().getCollectData();
        MyCollectionList myCollectionList;
        if (TextUtils.isEmpty(collectData)) {
            myCollectionList = new MyCollectionList();
        } else {
            myCollectionList = gson.fromJson(collectData, MyCollectionList.class);
        }
        ArrayList<MyCollectionCache> list = myCollectionList.getList();
        for (int i = 0; i < list.size(); i++) {
            MyCollectionCache myCollectionCache = list.get(i);
            try {
                if (id==Long.parseLong(myCollectionCache.getId()))
                    return true;
                if(!TextUtils.isEmpty(title)&& !TextUtils.isEmpty(myCollectionCache.getTitle()) && TextUtils.equals(myCollectionCache.getTitle(),title))
                    return true;
            }catch (NumberFormatException e){
                break;
            }
        }
        return false;
    }
}
