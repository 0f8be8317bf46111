/*
 * Plays a member's rewards in live room 801 against the stub reward service and checks what
 * reaches it. A free flower is counted straight away. A paid flower and a cash reward both stop at
 * the "未安装微信" toast, because WeChat is absent. The flower and log counts are read once after the
 * room loads, and every later assertion is relative to that baseline.
 */
package cn.solmelio.dmggpt.ui.liveroom;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tj.tjbase.bean.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import cn.solmelio.dmggpt.R;
import stubserver.RewardService;
import testsupport.AppSetup;
import testsupport.FusionScreens;

/** Flowers and a cash reward in a live room, paid by WeChat Pay; WeChat is not on the phone here. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomRewardTest {

    @Test
    public void aFreeFlowerCountsAtOnceWhilePaidGiftsWaitForWeChat() throws InterruptedException {
        AppSetup.start();
        FusionScreens.login(7);
        User.getInstance().setUsername("张明");
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), LiveRoomTemplate2BlackActivity.class).putExtra("roomId", 801);
        LiveRoomTemplate2BlackActivity room = Robolectric.buildActivity(LiveRoomTemplate2BlackActivity.class, intent).setup().get();
        // The activity's private "content" field is filled only once the room's info has arrived,
        // so the counters are read after that point.
        AppSetup.await(() -> ReflectionHelpers.getField(room, "content") != null);
        // Baseline counts for room 801 on the stub server, taken so that totals left by other
        // tests do not matter.
        int flowers = RewardService.flowers(801);
        int logs = RewardService.logs(801);

        Thread.sleep(350);
        room.findViewById(R.id.flowler_style1).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.flower_sure).performClick();
        AppSetup.await(() -> "送花成功".equals(ShadowToast.getTextOfLatestToast()));
        // The free flower adds exactly one to the count, with no payment step in between.
        assertEquals(flowers + 1, RewardService.flowers(801));

        Thread.sleep(350);
        room.findViewById(R.id.flowler_style1).performClick();
        Dialog paid = ShadowDialog.getLatestDialog();
        ((ViewGroup) paid.findViewById(R.id.ll_gifts)).getChildAt(1).performClick();
        paid.findViewById(R.id.tv_flower_plus).performClick();
        // Picking the second gift and raising its quantity once yields the total "合计：4元" shown in
        // the dialog.
        assertEquals("合计：4元", ((TextView) paid.findViewById(R.id.tv_flower_total)).getText().toString());
        paid.findViewById(R.id.flower_sure).performClick();
        // Paying for the gift needs WeChat, so the flow ends at this toast instead of changing the
        // flower count.
        AppSetup.await(() -> "未安装微信".equals(ShadowToast.getTextOfLatestToast()));

        Thread.sleep(350);
        room.findViewById(R.id.money_style1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.reward_sure).performClick();
        // Three more log entries than the baseline are expected by now, counting the entries
        // written by the earlier flower steps as well as this reward.
        AppSetup.await(() -> RewardService.logs(801) == logs + 3);
        AppSetup.await(() -> "未安装微信".equals(ShadowToast.getTextOfLatestToast()));
        // Still only the free flower is counted, because neither paid attempt ever got through
        // WeChat Pay.
        assertEquals(flowers + 1, RewardService.flowers(801));
    }
}
