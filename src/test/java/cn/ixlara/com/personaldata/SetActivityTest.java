/*
 * Robolectric tests for the settings screen and the screens its rows open: password change, phone
 * binding, logout, auto download, screen lock time, update check, feedback, about us, reading
 * preference and listening switches. A row is tapped and the started screen is opened with
 * AppDriver.follow, then its fields are typed into and its buttons tapped. Results are checked in
 * toasts, dialogs, Prefs, ReaderHelper values, the in-memory user and the local database.
 * Verification codes are read straight from the StubServer for the phone they were sent to. The
 * backend is started and account helpers are reset around each test.
 */
package cn.ixlara.com.personaldata;

import static cn.ixlara.com.personaldata.AccountScreens.PASSWORD;
import static cn.ixlara.com.personaldata.AccountScreens.PHONE;
import static cn.ixlara.com.personaldata.AccountScreens.USER;
import static cn.ixlara.com.personaldata.AccountScreens.open;
import static cn.ixlara.com.personaldata.AccountScreens.tap;
import static cn.ixlara.com.personaldata.AccountScreens.type;
import static cn.ixlara.com.personaldata.AccountScreens.waitFor;
import static cn.ixlara.com.personaldata.AccountScreens.waitForFinish;
import static cn.ixlara.com.personaldata.AccountScreens.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.ixlara.com.AppDriver;
import cn.ixlara.com.IMReadApplication;
import cn.ixlara.com.R;
import cn.ixlara.com.base.WebViewActivity;
import cn.ixlara.com.bean.UserModel;
import cn.ixlara.com.other.splash.ProductTourActivity;
import cn.ixlara.com.testing.Backend;
import cn.ixlara.com.util.ApiUrls;
import cn.ixlara.com.util.ReaderHelper;
import cn.ixlara.com.widget.SwitchButton;

import backend.StubServer;

import com.ixlara.corelibrary.db.Database;
import com.ixlara.corelibrary.utils.Prefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class SetActivityTest {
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

    /** Taps the settings row and opens the screen it starts. */
    private static Activity follow(Activity set, int row) throws Exception {
        tap(set, row);
        return AppDriver.follow(set);
    }

    @Test
    public void changingThePasswordTakesACodeTextedToTheBoundPhone() throws Exception {
        AccountScreens.login(USER, PASSWORD);
        Activity change = follow(open(SetActivity.class), R.id.modify_pwd_rel);
        assertTrue(change instanceof ChangePwdActivity);
        // The hint must name the account's bound phone, PHONE, formatted into the change_pwd_phone
        // string.
        assertEquals(change.getString(R.string.change_pwd_phone, PHONE),
                ((TextView) change.findViewById(R.id.change_pwd_phone)).getText().toString());
        tap(change, R.id.get_verification);
        waitForToast(change, change.getString(R.string.verification_sent));
        // The code is taken from the stub server for that phone, so the test does not depend on
        // any real text message.
        type(change, R.id.change_pwd_ver, StubServer.verificationCode(PHONE));
        type(change, R.id.change_pwd_new, "changed99");
        tap(change, R.id.change_pwd_submit);
        waitForToast(change, "The password was changed");
        assertTrue(change.isFinishing());
        // Logging in with the new password is the final proof that the server stored the change.
        AccountScreens.login(USER, "changed99");
    }

    @Test
    public void aPhoneIsBoundWithTheCodeTextedToIt() throws Exception {
        AccountScreens.login(USER, PASSWORD);
        final Activity bind = follow(open(SetActivity.class), R.id.account_bind_rel);
        assertTrue(bind instanceof BindAccountActivity);
        // A different number from the account's PHONE is bound, so the check below cannot pass on
        // the old value.
        type(bind, R.id.imbind_edit_account, "13900000002");
        tap(bind, R.id.get_verification);
        waitForToast(bind, bind.getString(R.string.verification_sent));
        type(bind, R.id.imbind_edit_ver, StubServer.verificationCode("13900000002"));
        tap(bind, R.id.imbind_btn_ok);
        // The result layout turning visible marks the end of binding; only then are memory and
        // storage checked.
        waitFor(bind, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return bind.findViewById(R.id.band_result_lay).getVisibility() == View.VISIBLE;
            }
        });
        assertEquals("13900000002", IMReadApplication.currentUser.getMobile_num());
        assertEquals("13900000002", Database.create(bind, "imread.db").findById(1, UserModel.class).getMobile_num());
    }

    @Test
    public void logoutClearsTheStoredUserAndEndsTheToken() throws Exception {
        AccountScreens.login(USER, PASSWORD);
        final SetActivity set = open(SetActivity.class);
        // The logout row is shown only while logged in; after logout the reopened screen must hide
        // it.
        assertEquals(View.VISIBLE, set.findViewById(R.id.login_out_ll).getVisibility());
        tap(set, R.id.cancel_rel);
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Logout happens only once the confirm dialog's positive button is pressed, after which
        // the screen finishes.
        confirm.findViewById(R.id.positiveButton).performClick();
        waitForFinish(set);
        // Logout empties the token to "" rather than removing the user, both in memory and in
        // database row 1.
        assertEquals("", IMReadApplication.currentUser.getToken());
        assertEquals("", Database.create(set, "imread.db").findById(1, UserModel.class).getToken());
        // The settings now send the user to login for what needs an account.
        SetActivity again = open(SetActivity.class);
        assertEquals(View.GONE, again.findViewById(R.id.login_out_ll).getVisibility());
        tap(again, R.id.modify_pwd_rel);
        // With no token the password row starts the login screen instead of the password change.
        assertEquals(IMreadLoginActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theAutoDownloadSwitchIsKeptForTheReader() {
        SetActivity set = open(SetActivity.class);
        SwitchButton auto = (SwitchButton) set.findViewById(R.id.auto_switch);
        // The switch starts unchecked because the "AUTO_DOWNLOAD" pref defaults to false here.
        assertFalse(auto.isChecked());
        auto.performClick();
        assertTrue(Prefs.getBoolean("AUTO_DOWNLOAD", false));
        // A freshly opened settings screen must read the stored pref, so the checked state
        // survives leaving the screen.
        assertTrue(((SwitchButton) open(SetActivity.class).findViewById(R.id.auto_switch)).isChecked());
    }

    @Test
    public void theScreenLockTimeIsPickedInItsDialog() {
        SetActivity set = open(SetActivity.class);
        tap(set, R.id.lock_screen_rel);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The ten_ll option is chosen and then confirmed, after which the keep type must be 10 and
        // the row's summary must show ReaderHelper's text for 10.
        dialog.findViewById(R.id.ten_ll).performClick();
        dialog.findViewById(R.id.positiveButton).performClick();
        assertEquals(10, ReaderHelper.getScreenKeepType());
        assertEquals(ReaderHelper.getScreenKeepString(10), ((TextView) set.findViewById(R.id.lock_screen_info)).getText().toString());
    }

    @Test
    public void theUpdateCheckOffersTheServersNewerVersion() throws Exception {
        final SetActivity set = open(SetActivity.class);
        // The dialog already latest before the tap is remembered so the wait ignores it and
        // accepts only a new dialog that has a title.
        final Dialog before = ShadowDialog.getLatestDialog();
        tap(set, R.id.check_version_rel);
        waitFor(set, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog latest = ShadowDialog.getLatestDialog();
                return latest != before && latest.findViewById(R.id.title) != null;
            }
        });
        TextView title = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title);
        // The title must begin with the update title formatted for version "1.1.0", the newer
        // version the stub server offers.
        assertTrue(title.getText().toString().startsWith(set.getString(R.string.update_title, "1.1.0")));
        // The loading dialog must be closed once the update dialog is up.
        assertFalse(set.isTransDialogShow());
    }

    @Test
    public void feedbackIsSentToTheServer() throws Exception {
        Activity feedback = follow(open(SetActivity.class), R.id.feedback_rel);
        assertTrue(feedback instanceof FeedBaceActivity);
        // Sending with an empty field must give the empty-feedback toast and keep the screen open.
        shadowOf(feedback).clickMenuItem(R.id.action_send);
        waitForToast(feedback, feedback.getString(R.string.feedback_empty));
        type(feedback, R.id.feedback_content, "More books, please.");
        shadowOf(feedback).clickMenuItem(R.id.action_send);
        waitForToast(feedback, "Thank you for your feedback");
        // After the server accepts the text the screen finishes by itself.
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void aboutUsOpensTheAgreementAndTheWelcomePages() throws Exception {
        Activity about = follow(open(SetActivity.class), R.id.about_rel);
        assertTrue(about instanceof AboutUsActivity);
        assertEquals("Version 1.0", ((TextView) about.findViewById(R.id.about_version)).getText().toString());
        tap(about, R.id.about_user);
        Intent page = shadowOf(about).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // The agreement page is opened in WebViewActivity with its URL passed as the "intent_url"
        // extra.
        assertEquals(ApiUrls.Aggrement_url(), page.getStringExtra("intent_url"));
        tap(about, R.id.about_welcome);
        Intent tour = shadowOf(about).getNextStartedActivity();
        assertEquals(ProductTourActivity.class.getName(), tour.getComponent().getClassName());
        // The tour is told by "intent_about_us" that it was started from about us.
        assertTrue(tour.getBooleanExtra("intent_about_us", false));
    }

    @Test
    public void theReadingPreferenceChosenInTheTourIsShown() {
        // The "READ_PREFERENCES" value "2" is written before the screen opens, and the row must
        // then show the girl_net string.
        Prefs.putString("READ_PREFERENCES", "2");
        SetActivity set = open(SetActivity.class);
        assertEquals(set.getString(R.string.girl_net), ((TextView) set.findViewById(R.id.read_info)).getText().toString());
    }

    @Test
    public void theListeningSwitchesAreKept() throws Exception {
        Activity tts = follow(open(SetActivity.class), R.id.tts_rel);
        assertTrue(tts instanceof TtsSetActivity);
        SwitchButton headset = (SwitchButton) tts.findViewById(R.id.headset_switch);
        // The headset switch starts checked; one click turns both the switch and ReaderHelper's
        // stored value off.
        assertTrue(headset.isChecked());
        headset.performClick();
        assertFalse(ReaderHelper.getHeadset());
        ((SwitchButton) tts.findViewById(R.id.call_switch)).performClick();
        assertFalse(ReaderHelper.getCall());
    }
}
