/*
 * Shows the user's subscribed news columns as tabs over a pager and tints the top bar to match the
 * visible page. Startup shows any cached column list first and refreshes it from the network when
 * online; otherwise it loads from the network alone. A local column is put at index 0 each time
 * the list is rebuilt, so the pager then opens at index 1. The bar color comes from the selected
 * page's color flag, read on page change or pushed by child pages through the palette callback.
 * Column-edit events and login-state changes reload the list, and each finished request may award
 * points for opening the app.
 */
package cn.solmelio.dmggpt.ui.composite;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import cn.solmelio.dmggpt.R;
import cn.solmelio.dmggpt.api.Api;
import cn.solmelio.dmggpt.api.BBJsonParser;
import cn.solmelio.dmggpt.api.JsonParser;
import cn.solmelio.dmggpt.bean.ColumnBean;
import cn.solmelio.dmggpt.bean.ColumnEventMessageBean;
import cn.solmelio.dmggpt.listener.CallBack;
import cn.solmelio.dmggpt.ui.composite.adapter.ColumnPagerAdapter;
import cn.solmelio.dmggpt.ui.news.BBNewsRainbowListFragment;
import cn.solmelio.dmggpt.ui.news.NewsRainbowPagingListFragment;
import cn.solmelio.dmggpt.ui.web.WebLinkFragment;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.bean.SharedUser;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.bean.UserMessageEvent;
import com.tj.tjbase.config.datacache.DataCacheManager;
import com.tj.tjbase.customview.EmptyLayout;
import com.tj.tjbase.customview.flycotab.tablayout.SlidingTabLayout;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.route.tjweb.wrap.TJWebProviderImplWrap;
import com.tj.tjbase.utils.GsonTool;
import com.tj.tjbase.utils.OnPaletteColumnCallBack;
import com.tj.tjbase.utils.OnPaletteListenerGet;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.Utils;
import com.tj.tjbase.utils.ViewUtils;
import com.tj.tjbase.utils.even.EventBusUtil;
import com.tj.tjbase.utils.even.EventMessage;
import com.tj.tjbase.utils.gilde.GlideUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.Callback;

public class CompositeFragment extends JBaseFragment implements OnPaletteColumnCallBack, EmptyLayout.OnRetryListener, CompositeImmersiveCallback {
  public static final String TAG = "CompositeFragment";
  private SlidingTabLayout             tabLayout;
  private ViewPager                    viewPager;
  private ColumnPagerAdapter           columnPagerAdapter;
  /**
   * The tab order here matches the pager's page order, including the local column at index 0, so a
   * list index can be used directly as a pager position.
   */
  private List<ColumnBean>             columns = new ArrayList<>();
  LinearLayout                         navLayout;
  float                                mOffset;
  /**
   * Last color flag applied to the bar; 0 selects the fixed color resource in setTabBg, and any
   * other value selects defaultColor.
   */
  int                                  mColorIsRedFlag;
  int                                  defaultColor;
  private ImageView                    ivSearch, ivHot;
  private EmptyLayout                  mEmptyLayout;

  @Override
  protected int getLayout() {
    return R.layout.fragment_composite;
  }

  @Override
  protected void initEventAndData() {
    tabLayout = (SlidingTabLayout) findViewById(R.id.column_tab_layout);
    viewPager = (ViewPager) findViewById(R.id.column_view_pager);
    ivSearch = (ImageView) findViewById(R.id.iv_search);
    ivHot = (ImageView) findViewById(R.id.iv_hot);
    mEmptyLayout = (EmptyLayout) findViewById(R.id.mempty_layout);
    navLayout = (LinearLayout) findViewById(R.id.nav_layout);
    // Top padding equal to the status bar height keeps the tabs and buttons below the status bar
    // while the bar's background still fills the area behind it.
    navLayout.setPadding(0, getStatusBarHeight(), 0, 0);
    // init must run before distributeRequest: handleColumnData only updates the pager when the
    // adapter exists, so cached columns would otherwise never reach the tabs.
    init();
    distributeRequest();
    eventBuse();
    // Registration for onMessageEvent; it is undone in onDestroy, not onDestroyView.
    EventBus.getDefault().register(this);

  }
  @Override public void onDestroyView() {
    super.onDestroyView();
  }

  @Override public void onDestroy() {
    super.onDestroy();
    EventBusUtil.unregister(this);
  }

  private void init() {
    ivSearch.setOnClickListener(v -> TJAppProviderImplWrap.getInstance().launchSearchActivity(getContext()));
    ivHot.setOnClickListener(v -> TJWebProviderImplWrap.getInstance().launchRankActivity(getContext()));
    columnPagerAdapter = new ColumnPagerAdapter(getChildFragmentManager(), getContext());
    columnPagerAdapter.setOnPaletteColumnCallBack(this);
    columnPagerAdapter.setCompositeImmersiveCallback(this);
    viewPager.setAdapter(columnPagerAdapter);
    viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      }

      // Only the two list fragment types report a color; any other page, including
      // WebLinkFragment, leaves both values at 0, so setTabBg falls back to the fixed color.
      @Override public void onPageSelected(int position) {
        if (columns == null || columns.isEmpty()) {
          return;
        }
        if (viewPager == null) {
          return;
        }
        Fragment fragment = columnPagerAdapter.getFragmentByPosition(position);
        int mColorl = 0;
        int thistColor = 0;

        if (fragment instanceof BBNewsRainbowListFragment) {
          BBNewsRainbowListFragment frag =
              (BBNewsRainbowListFragment) fragment;
          mColorl = frag.getColorIsRedFlag();
          thistColor = frag.getDefaultColor();
        } else if (fragment instanceof NewsRainbowPagingListFragment) {
          NewsRainbowPagingListFragment
              frag = (NewsRainbowPagingListFragment) fragment;
          mColorl = frag.getColorIsRedFlag();
          thistColor = frag.getDefaultColor();
        } else if (fragment instanceof WebLinkFragment) {
        }
        setTabBg(thistColor, mColorl, true);
        mColorIsRedFlag = mColorl;
        defaultColor = thistColor;
        mOffset = 0f;
      }

      @Override public void onPageScrollStateChanged(int state) {

      }
    });
    tabLayout.setViewPager(viewPager);
    // A double tap scrolls a list page to the top only when its tab is already selected; on any
    // other tab it does nothing here.
    tabLayout.setTabDoubleClickListener(new SlidingTabLayout.TabDoubleClickListener() {
      @Override public void onTabDoubleClick(int position) {
        if (viewPager.getCurrentItem() == position && columnPagerAdapter != null) {
          Fragment fragment = columnPagerAdapter.getFragmentByPosition(position);
          if (fragment != null) {
            if (fragment instanceof BBNewsRainbowListFragment) {
              BBNewsRainbowListFragment frag =
                  (BBNewsRainbowListFragment) fragment;
              frag.scrollRecyclerToTop();
            } else if (fragment instanceof NewsRainbowPagingListFragment) {
              NewsRainbowPagingListFragment
                  frag = (NewsRainbowPagingListFragment) fragment;
              frag.scrollRecyclerToTop();
            }

          }

        }
      }
    });
    mEmptyLayout.setRetryListener(this);
    findViewById(R.id.column_sub_btn).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        //点击频道管理
        handleSubClick();
      }
    });
  }
  @Override
  public boolean immersionBarEnabled() {
    return false;
  }
  /**
   * Delivered on the main thread, so the pager can be changed directly.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(EventMessage message) {
    if (message == null) {
      return;
    }
    if (message instanceof ColumnEventMessageBean) {
      // A plain edit code reloads the whole column list from the network.
      if (message.getCode() == ColumnEventMessageBean.COLUMN_EDIT_CODE) {
        getSubscribeColumnData();
      } else if (message.getCode() == ColumnEventMessageBean.COLUMN_EDIT_CODE_WITH_ID) {
        ColumnBean columnBean = ((ColumnEventMessageBean) message).getColumnBean();
        if (columnBean != null) {
          // Lookup depends on ColumnBean equality; because the list order matches the pager,
          // indexOf gives the page to show, and an unknown column is ignored.
          if (columns.contains(columnBean)) {
            viewPager.
                setCurrentItem(columns.indexOf(columnBean));

          }
        }
      }
    }
  }

  private void eventBuse() {
    // The observer is tied to this fragment's lifecycle, so it needs no manual removal; both login
    // and logout reload the columns because the subscription list depends on the user.
    LiveEventBus
        .get(UserMessageEvent.REFRESH_USER_LOGIN_STATE, UserMessageEvent.class)
        .observe(this, new Observer<UserMessageEvent>() {
          @Override public void onChanged(@Nullable UserMessageEvent userMessageEvent) {
            if (userMessageEvent == null) {
              return;
            } else if (userMessageEvent.getLoginState() ==
                UserMessageEvent.REFRESH_USER_LOGIN_SUC
                ||
                userMessageEvent.getLoginState() ==
                    UserMessageEvent.REFRESH_USER_OUT_LOGIN) {
              getSubscribeColumnData();
            }
          }
        });
  }

  private void handleSubClick() {
    //点击频道管理
    if (columns != null && !columns.isEmpty()) {
      Intent intent = new Intent(getContext(), ColumnEditActivity.class);
      intent.putExtra("selectColumn", this.columns.get(viewPager.getCurrentItem()));
      startActivity(intent);
    }
  }

  /**
   * 获取频道信息（已经订阅的频道）
   */
  private void getSubscribeColumnData() {
    // With no network the request is skipped entirely, so onFinished never runs and no points
    // request is sent.
    if (!Utils.isNetworkConnected(getContext())) {
      mEmptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_NET);
      return;
    }
    Api.getListMemberSubscribe(new Callback.CommonCallback<String>() {
      @Override public void onSuccess(String result) {
        handleColumnData(result, true);
      }

      @Override public void onError(Throwable ex, boolean isOnCallback) {
        // A failed refresh keeps any tabs already shown; the failure view appears only when
        // nothing has loaded.
        if (columns == null || columns.size() == 0) {
          mEmptyLayout.setEmptyStatus(EmptyLayout.STATUS_FAILED);
        }
      }

      @Override public void onCancelled(CancelledException cex) {

      }

      @Override public void onFinished() {
        // onFinished runs after success or error, so a points request follows each subscribe
        // request, including reloads from events.
        addScoreByOpenClient();
      }
    });
  }

  /**
   * @desc: 添加积分 打开客户端
   */
  private void addScoreByOpenClient() {
    // Only for a logged-in user, whose id is read from the stored user info.
    if (User.isAlreadyLogined()) {
      SharedUser sharedUser = new SharedUser(getActivity());
      User       user       = sharedUser.readUserInfo();
      CallBack<String> listener = new CallBack<String>() {
        @Override public void onSuccess(String newDatas) {
          super.onSuccess(newDatas);
          // Any exception while building the toast, from reading resources or parsing the points,
          // is caught and printed rather than thrown.
          try {
            ToastUtils.
                showToastCustom(getContext().getResources()
                    .getString(
                        R.string.open_app)
                    , JsonParser.getPoints(newDatas));
          } catch (Exception e) {
            e.printStackTrace();
          }
        }

        @Override public void onFinished() {
          super.onFinished();
        }

      };
      Api.addScoreByOpenClient(user.getUserId(),
          listener);
    }
  }

  /**
   * Child pages report their colors here; only the report whose columnId matches the current page
   * recolors the bar, so off-screen pages cannot change it.
   */
  @Override public void onPaletteCallBack(int columnId, int defaultColor, int mColorIsRedFlag, float mOffset) {
    if (columns.isEmpty() && viewPager != null) {
      return;
    }

    ColumnBean columnBean = this.columns.get(viewPager.getCurrentItem());
    if (columnBean != null && columnBean.getColumnId() == columnId) {
      setTabBg(defaultColor, mColorIsRedFlag, false);
      this.mColorIsRedFlag = mColorIsRedFlag;
      this.mOffset = mOffset;
      this.defaultColor = defaultColor;
    }
  }

  /**
   * For example, isRed 0 paints the bar with color_B01000, while isRed 1 paints it with
   * defaultColor.
   */
  private void setTabBg(int defaultColor, int isRed, boolean isScroll) {
    if (isRed == 0) {
      navLayout.setBackgroundColor(ContextCompat.getColor(getContext(),
          R.color.color_B01000));
    }
    else{
      navLayout.setBackgroundColor(defaultColor);
    }
  }

  @Override public void onImmersiveStateLoad(int columnId, boolean isAppBarExpanded) {
    if (!columns.isEmpty() && viewPager != null) {
      ColumnBean columnBean = this.columns.get(viewPager.getCurrentItem());
      if (columnBean != null) {
        columnId = columnBean.getColumnId();
      }
    }
  }

  @Override public void onScrollTopPercent(int columnId, float percent) {
    if (!columns.isEmpty() && viewPager != null) {
      ColumnBean columnBean = this.columns.get(viewPager.getCurrentItem());
      if (columnBean != null) {
        columnId = columnBean.getColumnId();
      }
    }
  }


  /**
   * Shows the loading view first; if the network is still down, the request method switches
   * straight to the no-network view.
   */
  @Override public void onRetry() {
    mEmptyLayout.setEmptyStatus(EmptyLayout.STATUS_LOADING);
    getSubscribeColumnData();
  }


  /**
   * Three cases: empty cache loads from the network only; cache while online shows the cache, then
   * refreshes; cache while offline shows the cache only.
   */
  private void distributeRequest() { //决定要不要走网络
    String columnJson = DataCacheManager.getInstance().getHomeColumnData();
    if (TextUtils.isEmpty(columnJson)) {
      getSubscribeColumnData();
    } else {
      handleColumnData(columnJson, false);
      if (Utils.isNetworkConnected(getContext())) { //刷新频道数据
        getSubscribeColumnData();
      }
    }
  }

  /**
   * The network path requires a success flag of 1 and rebuilds tabs only when the list differs
   * from the cache; the cache path always rebuilds from the stored JSON.
   */
  private void handleColumnData(String result, boolean isFromNet) {
    if (isFromNet) {
      if (JsonParser.getResult(result).getSuc() == 1) {
        List<ColumnBean>    columnBeans         = JsonParser.getSubscribeColumnData(result).getNetSubscribeColumnList();

        if (columnBeans != null) {
          // Serialized before the local column is added, so the cache holds only the server list
          // and each later rebuild adds the local column back exactly once.
          String columnJson = GsonTool.getGson().toJson(columnBeans);
          String localJson  = DataCacheManager.getInstance().getHomeColumnData();
          if (DataCacheManager.compareCacheDataChanged(columnJson, localJson)) {
            DataCacheManager.getInstance().setHomeColumnData(columnJson);
            //保存频道数据
            columns.clear();
            columns.addAll(columnBeans);
            insertYuanChuang(); //插入原创
            if (tabLayout != null && columnPagerAdapter != null) {
              columnPagerAdapter.setTabColumns(columns);
              columnPagerAdapter.notifyDataSetChanged();
              tabLayout.notifyDataSetChanged();
              // Index 0 is the local column, so 1 selects the first column from the data.
              viewPager.setCurrentItem(1);
            }
          }
          // Hidden whenever the server returned a list, even one equal to the cache, because the
          // cached tabs are already on screen.
          if (mEmptyLayout != null) {
            mEmptyLayout.setEmptyStatus(EmptyLayout.STATUS_HIDE_ALL);
          }

        }
      } else {
        // A response that does not report success shows the failure view only when no columns are
        // on screen.
        if (this.columns == null || this.columns.size() == 0) {
          if (mEmptyLayout != null) {
            mEmptyLayout.setEmptyStatus(EmptyLayout.STATUS_FAILED);
          }
        }
      }

    } else {
      List<ColumnBean> columns = GsonTool.fromJsonList(result, ColumnBean.class);
      // Runs on the parsed cache list before the local column is inserted, so index 0 there is the
      // first column from the data.
      handleTopBgData(columns);
      this.columns.clear();
      this.columns.addAll(columns);
      insertYuanChuang(); //插入原创
      if (tabLayout != null && columnPagerAdapter != null) {
        columnPagerAdapter.setTabColumns(this.columns);
        columnPagerAdapter.notifyDataSetChanged();
        tabLayout.notifyDataSetChanged();
        viewPager.setCurrentItem(1); //第一个为原创
        mEmptyLayout.setEmptyStatus(EmptyLayout.STATUS_HIDE_ALL);
      }
    }
  }

  /**
   * Called after each clear, so the list holds one copy of this column at index 0, ahead of all
   * data columns.
   */
  private void insertYuanChuang() {
    ColumnBean yuanChuanBean = new ColumnBean();
    yuanChuanBean.setColumnName("原创");
    yuanChuanBean.setColumnType(2);
    yuanChuanBean.setColumnId(10000);
    yuanChuanBean.setSubscribed(1);
    yuanChuanBean.setLocalIsSubscribed(false);
    yuanChuanBean.setBStand(true);
    columns.add(0, yuanChuanBean);
  }

  /**
   * Uses only the first column, and only when it is flagged with isBStand and has a non-empty
   * rpKey under which cached recommendation data is stored.
   */
  private void handleTopBgData(List<ColumnBean> columnBeans) {
    if (columnBeans == null || columnBeans.size() == 0) {
      return;
    }
    ColumnBean columnBean = columnBeans.get(0);
    if (columnBean != null) {
      if (columnBean.isBStand() && !TextUtils.isEmpty(columnBean.getRpKey())) {
        DataCacheManager dataCacheManager = DataCacheManager.getInstance();
        // The rpKey doubles as the cache key; an empty result means nothing was cached and the
        // palette step is skipped.
        String           result           = dataCacheManager.getString(columnBean.getRpKey(), "");
        if (!TextUtils.isEmpty(result)) {
          List rainbowBeans = BBJsonParser.getBBRainbowDataForRecommed(result, columnBean.getRpKey());
          if (rainbowBeans != null && rainbowBeans.size() > 0) { //取第一张加载取色
            RainbowBean firstBean = (RainbowBean) rainbowBeans.get(0);
            // The first image of the first cached item is used for palette sampling. An empty URL
            // is passed when the item has no image list or the list is empty.
            GlideUtils.loaderBitmapImageGetPaletteColor(firstBean.getImgList() != null && !firstBean.getImgList().isEmpty() ? firstBean.getImgList().get(0) : "",
                getContext(), new OnPaletteListenerGet() {
                  @Override public void callBackPalette(int colorIsRedFlag) {
                    // The sampled color flag is passed on to ViewUtils; the bar itself is not
                    // recolored here.
                    ViewUtils.isQianColorFlag(colorIsRedFlag);
                  }
                });
          }
        }
      }
    }
  }

}
