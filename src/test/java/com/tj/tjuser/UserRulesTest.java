/*
 * Tests the rules under the user screens without opening any screen. answer() runs a UserApi call
 * and hands back the raw response text, which then goes to the UserJsonParser methods. The tests
 * cover how the parsers fill the single User instance and what they return for refusals and for
 * non-JSON text, that a repeated message sync stores each message once per member and keeps its
 * read state, and that the login survives a second start while a member info refresh leaves the
 * token alone.
 */
package com.tj.tjuser;

import static org.junit.Assert.*;
import static testsupport.TjUserSetup.answer;

import com.tj.tjbase.bean.ThirdPlatform;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.utils.test.AESUtil;
import com.tj.tjuser.http.UserApi;
import com.tj.tjuser.http.UserJsonParser;
import com.tj.tjuser.manager.UserLoadMessageTask;
import com.tj.tjuser.manager.UserMessageManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.AppSetup;
import testsupport.TjUserSetup;

/** The rules under the user screens: the parsers, message de-duplication, the kept login. */
@RunWith(RobolectricTestRunner.class)
public class UserRulesTest {

    @Before
    public void setUp() {
        TjUserSetup.start();
    }

    @Test
    public void parsersFillTheOneMemberAndFallBackOnFailingAnswers() {
        // The password is encrypted with the setup's key before it is sent; the parser fills and
        // returns the single User instance, not a new object.
        User user = UserJsonParser.memberLogin(answer(c -> UserApi.memberLogin("13800000001", AESUtil.encrypt("abc12345", TjUserSetup.KEY), c)));
        assertSame(User.getInstance(), user);
        assertEquals(1, user.getUserId());
        assertEquals("小明", user.getUsername());
        assertFalse(user.getToken().isEmpty());
        assertEquals(ThirdPlatform.PlatformType.WeiXin, user.getFirstValidThirdPlatform().getPlatformType());
        // the next member to log in on this phone has bound no account
        assertTrue(TjUserSetup.member().getBindThirdPlatforms().isEmpty());

        // A wrong password gets a refusal: isSuccess is false, and the points and binding parsers
        // fall back to 0.
        String refused = answer(c -> UserApi.memberLogin("13800000001", AESUtil.encrypt("wrong999", TjUserSetup.KEY), c));
        assertFalse(UserJsonParser.isSuccess(refused));
        assertEquals(0, UserJsonParser.getPoints(refused));
        assertEquals(0, UserJsonParser.boundOrRemoveBoundOpenid(refused));
        // Non-JSON text makes the comment and award parsers return null and the integral parser an
        // empty list, while an empty string gives an empty comment list, not null.
        String page = "<html>502 Bad Gateway</html>";
        assertFalse(UserJsonParser.isSuccess(page));
        assertNull(UserJsonParser.getListMyComment(page));
        assertNull(UserJsonParser.listAwardLogsByMemberId(page));
        assertTrue(UserJsonParser.getIntegralData(page).isEmpty());
        assertTrue(UserJsonParser.getListMyComment("").isEmpty());
    }

    /**
     * Runs the sync task directly and waits until its callback reports either outcome, so a failed
     * sync does not leave the wait hanging.
     */
    private static void sync() {
        boolean[] done = new boolean[1];
        new UserLoadMessageTask(0, new UserLoadMessageTask.OnLoadMessageCallBack() {
            @Override
            public void loadMessageFinished(boolean hasMessage) {
                done[0] = true;
            }

            @Override
            public void loadMessageFailed() {
                done[0] = true;
            }
        }).run();
        AppSetup.await(() -> done[0]);
    }

    @Test
    public void aMessageSyncedAgainIsStoredOnceKeepingItsReadStateForItsMember() {
        TjUserSetup.member();
        UserMessageManager messages = UserMessageManager.getInstance();
        // A second sync of the same two messages still stores two, and the one marked read by its
        // title stays read, leaving one unread.
        sync();
        assertEquals(2, messages.getUserMessageList().size());
        // PushMessageReceiver marks the opened notification's message read by its title
        messages.markUserMessageReadByTitle("欢迎使用", null);
        sync();
        assertEquals(2, messages.getUserMessageList().size());
        assertEquals(1, messages.getMessageUnReadCount());

        // A different member sees an empty list, and after the user info is cleared the unread
        // count is 0.
        TjUserSetup.member();
        assertTrue(messages.getUserMessageList().isEmpty());
        User.getInstance().clearUserInfo();
        assertEquals(0, messages.getMessageUnReadCount());
    }

    @Test
    public void theLoginIsKeptAcrossARestartAndTheMemberInfoRefreshKeepsTheToken() {
        User member = TjUserSetup.member();
        String token = member.getToken();
        // Starting the setup a second time stands for an app restart; the login and its token are
        // still there.
        TjUserSetup.start();
        assertTrue(User.isAlreadyLogined());
        assertEquals(token, User.getInstance().getToken());

        // UserMineFragment's refresh on resume: the member info comes without a token
        String key = AESUtil.encryptMemberParams("memberId=" + member.getUserId() + "&token=" + token + "&timestamp=1", "YOUR_AES_KEY_HERE");
        assertSame(User.getInstance(), UserJsonParser.parsememberInfo(answer(c -> UserApi.getMemberInfo(key, c))));
        // Parsing the member info, which carries no token, leaves the stored token unchanged.
        assertEquals(token, User.getInstance().getToken());
    }
}
