/*
 * Tests of how TJAppProviderImplWrap opens content by its TypeContent from a bare FragmentActivity
 * host. started() waits for the application's next started intent and removes it from the queue.
 * next() gives that intent's short class name, and screen() builds and shows its activity. shown()
 * waits until a text appears in a screen's decor view, so later checks run on loaded data. The
 * tests cover the route of each type, the gallery and video details, a gallery list rebuilt after
 * recreation, a special and its 查看更多 list, three ads and a link, and the image viewer and video
 * player.
 */
package cn.solmelio.dmggpt.ui.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.TjcircleViews.find;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.tj.tjbase.bean.BaseContent;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;

import cn.solmelio.dmggpt.R;
import cn.solmelio.dmggpt.ui.gallery.fragment.GalleryListFragment;
import testsupport.AppSetup;

/** Opening content from a list by its type and the screens it leads to: gallery, video, special, links and ads, image viewer and player. */
@RunWith(RobolectricTestRunner.class)
public class OpenContentTest {

    private FragmentActivity host;

    @Before
    public void setUp() {
        AppSetup.start();
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    private void open(int id, TypeContent type) {
        // The same id fills both of BaseContent's first two arguments, with the type's value and 0
        // after them.
        TJAppProviderImplWrap.getInstance().handleOpenContent(host, new BaseContent(id, id, type.value(), 0));
    }

    private static Intent started() {
        Intent[] started = new Intent[1];
        // The application's shadow records starts made from any context. The assignment in the
        // lambda keeps the intent, and each call removes the one it returns.
        AppSetup.await(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return started[0];
    }

    private static String next() {
        // The short name starts with a dot for classes inside the app's package and is the full
        // name otherwise, as the route table's com.tj entries show.
        return started().getComponent().getShortClassName();
    }

    /** The screen started next (maybe after an answer), created and shown. */
    public static Activity screen() {
        Intent intent = started();
        try {
            // The activity class is loaded from the intent's component and built with that intent.
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static View shown(Activity screen, String text) {
        // find returns null until the text is there, so the wait polls it; the view is then looked
        // up once more to return it.
        AppSetup.await(() -> find(screen.getWindow().getDecorView(), text) != null);
        return find(screen.getWindow().getDecorView(), text);
    }

    @Test
    public void eachTypeOpensItsScreen() {
        // Each row pairs a type with the screen it should open.
        Object[][] routes = {
                {TypeContent.NEWS, ".ui.news.NewsDetailTemplateActivity"},
                {TypeContent.GALLERY, ".ui.gallery.activity.GalleryDetailActivity"},
                {TypeContent.VIDEO, ".ui.video.activity.TemplateVideoDetailActivity"},
                {TypeContent.SPECIAL, ".ui.special.newtemplate.SpecialTemplateActivity"},
                {TypeContent.VOTE, "com.tj.tjvote.VoteDetailActivity"},
                {TypeContent.ACTIVITY, ".ui.huodong.HuodongDetailActivity"},
                {TypeContent.EXPLICIKLINK, "com.tj.tjweb.WebLinkActivity"},
        };
        // Every type is opened with id 7. next() removes one start each time, so each check sees
        // only the start its own open made.
        for (Object[] route : routes) {
            open(7, (TypeContent) route[0]);
            assertEquals(route[1], next());
        }
    }

    @Test
    public void galleryAndVideoShowTheirContentAndTheVideoItsRelatedList() {
        open(201, TypeContent.GALLERY);
        Activity gallery = screen();
        shown(gallery, "公园开放图集");
        assertNotNull(shown(gallery, "/2"));
        assertNotNull(find(gallery.getWindow().getDecorView(), "作者：赵摄"));
        // paging away and back shows the picture's description as text, not as its HTML
        ViewPager pictures = gallery.findViewById(R.id.gallery_detail_viewpager);
        // Paging to the second picture and back rebinds the first picture's description.
        pictures.setCurrentItem(1);
        pictures.setCurrentItem(0);
        // The description must read as plain text after the trim.
        assertEquals("湖边步道", ((TextView) gallery.findViewById(R.id.tv_gallery_content)).getText().toString().trim());

        open(3001, TypeContent.VIDEO);
        Activity video = screen();
        shown(video, "老街新生");
        // below it, its related videos: the others of its column
        RecyclerView list = video.findViewById(R.id.rv_list);
        // Each poll scrolls to the last item, so rows further down get bound, until the related
        // video's row shows.
        AppSetup.await(() -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return find(list, "江边晨跑") != null;
        });
        // Scrolling back to position 2 brings the related-videos heading on screen.
        list.scrollToPosition(2);
        shown(video, "相关视频");
    }

    /** A gallery column's list that the system makes again (after a rotation, say) asks for the same column. */
    @Test
    public void aGalleryListMadeAgainAsksForItsColumn() {
        // The controller is kept because recreate() is called on it.
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        screen.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, GalleryListFragment.newInstance(13)).commitNow();
        // recreate() destroys and rebuilds the activity. The fragment found afterwards is the
        // rebuilt one, whose columnId is read by reflection.
        screen.recreate();
        Fragment again = screen.get().getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertEquals(13, (int) ReflectionHelpers.getField(again, "columnId"));
    }

    @Test
    public void specialShowsItsSectionsAndItsItemsOpen() {
        open(301, TypeContent.SPECIAL);
        Activity special = screen();
        shown(special, "新区建设专题");
        View sections = special.findViewById(R.id.x_flow_layout);
        assertNotNull(find(sections, "要闻"));
        assertNotNull(find(sections, "图集"));
        View item = shown(special, "新区道路通车");
        // The text view itself may not take clicks, so the walk climbs to the first clickable
        // ancestor, the row that opens the item.
        while (!item.isClickable()) {
            item = (View) item.getParent();
        }
        item.performClick();
        assertEquals(".ui.news.NewsDetailTemplateActivity", next());

        // 查看更多: the section's whole list, past the two the special shows, each row opening its content
        shown(special, "查看更多").performClick();
        // The 查看更多 screen lists the section's rows past those the special shows; 新区医院开诊 is one of
        // them.
        Activity more = screen();
        View third = shown(more, "新区医院开诊");
        while (!third.isClickable()) {
            third = (View) third.getParent();
        }
        third.performClick();
        assertEquals(".ui.news.NewsDetailTemplateActivity", next());
    }

    @Test
    public void adsOpenAsLinkRichTextOrContentAndLinksLoadTheirPage() {
        // The three ad ids open different screens: 402 a WebBoxActivity showing its text, 403 the
        // news detail and 401 WebActivity.
        open(402, TypeContent.AD);
        Activity box = screen();
        assertEquals(".ui.web.WebBoxActivity", box.getComponentName().getShortClassName());
        shown(box, "文旅节");
        open(403, TypeContent.AD);
        assertEquals(".ui.news.NewsDetailTemplateActivity", next());
        open(401, TypeContent.AD);
        assertEquals("com.tj.tjweb.WebActivity", next());

        open(701, TypeContent.EXPLICIKLINK);
        shown(screen(), "政务服务网上办");
    }

    @Test
    public void imagesAndBareVideoOpenInTheViewers() {
        // Index "1" of three images shows 2/3 in the page counter, i.e. the second image counted
        // from one.
        TJAppProviderImplWrap.getInstance().handleImagesActivity(host, new ArrayList<>(Arrays.asList("a.jpg", "b.jpg", "c.jpg")), "1");
        Activity images = screen();
        assertEquals("2/3", ((android.widget.TextView) images.findViewById(R.id.tv_page)).getText().toString());

        // An empty video URL gives the toast, and the null check after it shows nothing was
        // started.
        TJAppProviderImplWrap.getInstance().handleVideoPlayer(host, "现场", "");
        assertEquals("没有视频播放地址", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // With a URL, the same call starts the player screen.
        TJAppProviderImplWrap.getInstance().handleVideoPlayer(host, "现场", "https://www.portal.example/v.mp4");
        assertEquals(".ui.player.VideoPlayerActivity", screen().getComponentName().getShortClassName());
    }
}
