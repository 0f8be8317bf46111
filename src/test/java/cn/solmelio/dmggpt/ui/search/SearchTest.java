/*
 * Tests search. A blank word is refused, and the ranking list loads. A typed word is stored in
 * history and passed to the result tabs, whose news and live lists each find one item. A failed
 * page is requested again rather than skipped. The failure test swaps the stub server's
 * "searchContent" handler for a wrapper that records each pageNo, and it puts the original back in
 * finally. Result fragments are found by type and, where several share a type, by their private
 * contentType.
 */
package cn.solmelio.dmggpt.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import com.tj.tjfusionsub.fragment.FusionSearchFragment;
import cn.solmelio.dmggpt.R;
import cn.solmelio.dmggpt.db.SearchHistoryDao;
import cn.solmelio.dmggpt.ui.search.activity.SearchActivity;
import cn.solmelio.dmggpt.ui.search.activity.SearchTabResultActivity;
import cn.solmelio.dmggpt.ui.search.fragment.SearchNewsFragment;
import cn.solmelio.dmggpt.ui.search.fragment.SearchRankFragment;
import stubserver.StubServer;
import testsupport.AppSetup;
import testsupport.FusionScreens;

/** Searching the app: rankings, a typed word kept in history, the result tabs; a blank word refused. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /**
     * Returns the first attached fragment of the given type. A contentType below 0 matches any;
     * otherwise the fragment's private contentType must be equal. It returns null while none
     * matches, so it can be polled.
     */
    private static Fragment tab(AppCompatActivity activity, Class<?> type, int contentType) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && (contentType < 0 || ReflectionHelpers.<Integer>getField(f, "contentType") == contentType)) {
                return f;
            }
        }
        return null;
    }

    @Test
    public void aBlankWordIsRefused() {
        AppSetup.start();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.input_search)).setText("  ");
        // Two spaces count as blank: a toast refuses the search and no results screen is started.
        search.findViewById(R.id.search_commit).performClick();
        assertEquals("搜索内容不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(search).getNextStartedActivity());
    }

    @Test
    public void rankingThenAWordSearchedInNewsAndLiveTabs() throws Exception {
        AppSetup.start();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        TJAppProviderImplWrap.getInstance().launchSearchActivity(host);
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // The ranking tab appears asynchronously and lists two entries.
        AppSetup.await(() -> tab(search, SearchRankFragment.class, -1) != null && FusionScreens.count(tab(search, SearchRankFragment.class, -1).getView()) == 2);

        ((EditText) search.findViewById(R.id.input_search)).setText("防汛");
        search.findViewById(R.id.search_commit).performClick();
        Intent results = shadowOf(search).getNextStartedActivity();
        assertEquals("防汛", results.getStringExtra("key_word"));
        // The word is stored in search history as the newest entry.
        assertEquals("防汛", new SearchHistoryDao().getHistories().get(0).getWord());

        SearchTabResultActivity tabs = Robolectric.buildActivity(SearchTabResultActivity.class, results).setup().get();
        // 资讯: the fusion article with the word; 直播: the published room with it
        AppSetup.await(() -> FusionScreens.count(tab(tabs, FusionSearchFragment.class, -1).getView()) == 1);
        // SearchNewsFragment with contentType 4 is the live tab, which finds the one published
        // room containing the word.
        AppSetup.await(() -> FusionScreens.count(tab(tabs, SearchNewsFragment.class, 4).getView()) == 1);
    }

    /** A search whose first page fails shows the network error and retries on a tap; a failed load-more asks for the same page again. */
    @Test
    public void aFailedPageIsAskedForAgain() throws Exception {
        AppSetup.start();
        StubServer server = StubServer.start();
        // The original route handler is read from the server's private map so the wrapper can
        // delegate to it and the route can be put back afterwards.
        StubServer.Handler search = ReflectionHelpers.<Map<String, StubServer.Handler>>getField(server, "routes").get("searchContent");
        // The handler runs on the server's thread while the test reads the list, hence a
        // thread-safe list.
        List<String> pages = new CopyOnWriteArrayList<>();
        // the first request and the first load-more fail
        server.route("searchContent", r -> {
            pages.add(r.param("pageNo"));
            // Calls 1 and 3 fail. The first page fails and its retry succeeds; the first load-more
            // fails and its retry succeeds. That gives pages 1, 1, 2, 2 if a failed page is not
            // skipped.
            if (pages.size() == 1 || pages.size() == 3) {
                throw new IllegalStateException("backend down");
            }
            return search.handle(r);
        });
        try {
            SearchNewsFragment news = SearchNewsFragment.newInstance(4, "防汛");
            View root = FusionScreens.host(news).getWindow().getDecorView();
            // The first failure shows the network-error message in the empty view, and tapping
            // that view retries.
            AppSetup.await(() -> "网络异常，点击重试".contentEquals(((TextView) root.findViewById(R.id.tv_msg)).getText()));
            root.findViewById(R.id.ll_empty_container).performClick();
            AppSetup.await(() -> FusionScreens.count(news.getView()) == 1);

            SmartRefreshLayout refresh = ((SmartRefreshView) news.getView().findViewById(R.id.srv_refresh)).getSmartRefreshLayout();
            refresh.autoLoadMore();
            // Waiting for RefreshState.None makes the second autoLoadMore start from idle, after
            // the failed one has settled.
            AppSetup.await(() -> pages.size() == 3 && refresh.getState() == RefreshState.None);
            refresh.autoLoadMore();
            AppSetup.await(() -> pages.size() == 4);
            assertEquals(List.of("1", "1", "2", "2"), pages);
        } finally {
            // Restoring the handler keeps the failing wrapper from outliving this test.
            server.route("searchContent", search);
        }
    }
}
