/*
 * Stores member 7 with phone and token through SharedUser, then calls AppSetup.start again as a
 * restart. The User singleton must come back from storage. After logout and another restart, the
 * login must stay gone and the user id must be 0.
 */
package com.tj.tjbase.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.AppSetup;

/** The logged-in member across a restart of the application, and after logout. */
@RunWith(RobolectricTestRunner.class)
public class UserTest {

    @Test
    public void loginSurvivesARestartAndLogoutClearsIt() {
        Application app = AppSetup.start();
        User user = User.getInstance();
        user.setUserId(7);
        user.setPhone("13800000007");
        user.setToken("token-7");
        user.setIsLogined(true);
        new SharedUser(app).writeUserInfo(user);

        // The second start reads the member back only from what writeUserInfo stored.
        AppSetup.start();
        assertTrue(User.isAlreadyLogined());
        assertEquals(7, User.getInstance().getUserId());
        assertEquals("13800000007", User.getInstance().getPhone());
        assertEquals("token-7", User.getInstance().getToken());

        User.logout(app);
        assertFalse(User.isAlreadyLogined());
        // The restart after logout checks storage too, not just the in-memory flag.
        AppSetup.start();
        assertFalse(User.isAlreadyLogined());
        assertEquals(0, User.getInstance().getUserId());
    }
}
