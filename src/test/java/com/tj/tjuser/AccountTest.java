/*
 * Covers the member account screens through the user provider wrap and the TjUserSetup helpers. It
 * checks register and login, refusal of an empty phone and a wrong code, third-party login and
 * binding without the platform app, a password reset, binding a phone to a third-party account,
 * and unbinding. It also checks the profile save with an uploaded avatar, the registered-phone row
 * and cancellation. Screens open from one host activity and are taken with opened(), and results
 * are checked against User's state, toasts and a fresh login that shows what the stub server
 * stored.
 */
package com.tj.tjuser;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.TjUserSetup.click;
import static testsupport.TjUserSetup.code;
import static testsupport.TjUserSetup.opened;
import static testsupport.TjUserSetup.type;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.config.uploadfile.ConfigManager;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjbase.route.tjuser.wrap.TJUserProviderImplWrap;
import com.tj.tjuser.http.UserApi;
import com.tj.tjuser.http.UserJsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

import stubserver.StubServer;
import stubserver.UploadService;
import testsupport.AppSetup;
import testsupport.TjUserSetup;

/** Registering and logging in, refused input, a reset password, phone and third-party bindings, the profile. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * TjUserSetup.start gives the application used for logout and permissions; host launches every
     * screen.
     */
    private Application app;
    private Activity host;

    @Before
    public void setUp() {
        app = TjUserSetup.start();
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Opens the login screen through the provider and returns it as the activity just started.
     */
    private UserLoginSimActivity loginScreen() {
        TJUserProviderImplWrap.getInstance().launchUserLogin(host);
        return opened();
    }

    /**
     * Polls until a toast with this text has been shown at any point, not only as the latest, for
     * answers that come back from the server.
     */
    private static void toast(String text) {
        AppSetup.await(() -> ShadowToast.showedToast(text));
    }

    /**
     * Registers on the login screen's register panel, then logs out and logs in again with the
     * chosen password.
     */
    @Test
    public void registerWithAnSmsCodeThenLogInWithThePassword() {
        UserLoginSimActivity register = loginScreen();
        String phone = TjUserSetup.newPhone();
        // The register button switches the same activity to its register fields.
        click(register, R.id.btn_userregist);
        type(register, R.id.userregist_phone, phone);
        type(register, R.id.userregist_pwd, "abc12345");
        type(register, R.id.userregist_pwdconfirm, "abc12345");
        // code(...) taps the get-code button and yields the code sent to this phone, which is then
        // typed.
        type(register, R.id.userregist_phonecode, code(phone, () -> click(register, R.id.userregist_getphonecode)));
        click(register, R.id.userregist_agreeornot);
        click(register, R.id.btn_userregist2);
        AppSetup.await(register::isFinishing);
        // A successful register logs the new phone in and closes the screen.
        assertEquals(phone, User.getInstance().getPhone());

        // Logging out first makes the second part prove that the password works on its own.
        User.logout(app);
        UserLoginSimActivity login = loginScreen();
        type(login, R.id.userlogin_phone, phone);
        type(login, R.id.userlogin_pwd, "abc12345");
        click(login, R.id.userlogin_agreeornot);
        click(login, R.id.btn_userlogin);
        AppSetup.await(login::isFinishing);
        assertTrue(User.isAlreadyLogined());
    }

    @Test
    public void anEmptyFieldAndAWrongCodeAreRefused() {
        UserLoginSimActivity login = loginScreen();
        // The empty form is refused synchronously: the latest toast is checked right after the
        // tap.
        click(login, R.id.btn_userlogin);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        click(login, R.id.btn_userregist);
        type(login, R.id.userregist_phone, TjUserSetup.newPhone());
        type(login, R.id.userregist_pwd, "abc12345");
        type(login, R.id.userregist_pwdconfirm, "abc12345");
        // A made-up code: the refusal arrives as a toast, and nobody is logged in.
        type(login, R.id.userregist_phonecode, "000000");
        click(login, R.id.userregist_agreeornot);
        click(login, R.id.btn_userregist2);
        toast("验证码错误");
        assertFalse(User.isAlreadyLogined());
    }

    @Test
    public void thirdPartyLoginAnswersThatThePlatformIsMissing() {
        UserLoginSimActivity login = loginScreen();
        click(login, R.id.userlogin_agreeornot);
        // The WeChat login tap is answered by a toast saying the app is missing, and the login
        // screen stays open.
        click(login, R.id.weixin_login);
        assertEquals("未安装微信应用，无法使用微信登录", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
    }

    @Test
    public void aForgottenPasswordIsResetWithAnSmsCode() {
        String phone = TjUserSetup.member().getPhone();
        // The member is logged out, so the reset goes through the forgot-password path from the
        // login screen.
        User.logout(app);
        click(loginScreen(), R.id.userlogin_forgetpwd);
        UserForgetPwdActivity reset = opened();
        type(reset, R.id.userforgetpwd_phone, phone);
        type(reset, R.id.userforgetpwd_verifycode, code(phone, () -> click(reset, R.id.userforgetpwd_getverifycode)));
        type(reset, R.id.userforgetpwd_newpwd, "new12345");
        type(reset, R.id.userforgetpwd_newpwd_confirm, "new12345");
        click(reset, R.id.userforgetpwd_commit);
        AppSetup.await(reset::isFinishing);
        assertTrue(ShadowToast.showedToast("密码修改成功"));
        // The new password must log the same phone in.
        assertEquals(phone, TjUserSetup.login(phone, "new12345").getPhone());
    }

    @Test
    public void aThirdPartyAccountWithoutPhoneBindsOneWithAPassword() {
        // A fresh openid built from an unused phone, so the account is new to the server.
        String openid = "wx-" + TjUserSetup.newPhone();
        // UserLoginSimActivity.thirdPlatformLogin once the platform answered: no phone, so the bind screen
        UserJsonParser.thirdPlatformLogin(TjUserSetup.answer(c -> UserApi.thirdPlatformLogin(openid, "微信用户", "", "1",
                ConfigKeep.getNodeCode(), "1", c)));
        // The bind screen then asks for a phone with an SMS code.
        TJUserProviderImplWrap.getInstance().launchBindModifyPhoneActivity(host);
        UserModifyPhoneActivity bind = opened();
        String phone = TjUserSetup.newPhone();
        type(bind, R.id.input_phone, phone);
        type(bind, R.id.input_code, code(phone, () -> click(bind, R.id.send_code)));
        click(bind, R.id.userregist_agreeornot);
        click(bind, R.id.complete);
        // After the phone is accepted the password part appears; the test waits for it before
        // typing.
        AppSetup.await(() -> bind.findViewById(R.id.line_set_psw).getVisibility() == View.VISIBLE);
        type(bind, R.id.pwd, "abc12345");
        type(bind, R.id.pwdconfirm, "abc12345");
        click(bind, R.id.complete_subpsw);
        AppSetup.await(bind::isFinishing);
        assertTrue(User.isAlreadyLogined());
        // A login with the new phone and password must bring back the same openid as its first
        // valid third platform.
        assertEquals(openid, TjUserSetup.login(phone, "abc12345").getFirstValidThirdPlatform().getOpenid());
    }

    @Test
    public void aBoundAccountIsUnboundAndBindingNeedsThePlatformApp() {
        User member = TjUserSetup.member();
        // Binds a WeChat openid to the member on the server before logging in, so the login
        // carries it.
        TjUserSetup.answer(c -> UserApi.boundOrRemoveBoundOpenid(member.getUserId(), "wx-" + member.getPhone(), "微信昵称", 1, 1, c));
        TjUserSetup.login(member.getPhone(), "abc12345");
        TJUserProviderImplWrap.getInstance().launchThirdPlatformBindActivity(host);
        UserThirdPlatformBindActivity binds = opened();
        ToggleButton weixin = binds.findViewById(R.id.tb_btn_bind_weixin);
        ToggleButton qq = binds.findViewById(R.id.tb_btn_bind_qq);
        assertTrue(weixin.isChecked());
        // Binding QQ needs the QQ app; without it a toast answers and the toggle stays off.
        qq.performClick();
        assertEquals("未安装QQ应用，无法使用QQ登录", ShadowToast.getTextOfLatestToast());
        assertFalse(qq.isChecked());
        // Tapping the checked toggle unbinds; after the server answers, the toggle clears and User
        // keeps no valid third platform.
        weixin.performClick();
        toast("解绑成功");
        assertFalse(weixin.isChecked());
        assertNull(User.getInstance().getFirstValidThirdPlatform());
    }

    /**
     * Opens the profile screen through the provider with a title text and returns it.
     */
    private UserPersonalSettingsActivity profile() {
        TJUserProviderImplWrap.getInstance().launchUserInfo(host, "修改信息");
        return opened();
    }

    @Test
    public void nicknameGenderAreaAndAnUploadedAvatarAreSaved() throws Exception {
        User member = TjUserSetup.member();
        // the upload address App keeps from the system config
        ConfigManager.getInstance().saveConfigFileUploadUrl("{\"fileUploadUrl\":\"" + StubServer.start().baseUrl() + UploadService.PATH + "\"}");
        // Storage and camera permissions are granted so the avatar picker path proceeds without a
        // prompt.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        UserPersonalSettingsActivity profile = profile();
        type(profile, R.id.changeUserNick_Edit, "新昵称");
        click(profile, R.id.female_Text);
        click(profile, R.id.changeUserArea);
        // The area picker's OK takes its current choice, which is then read back from the profile.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_picker_ok).performClick();
        String area = ((TextView) profile.findViewById(R.id.user_info_userArea)).getText().toString();
        click(profile, R.id.changeUserAvatar);
        // Choosing a picture opens the picker, whose result listener is then called by hand.
        ShadowDialog.getLatestDialog().findViewById(R.id.mydialog_choosepic).performClick();
        // the picture picker answers with the cropped picture
        LocalMedia picture = new LocalMedia();
        picture.setCut(true);
        picture.setCutPath(File.createTempFile("avatar", ".png").getPath());
        // A cut picture is answered, and the profile uploads its cut path to the stub upload
        // service.
        PictureSelectionConfig.listener.onResult(List.of(picture));
        // A picture id set on User marks the upload as done; only then is the profile saved.
        AppSetup.await(() -> User.getInstance().getPictureId() != null);
        click(profile, com.tj.tjbase.R.id.tv_right);
        AppSetup.await(profile::isFinishing);

        // what the server kept comes back at the next login
        User again = TjUserSetup.login(member.getPhone(), "abc12345");
        assertEquals("新昵称", again.getUsername());
        assertEquals(User.Sex.Female, User.Sex.parse(again.getGender()));
        assertFalse(area.isEmpty());
        // The area text shown is province, city and county joined with nothing between, as the
        // login returns them.
        assertEquals(area, again.getProvince() + again.getCity() + again.getCounty());
        // The stored photo URL ends with the temp file's .png suffix.
        assertTrue(again.getPhotoUrl().endsWith(".png"));
    }

    /** A member registered with a phone taps the phone binding row of the profile: it says that phone stays bound. */
    @Test
    public void thePhoneBindingRowKeepsARegisteredPhone() {
        TjUserSetup.member();
        click(profile(), R.id.bindPhone);
        assertEquals("您是手机号码注册用户，不可修改手机绑定", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cancellingTheAccountLogsOutAndFreesThePhone() {
        String phone = TjUserSetup.member().getPhone();
        UserPersonalSettingsActivity profile = profile();
        click(profile, R.id.tv_cancellation);
        // Confirming the cancellation dialog's next button sends the cancellation.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_next_bind).performClick();
        AppSetup.await(profile::isFinishing);
        assertEquals("注销成功", ShadowToast.getTextOfLatestToast());
        assertFalse(User.isAlreadyLogined());
        // After cancelling, the phone check for the same number answers success, which the test
        // takes as the phone being free again.
        assertTrue(BaseJsonParser.getResult(TjUserSetup.answer(c -> UserApi.isMobilePhoneExist(phone, c))).isSuccess());
    }
}
