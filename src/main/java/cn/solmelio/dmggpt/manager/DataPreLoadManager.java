/*
 * Warms the app's caches at startup. It fetches the subscribed column list, stores it, and
 * preloads content for up to five columns into DataCacheManager. Only after that does it request
 * the fusion recommendation list. For banner lists it also asks Glide to cache cover and album
 * images. Every request is asynchronous and its callbacks ignore errors and cancellations, so a
 * failed step leaves the earlier cache untouched and is never retried. The single instance lives
 * in a holder class and holds no state of its own.
 */
package cn.solmelio.dmggpt.manager;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import cn.solmelio.dmggpt.api.Api;
import cn.solmelio.dmggpt.api.BBApi;
import cn.solmelio.dmggpt.api.BBJsonParser;
import cn.solmelio.dmggpt.api.JsonParser;
import cn.solmelio.dmggpt.base.App;
import cn.solmelio.dmggpt.bean.ColumnBean;
import com.tj.tjcircle.bean.BBNewsContents;
import com.tj.tjcircle.square.bean.BBTypeBean;
import cn.solmelio.dmggpt.beanBB.BBgetContentsParam;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.RequestFutureTarget;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.config.datacache.DataCacheManager;
import com.tj.tjbase.config.uploadfile.ConfigManager;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.utils.GsonTool;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

import org.xutils.common.Callback;

/**
 * 数据预加载管理
 */

public class DataPreLoadManager {

    /**
     * Always returns the same instance, which the holder creates when the holder class is first
     * used.
     */
    public static DataPreLoadManager getInstance() {
        return DataPreLoadManagerHolder.sDataPreLoadManager;
    }

    public static class DataPreLoadManagerHolder {
        /**
         * The field is public and non-final, so code outside the holder can read it directly or
         * replace it.
         */
        public static DataPreLoadManager sDataPreLoadManager = new DataPreLoadManager();
    }


    /**
     * Entry point of the preload chain, and the only non-private method apart from getInstance.
     * Nothing here reports success or failure to the caller.
     */
    public void preloadMainData() {

        // 首页预加载前5个栏目
        Api.getListMemberSubscribe(new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                // 保存栏目缓存，再加载兼容数据
                handleColumnListData(result);

                // The fusion request starts only after the column list succeeds and the column
                // preloads are queued. A failed column request skips it as well.
                preloadFusionRecommendContent();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }


    private void handleColumnListData(String result) {
        // Any suc value other than 1 means nothing is cached and no column content is preloaded.
        int suc = JsonParser.getResult(result).getSuc();
        if (suc == 1) {
            List<ColumnBean> uiSubscribeColumnList = JsonParser.getSubscribeColumnData(result).getNetSubscribeColumnList();
            if (uiSubscribeColumnList != null) {

                // The full column list is serialized and cached, not just the columns preloaded
                // below.
                String listStr = GsonTool.getGson().toJson(uiSubscribeColumnList);
                //保存首页栏目列表
                DataCacheManager.getInstance().setHomeColumnData(listStr);

                int autoLoadNum = 5;
                int size = uiSubscribeColumnList.size();
                // Caps the preload count at autoLoadNum. For example, 8 columns give 5, 3 columns
                // give 3, and an empty list sends no requests.
                int loadNum = size > autoLoadNum ? autoLoadNum : size;
                for (int i = 0; i < loadNum; i++) {
                    ColumnBean columnBean = uiSubscribeColumnList.get(i);
                    handleLoadColumnData(columnBean);
                }
            }
        }

    }

    /**兼容处理栏目数据*/
    private void handleLoadColumnData(ColumnBean columnBean) {
        if (columnBean == null) {
            return;
        }
        // A column of this kind can carry two keys: a banner key and a list key. Each non-empty
        // key gets its own request, so a column may send zero, one or two requests. Other columns
        // are loaded by their numeric id instead.
        if (columnBean.isBStand()) {
            String rpListKey = columnBean.getRpListKey();
            String rpKey = columnBean.getRpKey();  //banner bb列表

            if (!TextUtils.isEmpty(rpKey)) {
                preloadBbListContent(rpKey, true);
            }
            if (!TextUtils.isEmpty(rpListKey)) {
                preloadBbListContent(rpListKey, false);

            }
        } else {
            int columnId = columnBean.getColumnId();
            preloadLocalListContent(columnId);
        }
    }

    /**
     * Prefix for the sync-time key of local columns. For example, column id 12 records its time
     * under "_general_column_12".
     */
    private static final String KEY_GENERAL_COLUMN_CACHE = "_general_column_";
    /**预加载Bb的列表数据*/
    private void preloadBbListContent(final String listKey,final boolean isBanner) {
        BBgetContentsParam contentsParam = new BBgetContentsParam();
        // Both branches ask for the first page (action 0, offset 0). A banner request asks for 5
        // items with cover type 1, and a list request asks for 20 items with cover type 0.
        if(isBanner){
            contentsParam.setRpKey(listKey);
            contentsParam.setAction(0);
            contentsParam.setLimit(5);
            contentsParam.setCoverType(1);
        }else{
            contentsParam.setRpKey(listKey);
            contentsParam.setAction(0);
            contentsParam.setLimit(20);
            contentsParam.setCoverType(0);
        }
        contentsParam.setOffset(0);
        contentsParam.setAppKey(ConfigManager.getInstance().getConfigBBAppKey());
        BBApi.getBBColumnHomePageData(contentsParam, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // The raw response is cached under the list key itself, with no parsing first. The
                // sync time is stored under that same key.
                DataCacheManager.getInstance()
                        .putString(listKey,result);
                DataCacheManager.getInstance().setCacheSyncNetTime(listKey, System.currentTimeMillis());
                 // Only banner responses trigger image preloading. Both the normal item list and
                 // the top item list parsed from the response are warmed.
                 if(isBanner){
                    List<BBNewsContents> listBBNewsContents = BBJsonParser.getListBBNewsContents(result);
                    List<BBNewsContents> listBBNewsContentsTop = BBJsonParser.getListBBNewsContentsTop(result);
                    preLoadBBNewsContentsImage(listBBNewsContents);
                    preLoadBBNewsContentsImage(listBBNewsContentsTop);
                 }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });

    }


    /**预加载本地的列表数据*/
    private void preloadLocalListContent(final int columnId) {
        // Requests the first page of 20 items for a local column.
        final Page page = new Page(20);
        page.setFirstPage();
        Api.getColumnHomePageData(columnId, page, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                List<RainbowBean> rainbowBeanList = JsonParser.getColumnRainbowData(result);

                // The page was set to the first page above, so this guards caching to first-page
                // results only.
                if (page.isFirstPage()) {
                    // Only a response that parses to at least one item is cached. An empty or
                    // unparsable result keeps the previous cache and sync time.
                    if (rainbowBeanList != null && rainbowBeanList.size() > 0) {
                        DataCacheManager.getInstance().setGeneralColumnContentListData(columnId, result);
                        DataCacheManager.getInstance()
                                .setCacheSyncNetTime(KEY_GENERAL_COLUMN_CACHE+ columnId, System.currentTimeMillis());
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });

    }



    private void preloadFusionRecommendContent() {
        BBApi.getFusionRecommendList(new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String response) {
                // The raw response is stored as it arrives, with no success check.
                DataCacheManager.getInstance().setHotFusionListData(response);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });

    }



    private void preLoadBBNewsContentsImage(List<BBNewsContents> newsContentsList) {
        // A null or empty list returns before any Observable is created.
        if (newsContentsList == null || newsContentsList.size() == 0) {
            return;
        }
        // With no scheduler set, the loop runs on the thread that calls this method. Any exception
        // inside it, such as one from the type lookup or from a null covers or albums list, is
        // caught below. That exception ends the remaining items and is handed to an observer that
        // discards it.
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                try {
                    for (int i = 0; i < newsContentsList.size(); i++) {


                        BBNewsContents newsBean = newsContentsList.get(i);
                        int type = BBTypeBean.valueOf(newsBean.getType()).value();

                        List<String> mediaList = newsBean.getCovers();
                        // 多张图片
                        if (!mediaList.isEmpty() && mediaList.size() > 0) {
                            for (int j = 0; j < mediaList.size(); j++) {
                                RequestOptions options = new RequestOptions().centerCrop().dontAnimate();

                                String imgUrl = mediaList.get(j);
                                long start = System.currentTimeMillis();

                                // preload() fetches the image into Glide's cache without a view.
                                // The listener subclass only delegates to super, so the load
                                // result is not changed.
                                Glide.with(App.getInstance())
                                        .load(imgUrl)
                                        .apply(options)
                                        .listener(new RequestFutureTarget<Drawable>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                                            @Override
                                            public synchronized boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                                return super.onResourceReady(resource, model, target, dataSource, isFirstResource);

                                            }

                                            @Override
                                            public synchronized void onLoadFailed(@Nullable Drawable errorDrawable) {
                                                super.onLoadFailed(errorDrawable);

                                            }
                                        }).preload();
                            }

                        }
                        // 图集
                        if (type == TypeContent.GALLERY.value()) {
                            List<BBNewsContents.AlbumsBean> albumsBeanList = newsBean.getAlbums();
                            if (!albumsBeanList.isEmpty()) {
                                for (int j = 0; j < albumsBeanList.size(); j++) {
                                    String path = albumsBeanList.get(j).getObjKey();
                                    RequestOptions options = new RequestOptions().centerCrop().dontAnimate();

                                    long start = System.currentTimeMillis();

                                    Glide.with(App.getInstance())
                                            .load(path)
                                            .apply(options)
                                            .listener(new RequestFutureTarget<Drawable>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                                                @Override
                                                public synchronized boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                                    return super.onResourceReady(resource, model, target, dataSource, isFirstResource);
                                                }

                                                @Override
                                                public synchronized void onLoadFailed(@Nullable Drawable errorDrawable) {
                                                    super.onLoadFailed(errorDrawable);
                                                }
                                            }).preload();
                                }
                            }
                        }

                    }
                    // Emitted once after every Glide request has been queued. Glide loads
                    // asynchronously, so completion means the requests were started, not that the
                    // images have arrived.
                    e.onNext("result");
                    e.onComplete();
                } catch (Exception ex) {
                    e.onError(ex);
                }
            }
        }).subscribe(new Observer<String>() {
            // The observer ignores every event, including errors.
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String value) {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });

    }


}
