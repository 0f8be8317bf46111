/*
 * Builds one page fragment per tab column for a ViewPager and chooses among three kinds from the
 * column's data. Columns whose id is in a fixed list get a web page, columns with isBStand true
 * get a component list, and all others get a paged news list. The callbacks given through the
 * setters are passed into each fragment when it is created, so they must be set before pages are
 * built. Live fragments are tracked by position in a map that getItem fills and destroyItem
 * clears, which lets callers reach the current page.
 */
package cn.solmelio.dmggpt.ui.composite.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import cn.solmelio.dmggpt.bean.ColumnBean;
import cn.solmelio.dmggpt.ui.composite.CompositeImmersiveCallback;
import cn.solmelio.dmggpt.ui.news.BBNewsRainbowListFragment;
import cn.solmelio.dmggpt.ui.news.NewsRainbowPagingListFragment;
import cn.solmelio.dmggpt.ui.web.WebLinkFragment;

import com.tj.tjbase.utils.OnPaletteColumnCallBack;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ColumnPagerAdapter extends FragmentStatePagerAdapter {
    public static final String TAG = "ColumnPagerAdapter";
    /**
     * The caller's list is not copied; it supplies both the page count and the titles.
     */
    private List<ColumnBean> tabColumns;
    /**
     * Holds only fragments whose pages currently exist, because entries are dropped in
     * destroyItem.
     */
    private Map<Integer, Fragment> mFragmentCache = new HashMap<>();
    private Context context;
    private OnPaletteColumnCallBack mOnPaletteColumnCallBack;
    private CompositeImmersiveCallback mCompositeImmersiveCallback;
    // H5外链栏目：名称、id 及对应链接
    private static final ArrayList<String> WEB_LINK_CHANNEL_NAME = new ArrayList<>(Arrays.asList("专题策划", "绿色中国",
            "丝路画卷", "乡村伴读", "党媒融观察", "乡村振兴", "海帆OCEA", "大河九曲", "人民路上", "纵览三秦", "预留外链频道1", "预留外链频道2", "预留外链频道3"));
    /**
     * The three lists are parallel. The id decides that a column is a web link, but the URL is
     * found by looking up the column's name in the name list and taking the same index in the URL
     * list.
     */
    private static final ArrayList<Integer> WEB_LINK_CHANNEL_ID = new ArrayList<>(Arrays.asList(52, 46, 45, 49, 50, 51, 53, 54, 55, 56, 57, 58, 59));
    private static final ArrayList<String > WEB_LINK_CHANNEL_URL = new ArrayList<>(Arrays.asList(
            "https://www.media-hub.example/recommend/list/64034446aa4a05000136fa7f/index.html?key=YOUR_KEY&appKey=YOUR_APP_KEY",
            "https://www.media-hub.example/recommend/list/64034446aa4a05000136fa7f/index.html?key=YOUR_KEY&appKey=YOUR_APP_KEY",
            "https://www.media-hub.example/recommend/list/64ec519f7711680001ec8906/index.html?key=YOUR_KEY&appKey=YOUR_APP_KEY",
            "https://www.media-hub.example/recommend/list/643750a62bccda0001b5f0d5/index.html?key=YOUR_KEY&appKey=YOUR_APP_KEY",
            "https://www.media-hub.example/recommend/list/6444f5c492ba1200010568ad/index.html?key=YOUR_KEY&appKey=YOUR_APP_KEY",
            "https://www.media-hub.example/spl/2022sn/zgncw/index.html",
            "https://www.media-hub.example/recommend/list/66bc66916d465300018cce1b/index.html?key=YOUR_KEY&appKey=YOUR_APP_KEY",
            "https://www.media-hub.example/recommend/list/67446940d14ed60001d77d12/index.html?key=YOUR_KEY&appKey=YOUR_APP_KEY",
            "https://www.media-hub.example/recommend/list/66cd717cc791d20001e6c21a/index.html?key=YOUR_KEY&appKey=YOUR_APP_KEY",
            "https://www.media-hub.example/recommend/list/665d5d0cc9586100018f7b1a/index.html?key=YOUR_KEY&appKey=YOUR_APP_KEY",
            "https://www.media-hub.example/recommend/list/6744688a1c463d0001e41f7d/index.html?key=YOUR_KEY&appKey=YOUR_APP_KEY",
            "https://www.media-hub.example/recommend/list/674468e0d5eb850001d83914/index.html?key=YOUR_KEY&appKey=YOUR_APP_KEY",
            "https://www.media-hub.example/recommend/list/67446902a8d794000140d9c5/index.html?key=YOUR_KEY&appKey=YOUR_APP_KEY"
    ));

    public ColumnPagerAdapter(FragmentManager fm, Context context) {
        // Only the visible page is resumed; the other created pages stay at the started state.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.context = context;
    }

    public void setTabColumns(List<ColumnBean> tabColumns) {
        this.tabColumns = tabColumns;
    }

    public void setOnPaletteColumnCallBack(OnPaletteColumnCallBack onPaletteColumnCallBack) {
        mOnPaletteColumnCallBack = onPaletteColumnCallBack;
    }

    public void setCompositeImmersiveCallback(CompositeImmersiveCallback compositeImmersiveCallback) {
        mCompositeImmersiveCallback = compositeImmersiveCallback;
    }

    @Override
    public Fragment getItem(int position) {
        ColumnBean columnBean = tabColumns.get(position);
        // The column's name must appear in WEB_LINK_CHANNEL_NAME; otherwise indexOf returns -1 and
        // the URL lookup throws.
        if(isWebLinkChannel(columnBean)) {//H5链接
            WebLinkFragment fragment = WebLinkFragment.newInstance(
                    columnBean.getColumnName(), WEB_LINK_CHANNEL_URL.get(WEB_LINK_CHANNEL_NAME.indexOf(columnBean.getColumnName())));
            mFragmentCache.put(position, fragment);
            return fragment;

        } else if(columnBean.isBStand()) {//霓虹雨组件
            BBNewsRainbowListFragment fragment = BBNewsRainbowListFragment.newInstance(
                    columnBean.getRpKey(), columnBean.getRpListKey(), columnBean.getTemplateStyle(), mOnPaletteColumnCallBack, position,  columnBean.getColumnId(),columnBean.getColumnName());

            // Both non-web fragment kinds get the immersive flag and the shared immersive
            // callback; only the component list also receives the position and the column details.
            fragment.setNeedImmersive(true);
            fragment.setBBNewsCallback(mCompositeImmersiveCallback);

            mFragmentCache.put(position, fragment);
            return fragment;
        } else {//带分页的新闻列表
            NewsRainbowPagingListFragment fragment = NewsRainbowPagingListFragment.newInstance(columnBean.getColumnId(), mOnPaletteColumnCallBack);
            fragment.setBBNewsCallback(mCompositeImmersiveCallback);
            fragment.setNeedImmersive(true);

            mFragmentCache.put(position, fragment);
            return fragment;
        }

    }

    // 判断是否H5外链
    private boolean isWebLinkChannel(ColumnBean columnBean) {
        // Matching uses the column id alone; the name is not checked here.
        if(WEB_LINK_CHANNEL_ID.contains(columnBean.getColumnId())) return true;
        return  false;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The entry is removed first so that getFragmentByPosition never returns a fragment whose
        // page is gone.
        mFragmentCache.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return tabColumns != null ? tabColumns.size() : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabColumns.get(position).getColumnName();
    }

    public Fragment getFragmentByPosition(int currentItem) {
        // Returns null for positions that were never created or have already been destroyed.
        if(mFragmentCache.containsKey(currentItem))
            return mFragmentCache.get(currentItem);
        return null;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Returning POSITION_NONE makes every notifyDataSetChanged rebuild all pages, so a changed
        // tabColumns list is shown even when positions stay the same.
        return POSITION_NONE;
    }
}
