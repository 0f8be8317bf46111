/*
 * Tests of the short-video feed and detail and of a member's own videos and drafts.
 * firstVideoOfTheFeed builds the feed fragment in a host and waits for three rows. It then lays
 * the list out, clicks the first row and builds ShortVideoDetailActivity from the started intent,
 * returning its detail fragment once the player view is visible. The detail tests check the like
 * and share counts and keep the mobile-network choice. The list tests cover a member with no
 * videos and a member 7 who deletes one of two videos, then opens the drafts.
 */
package cn.solmelio.dmggpt.ui.jingbo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.bean.ShortDraftBean;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.db.ShortVideoDraftDao;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import cn.solmelio.dmggpt.R;
import testsupport.AppSetup;
import testsupport.FusionScreens;

/** The short-video feed and detail, and a member's own short videos and drafts. */
@RunWith(RobolectricTestRunner.class)
public class ShortVideoTest {

    @Before
    public void setUp() {
        AppSetup.start();
    }

    /**
     * A 1080 by 1920 measure and layout gives views their size, so lists create child rows and
     * getChildAt can return them.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    private static String text(Fragment f, int id) {
        return ((TextView) f.getView().findViewById(id)).getText().toString();
    }

    /** The feed's first video opened in its detail, ready to play. */
    private static Fragment firstVideoOfTheFeed() {
        // The argument is false for the feed used in these tests.
        ShortVideoListFragment feed = ShortVideoListFragment.newInstance(false);
        AppCompatActivity host = FusionScreens.host(feed);
        // The list must show its three rows before it is laid out and clicked.
        AppSetup.await(() -> FusionScreens.count(feed.getView()) == 3);
        RecyclerView list = FusionScreens.list(feed.getView());
        layout(list);
        list.getChildAt(0).performClick();
        Intent open = shadowOf(host).getNextStartedActivity();
        ShortVideoDetailActivity detail = Robolectric.buildActivity(ShortVideoDetailActivity.class, open).setup().get();
        layout(detail.getWindow().getDecorView());
        // The detail's fragment is added after setup, so the wait is needed before it can be taken
        // from the manager.
        AppSetup.await(() -> detail.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ShortVideoDetailFragment));
        Fragment video = detail.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof ShortVideoDetailFragment).findFirst().get();
        // The player view turns visible when the video is ready; the tests act only after that.
        AppSetup.await(() -> video.getView().findViewById(R.id.vod_player).getVisibility() == View.VISIBLE);
        return video;
    }

    @Test
    public void feedThenDetailLikeAndForward() {
        Fragment video = firstVideoOfTheFeed();
        Activity detail = video.requireActivity();
        // The like count starts at 10 and must reach 11 after one tap.
        AppSetup.await(() -> "10".equals(text(video, R.id.short_video_praise_count)));

        video.getView().findViewById(R.id.short_video_praise).performClick();
        AppSetup.await(() -> "11".equals(text(video, R.id.short_video_praise_count)));
        // sharing to WeChat (installed) reports the forward as it starts
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // A package named com.tencent.mm is installed in the shadow package manager, so the share
        // panel treats WeChat as installed.
        shadowOf(detail.getPackageManager()).installPackage(weChat);
        video.getView().findViewById(R.id.short_video_share).performClick();
        // The share panel is the latest dialog; its target list is laid out so child 1 exists to
        // click.
        RecyclerView targets = ShadowDialog.getLatestDialog().findViewById(com.tj.basesharelibrary.R.id.basesharelibrary_share_recycler);
        layout(targets);
        targets.getChildAt(1).performClick();
        // The forward is reported when the share starts, raising the share count to 4.
        AppSetup.await(() -> "4".equals(text(video, R.id.short_video_share_count)));
    }

    /** On a mobile network, going on past the data warning is kept for later videos and takes the start button away. */
    @Test
    public void onAMobileNetworkTheChoiceToWatchIsKept() {
        ConnectivityManager networks = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is set to a connected mobile one before the detail is built, so the
        // detail shows its start button and warning.
        shadowOf(networks).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        View start = firstVideoOfTheFeed().getView().findViewById(R.id.btn_start);
        assertEquals(View.VISIBLE, start.getVisibility());
        start.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Work the dialog's button posted on the main looper runs here, before the stored choice
        // and the button are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ConfigKeep.isAllowDownload(true));
        assertEquals(View.GONE, start.getVisibility());
    }

    @Test
    public void noVideosNothingToEdit() {
        // Member 99 has no short videos, so the list settles at zero rows.
        FusionScreens.login(99);
        MyShortVideoListActivity mine = Robolectric.buildActivity(MyShortVideoListActivity.class).setup().get();
        AppSetup.await(() -> FusionScreens.count(mine.getWindow().getDecorView()) == 0);
        // With zero rows the edit button only shows a toast, and the delete bar stays hidden.
        mine.findViewById(R.id.tv_right).performClick();
        assertEquals("暂无数据，不可编辑哦~", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, mine.findViewById(R.id.tr_bottom_delete).getVisibility());
    }

    @Test
    public void myShortVideosDeleteOneAndTheDraftCount() {
        // One draft is saved before the screen opens, so its draft count reads "1".
        new ShortVideoDraftDao().saveShortDraft(new ShortDraftBean());
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FusionScreens.login(7);
        TJAppProviderImplWrap.getInstance().launchMyShortVideoActivity(host);
        MyShortVideoListActivity mine = Robolectric.buildActivity(MyShortVideoListActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        View root = mine.getWindow().getDecorView();
        assertEquals("1", ((TextView) mine.findViewById(R.id.text_draft_count)).getText().toString());
        // member 7's two videos, not another member's
        AppSetup.await(() -> FusionScreens.count(root) == 2);

        // The edit button enters edit mode; the first row is then selected, deleted and the dialog
        // confirmed, leaving one row.
        mine.findViewById(R.id.tv_right).performClick();
        RecyclerView list = FusionScreens.list(root);
        layout(list);
        list.getChildAt(0).performClick();
        mine.findViewById(R.id.tv_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppSetup.await(() -> FusionScreens.count(root) == 1);

        mine.findViewById(R.id.btn_draft).performClick();
        // The draft button must start ShortVideoDraftActivity.
        assertEquals(ShortVideoDraftActivity.class.getName(), shadowOf(mine).getNextStartedActivity().getComponent().getClassName());
    }
}
