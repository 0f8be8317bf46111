/*
 * Opens a LOTTERY content through the app provider as member 71 and checks the raffle screen it
 * starts: its title, two award lines and a count of two tries. Three draws follow. The first two
 * each win a set award and drop the count by one, and the third, with none left, is refused by
 * toast while the count stays at 0. Last, ShakeChanceHandler grants a chance for raffle 1501, and
 * the dialog it shows reopens the raffle with one try.
 */
package com.tj.tjshake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static testsupport.TjcircleViews.find;
import static testsupport.TjcircleViews.login;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.tj.tjbase.R;
import com.tj.tjbase.bean.BaseContent;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.solmelio.dmggpt.ui.dialog.ObtainRaffleDialog;
import cn.solmelio.dmggpt.ui.handler.OpenContentTest;
import cn.solmelio.dmggpt.ui.handler.ShakeChanceHandler;
import testsupport.AppSetup;

/** A raffle from a list (LOTTERY): its awards and tries, each draw wins and uses a try, none left is refused; a chance earned adds one. */
@RunWith(RobolectricTestRunner.class)
public class RaffleTest {

    /**
     * True when find locates a view with this text under the screen's decor view.
     */
    private static boolean shows(Activity screen, String text) {
        return find(screen.getWindow().getDecorView(), text) != null;
    }

    @Test
    public void drawsUntilTheTriesAreUsedUp() {
        AppSetup.start();
        login(71);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Content id 1501 is the raffle the earned chance later targets.
        TJAppProviderImplWrap.getInstance().handleOpenContent(host, new BaseContent(1501, 1501, TypeContent.LOTTERY.value(), 0));
        Activity raffle = OpenContentTest.screen();
        // The screen loads its data asynchronously, so the title, one award and the count of 2 are
        // awaited together.
        AppSetup.await(() -> shows(raffle, "端午幸运大转盘") && shows(raffle, "粽子礼盒：端午粽子礼盒一份")
                && shows(raffle, "剩余抽奖次数：2"));
        assertNotNull(find(raffle.getWindow().getDecorView(), "10积分：积分直接到账"));

        View draw = raffle.findViewById(R.id.raffle_draw);
        // Each draw waits for both the award message and the lowered count: 2 goes to 1, then 1
        // goes to 0.
        draw.performClick();
        AppSetup.await(() -> shows(raffle, "恭喜您抽中：粽子礼盒") && shows(raffle, "剩余抽奖次数：1"));
        draw.performClick();
        AppSetup.await(() -> shows(raffle, "恭喜您抽中：10积分") && shows(raffle, "剩余抽奖次数：0"));
        // A third draw with 0 tries left shows a toast and leaves the count unchanged.
        draw.performClick();
        AppSetup.await(() -> "您的抽奖次数已用完".equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(find(raffle.getWindow().getDecorView(), "剩余抽奖次数：0"));

        // a vote bound to the raffle earns one more try, offered in a dialog that opens the raffle
        ShakeChanceHandler.getDrawRaffleChance(raffle, 1501, 801, 3, null);
        // The chance is granted asynchronously, so the dialog is polled for until it is the raffle
        // dialog and showing.
        AppSetup.await(() -> ShadowDialog.getLatestDialog() instanceof ObtainRaffleDialog && ShadowDialog.getLatestDialog().isShowing());
        // Confirming the dialog starts the raffle screen again, which OpenContentTest.screen picks
        // up.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        Activity again = OpenContentTest.screen();
        // The reopened screen shows the earned try: a count of 0 plus one is 1.
        AppSetup.await(() -> shows(again, "剩余抽奖次数：1"));
    }
}
