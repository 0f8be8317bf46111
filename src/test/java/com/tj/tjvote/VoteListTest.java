/*
 * Checks the discovery entry for votes. With member 72 logged in, OpenHandler opens find item 8
 * from a bare FragmentActivity, OpenContentTest.screen() hands back each activity that is started,
 * and texts are located through TjcircleViews.find on the window's decor view. A ballot row is
 * clicked, one option is voted for, and the percentages and button label that the detail screen
 * shows afterwards are checked.
 */
package com.tj.tjvote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testsupport.TjcircleViews.find;
import static testsupport.TjcircleViews.login;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.solmelio.dmggpt.ui.handler.OpenContentTest;
import cn.solmelio.dmggpt.ui.handler.OpenHandler;
import testsupport.AppSetup;

/** 发现 "投票" (item 8) lists the ballots; a row opens its vote, whose counts follow the member's vote. */
@RunWith(RobolectricTestRunner.class)
public class VoteListTest {

    /**
     * True when find returns a view for the text anywhere under the screen's decor view.
     */
    private static boolean shows(Activity screen, String text) {
        return find(screen.getWindow().getDecorView(), text) != null;
    }

    @Test
    public void listsTheBallotsAndARowOpensItsVote() {
        AppSetup.start();
        login(72);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        OpenHandler.openFindItemActivity(host, 8);
        Activity list = OpenContentTest.screen();
        // The list fills from a request, so the test waits for both the title and the ballot text.
        AppSetup.await(() -> shows(list, "最美社区评选") && shows(list, "您最喜欢公园的哪个区域"));
        assertTrue(shows(list, "2024-05-01 08:00至2024-06-30 18:00"));

        View row = find(list.getWindow().getDecorView(), "您最喜欢公园的哪个区域");
        // find returns the text view itself, so the test climbs to the direct child of the
        // RecyclerView, which is the row a click opens.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        VoteDetailActivity vote = (VoteDetailActivity) OpenContentTest.screen();
        AppSetup.await(() -> shows(vote, "新区公园开放，请选出您最喜欢的区域。") && shows(vote, "花园"));
        ((CheckBox) find(vote.getWindow().getDecorView(), "花园")).setChecked(true);
        vote.findViewById(R.id.vote_submit).performClick();
        // 3 and 5 votes before, the member's one more for 花园
        AppSetup.await(() -> shows(vote, "湖边  33%") && shows(vote, "花园  66%"));
        assertEquals("已投票", ((Button) vote.findViewById(R.id.vote_submit)).getText().toString());
    }
}
