/*
 * Covers each way into an account from the login screen against the stub server: password login,
 * QQ, WeChat, Weibo, registration, password reset, and the redirect from a main-screen item that
 * needs a login. Screens are driven as a user would, by typing into fields and tapping through the
 * helper that also runs one frame after the tap. Screens started for a result are opened from the
 * captured intent, and their result is fed back to the login screen by hand. A login is judged by
 * the current user's token, the result code and, where set, the flag extra.
 */
package cn.ixlara.com.personaldata;

import static cn.ixlara.com.personaldata.AccountScreens.PASSWORD;
import static cn.ixlara.com.personaldata.AccountScreens.USER;
import static cn.ixlara.com.personaldata.AccountScreens.open;
import static cn.ixlara.com.personaldata.AccountScreens.tap;
import static cn.ixlara.com.personaldata.AccountScreens.type;
import static cn.ixlara.com.personaldata.AccountScreens.waitForFinish;
import static cn.ixlara.com.personaldata.AccountScreens.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.Toolbar;

import cn.ixlara.com.AppDriver;
import cn.ixlara.com.IMReadApplication;
import cn.ixlara.com.R;
import cn.ixlara.com.app.AppConstants;
import cn.ixlara.com.base.WebViewActivity;
import cn.ixlara.com.bean.UserModel;
import cn.ixlara.com.main.MainActivity;
import cn.ixlara.com.testing.Backend;
import cn.ixlara.com.util.ApiUrls;
import cn.ixlara.com.wxapi.WXEntryActivity;

import backend.StubServer;

import com.ixlara.corelibrary.db.Database;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class IMreadLoginActivityTest {
    @Before
    public void setUp() {
        Backend.start();
        AccountScreens.reset();
    }

    @After
    public void tearDown() {
        AccountScreens.reset();
        Backend.stop();
    }

    @Test
    public void passwordLoginStoresTheUserWhoseTokenLaterRequestsSend() throws Exception {
        // The helper types the credentials, taps login, waits for the screen to finish and asserts
        // a non-empty token.
        IMreadLoginActivity login = AccountScreens.login(USER, PASSWORD);
        ShadowActivity shadow = shadowOf(login);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // Success is reported as RESULT_OK with a flag extra of 1002, the same value the
        // registration test checks.
        assertEquals(1002, shadow.getResultIntent().getIntExtra("flag", 0));
        String token = IMReadApplication.currentUser.getToken();
        // The logged-in user is stored as the row with id 1, holding the same token the
        // application keeps in memory.
        UserModel stored = Database.create(login, "imread.db").findById(1, UserModel.class);
        assertEquals(USER, stored.getUser_name());
        assertEquals(token, stored.getToken());

        // A later request carries the token: the server answers it as this user.
        JSONObject me = AccountScreens.request(ApiUrls.me(), null);
        assertEquals(USER, me.getString("user_name"));
        assertEquals(token, me.getString("token"));
    }

    @Test
    public void anEmptyFieldOrAWrongPasswordIsRefused() throws Exception {
        IMreadLoginActivity login = open(IMreadLoginActivity.class);
        type(login, R.id.userEditText, USER);
        tap(login, R.id.imlogin_login);
        // With the password field left empty, the screen refuses with the imlogin_empty string.
        waitForToast(login, login.getString(R.string.imlogin_empty));

        type(login, R.id.pwdEditText, "not-the-password");
        tap(login, R.id.imlogin_login);
        // A wrong password shows this toast, leaves the screen open and keeps the token empty.
        waitForToast(login, "wrong password");
        assertFalse(login.isFinishing());
        assertEquals("", IMReadApplication.currentUser.getToken());
    }

    /**
     * Waits for the login screen to finish, then requires RESULT_OK and a non-empty token; the
     * social-login tests share it.
     */
    private static void loggedInAs(IMreadLoginActivity login) throws Exception {
        waitForFinish(login);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertTrue(IMReadApplication.currentUser.getToken().length() > 0);
    }

    @Test
    public void qqLogsInTheAccountQqSignedIn() throws Exception {
        IMreadLoginActivity login = open(IMreadLoginActivity.class);
        // The QQ button needs no further screen and ends logged in as the account named qq_user.
        tap(login, R.id.bt_qq_login);
        loggedInAs(login);
        assertEquals("qq_user", IMReadApplication.currentUser.getUser_name());
    }

    @Test
    public void weChatAnswersThroughItsEntryScreenAndLogsIn() throws Exception {
        IMreadLoginActivity login = open(IMreadLoginActivity.class);
        tap(login, R.id.wechat);
        // The 100 ms run lets the WeChat request go out, which shows up as an activity start on
        // the application.
        AppDriver.run(login, 100);
        // WeChat answers by starting the app's WXEntryActivity, which hands the code on.
        Intent answer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), answer.getComponent().getClassName());
        // Opening WXEntryActivity with that intent hands WeChat's code to the still-open login
        // screen, which then finishes.
        AppDriver.open(answer);
        loggedInAs(login);
        assertEquals("wechat_user", IMReadApplication.currentUser.getUser_name());
    }

    @Test
    public void weiboLogsInWithTheProfileWeiboAnswers() throws Exception {
        IMreadLoginActivity login = open(IMreadLoginActivity.class);
        tap(login, R.id.sina_btn);
        loggedInAs(login);
        assertTrue(IMReadApplication.currentUser.getUser_name().startsWith("Weibo "));
    }

    @Test
    public void registerFromTheToolbarLogsTheNewAccountIn() throws Exception {
        IMreadLoginActivity login = open(IMreadLoginActivity.class);
        Toolbar toolbar = (Toolbar) login.findViewById(R.id.toolbar);
        assertTrue(toolbar.getMenu().findItem(R.id.action_register).isVisible());
        // performIdentifierAction runs the menu item as a tap would, starting RegisterActivity for
        // a result with request code 401.
        toolbar.getMenu().performIdentifierAction(R.id.action_register, 0);
        ShadowActivity.IntentForResult started = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(401, started.requestCode);
        final RegisterActivity register = (RegisterActivity) AppDriver.open(started.intent);

        type(register, R.id.imregist_edit_account, "13900000001");
        tap(register, R.id.get_verification);
        waitForToast(register, register.getString(R.string.verification_sent));
        // The code button is disabled once a code has been sent.
        assertFalse(register.findViewById(R.id.get_verification).isEnabled());
        type(register, R.id.imregist_edit_ver, StubServer.verificationCode("13900000001"));
        type(register, R.id.imregist_edit_pwd, "secret77");
        tap(register, R.id.imregist_login);
        waitForFinish(register);
        // Registering finishes with RESULT_OK and logs in the new account under its phone number.
        assertEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());
        assertEquals("13900000001", IMReadApplication.currentUser.getMobile_num());

        // The result is delivered here by hand. Given RESULT_OK, the login screen finishes with
        // the same flag extra as a password login.
        shadowOf(login).receiveResult(started.intent, Activity.RESULT_OK, null);
        assertTrue(login.isFinishing());
        assertEquals(1002, shadowOf(login).getResultIntent().getIntExtra("flag", 0));
    }

    @Test
    public void theAgreementOpensAsAWebPage() {
        IMreadLoginActivity login = open(IMreadLoginActivity.class);
        tap(login, R.id.agreement);
        Intent page = shadowOf(login).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // The page URL and title travel as the intent_url and intent_title extras.
        assertEquals(ApiUrls.Aggrement_url(), page.getStringExtra("intent_url"));
        assertEquals(login.getString(R.string.user_agreement), page.getStringExtra("intent_title"));
    }

    @Test
    public void aForgottenPasswordIsResetByTextAndTheUserIsLoggedIn() throws Exception {
        IMreadLoginActivity login = open(IMreadLoginActivity.class);
        tap(login, R.id.imlogin_forget_pwd);
        ShadowActivity.IntentForResult started = shadowOf(login).getNextStartedActivityForResult();
        // The reset screen is started for a result with request code 425.
        assertEquals(425, started.requestCode);
        ForgetPwdActivity forget = (ForgetPwdActivity) AppDriver.open(started.intent);
        type(forget, R.id.forget_edit_account, AccountScreens.PHONE);
        tap(forget, R.id.get_verification);
        waitForToast(forget, forget.getString(R.string.verification_sent));
        type(forget, R.id.forget_edit_ver, StubServer.verificationCode(AccountScreens.PHONE));
        type(forget, R.id.forget_edit_pwd, "newsecret");
        tap(forget, R.id.forget_btn_ok);
        waitForFinish(forget);
        assertEquals(Activity.RESULT_OK, shadowOf(forget).getResultCode());
        // The phone number belongs to the data set's account, so the reset logs that account in.
        assertEquals(USER, IMReadApplication.currentUser.getUser_name());

        // The new password is the one that logs in now.
        AccountScreens.login(AccountScreens.PHONE, "newsecret");
    }

    @Test
    public void aUserWithoutATokenGoesToLoginAndThenToWhatWasAskedFor() throws Exception {
        MainActivity main = open(MainActivity.class);
        // Sub-item 4 needs a login, so with no token the main screen starts the login screen for a
        // result instead.
        main.onSubItemClick(4);
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(IMreadLoginActivity.class.getName(), started.intent.getComponent().getClassName());
        IMreadLoginActivity login = (IMreadLoginActivity) AppDriver.open(started.intent);
        type(login, R.id.userEditText, USER);
        type(login, R.id.pwdEditText, PASSWORD);
        tap(login, R.id.imlogin_login);
        waitForFinish(login);
        // After logging in, the login screen goes on to MyTagActivity and passes 433 under
        // LOGIN_BUNDLE_KEY.
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MyTagActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(433, next.getIntExtra(AppConstants.LOGIN_BUNDLE_KEY, 0));
        assertNotEquals("", IMReadApplication.currentUser.getToken());
    }
}
