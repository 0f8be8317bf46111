/*
 * Drives the share sheets of basesharelibrary under Robolectric, recording each
 * ShareAndFontSizeUtilCallBack call as a word in events so their order can be asserted. tap shows
 * the sheet, idles the main looper, finds the grid in the latest dialog and clicks one entry. The
 * first test covers DialogShare with a platform entry and copy link, including the missing-app
 * case; the second covers DialogShareAndFontSize, whose collect entry keeps the dialog open; the
 * third checks ShareEnum.idValueOf.
 */
package com.tj.basesharelibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShareSheetTest {
    private final List<String> events = new ArrayList<>();
    /**
     * JUnit creates a new test instance per test, so each test gets its own activity and an empty
     * events list.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private final ShareAndFontSizeUtilCallBack callBack = new ShareAndFontSizeUtilCallBack() {
        public void shareStart() { events.add("start"); }
        public void shareSuccess() { events.add("success"); }
        public void shareFailed() { events.add("failed"); }
        public void shareCancel() { events.add("cancel"); }
        public void sharePoster() { events.add("poster"); }
        public void collectClick(int type) { events.add("collect" + type); }
        public void fontSizeChange() { events.add("font"); }
        public void copyLink() { events.add("copy"); }
        public void reportClick() { events.add("report"); }
    };

    /** Shows the sheet and taps the entry at position; returns the sheet's RecyclerView. */
    private RecyclerView tap(DialogShare sheet, int position) {
        // The sheet is shown again on every tap, so a tap after the sheet closed still finds a
        // dialog.
        sheet.showDialog("Title", "Summary", "http://img/1.png", "http://news/1");
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = ShadowDialog.getLatestDialog().findViewById(R.id.basesharelibrary_share_recycler);
        // The position is the index among the grid's child views, which follow the list order in
        // these tests.
        grid.getChildAt(position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return grid;
    }

    @Test
    public void sheetHandsPlatformToShareServiceAndLocalActionsToCaller() {
        DialogShare sheet = new DialogShare(activity, new ArrayList<>(Arrays.asList(ShareEnum.WECHAT, ShareEnum.QQ, ShareEnum.COPY_LINK)), callBack);
        // The copy itself is done by this callback, which writes the link to the clipboard when
        // the copy entry is tapped.
        sheet.setShareUtilOtherCallBack(() -> ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).setText("http://news/1"));

        // WeChat not on the device: the share service is not asked, the user is told.
        RecyclerView grid = tap(sheet, 0);
        // All three entries are shown in list order, QQ at position 1.
        assertEquals(3, grid.getChildCount());
        assertEquals("QQ", ((TextView) grid.getChildAt(1).findViewById(R.id.basesharelibrary_item_name)).getText().toString());
        assertEquals("未安装微信应用，无法使用该功能", ShadowToast.getTextOfLatestToast());
        // The dialog closes even though nothing was shared, and no callback fires.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(events.isEmpty());

        // WeChat installed: the content is handed to it, and the share succeeds.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // Installing a package named com.tencent.mm on the shadow package manager makes the
        // ShareEnum.WECHAT entry usable.
        shadowOf(activity.getPackageManager()).installPackage(weChat);
        tap(sheet, 0);
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.tencent.mm", sent.getPackage());
        assertEquals("Title", sent.getStringExtra(Intent.EXTRA_SUBJECT));
        // The text extra joins summary and link with a newline; the image URL is not in it.
        assertEquals("Summary\nhttp://news/1", sent.getStringExtra(Intent.EXTRA_TEXT));
        // start and then success are reported.
        assertEquals(Arrays.asList("start", "success"), events);

        tap(sheet, 2);
        // The link reached the clipboard through the callback set above.
        assertEquals("http://news/1", ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
    }

    @Test
    public void collectKeepsTheSheetOpenOtherEntriesCloseIt() {
        List<ShareEnum> entries = new ArrayList<>(Arrays.asList(ShareEnum.COLLECT, ShareEnum.CANLE_COLLECT, ShareEnum.FONT_SIZE, ShareEnum.REPORT));
        DialogShareAndFontSize sheet = new DialogShareAndFontSize(activity, entries, callBack);
        // The adapter holds the very list passed in, not a copy.
        assertSame(entries, sheet.getAdapter().getList());

        tap(sheet, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Collect leaves the dialog showing.
        assertTrue(dialog.isShowing());
        tap(sheet, 1);
        tap(sheet, 2);
        // The font size entry closes the dialog.
        assertFalse(dialog.isShowing());
        tap(sheet, 3);
        // COLLECT reports type 1 and CANLE_COLLECT type 0.
        assertEquals(Arrays.asList("collect1", "collect0", "font", "report"), events);
    }

    @Test
    public void idValueOfFindsEachEntryByItsId() {
        for (ShareEnum shareEnum : ShareEnum.values()) {
            // Each id finds its own entry, so no two entries share an id; id 0 finds none.
            assertEquals(shareEnum, ShareEnum.idValueOf(shareEnum.getId()));
        }
        assertNull(ShareEnum.idValueOf(0));
    }
}
