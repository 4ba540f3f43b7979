/*
 * Drives the China Mobile sign-in screen with Robolectric against the stub backend. setUp clears
 * any stored token, then opens a locked chapter of book 2001 through PayFlow.openBook. It checks
 * that the book opener asked for CMLoginActivity with request code 2000 and shows that screen. One
 * test signs in after a rejected password; the other goes through the register dialog and the
 * register screen, then hands the result back to the login screen. Both tests end in
 * waitForSignIn, and tearDown clears the token again and stops the backend so no session carries
 * into the next test.
 */
package cn.ixlara.com.cmpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;

import backend.StubServer;
import cn.ixlara.com.IMReadApplication;
import cn.ixlara.com.R;
import cn.ixlara.com.testing.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class CMLoginActivityTest {
    /**
     * The sign-in screen built from the intent the book opener asked for, shared by both tests.
     */
    private CMLoginActivity login;
    /**
     * The request the book opener made; registeringInTheAppSignsIn does not reuse it, but setUp
     * checks its target and request code.
     */
    private ShadowActivity.IntentForResult opened;

    @Before
    public void setUp() throws Exception {
        // The stub backend must be up before openBook, because PayFlow.waitUntil keeps running the
        // app until the opener has started a screen for a result.
        Backend.start();
        // With a token left from another test, the opener would ask for CMPayMentActivity with
        // request code 2001, as CMPayMentActivityTest expects, instead of this sign-in screen.
        PayFlow.signOut();
        // A guest at a locked chapter of a China Mobile book is sent to sign in there.
        opened = PayFlow.openBook("2001", "1", "200102");
        // openBook returns whatever the opener started, so checking the class and the code here is
        // what ties this suite to the guest branch.
        assertEquals(CMLoginActivity.class.getName(), opened.intent.getComponent().getClassName());
        assertEquals(2000, opened.requestCode);
        login = PayFlow.open(CMLoginActivity.class, opened.intent);
    }

    @After
    public void tearDown() {
        PayFlow.signOut();
        Backend.stop();
    }

    /**
     * Shared ending of both tests: a successful sign-in must close the screen, return RESULT_OK
     * and leave a non-empty token on the application's current user.
     */
    private void waitForSignIn(final Activity screen) throws Exception {
        // PayFlow.waitUntil asserts "timed out" if the screen has not begun finishing within 10000
        // ms.
        PayFlow.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return screen.isFinishing();
            }
        });
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertFalse(TextUtils.isEmpty(IMReadApplication.currentUser.getToken()));
    }

    /** Signing in with the account closes the screen with RESULT_OK and keeps the user. */
    @Test
    public void signingInReturnsToTheChapter() throws Exception {
        login.usernameWrapper.setText("demo");
        login.passwordWrapper.setText("wrong-password");
        // The wrong password must only raise the toast: tapUntilToast waits for that exact text,
        // and the next line checks that the screen stayed open.
        PayFlow.tapUntilToast(login.cmloginLogin, "wrong password");
        assertFalse(login.isFinishing());

        // PayFlow.tap idles the main looper after each click, so this second tap on the same
        // button is taken by the debounced listener.
        login.passwordWrapper.setText("reader123");
        PayFlow.tap(login.cmloginLogin);
        waitForSignIn(login);
    }

    /** Without an SMS-capable SIM the register dialog leads to the register screen; the new account then signs in. */
    @Test
    public void registeringInTheAppSignsIn() throws Exception {
        // The register action lives in the toolbar menu and only shows a dialog; the register
        // screen opens from that dialog's positive button.
        login.toolbar.getMenu().performIdentifierAction(R.id.action_register, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        PayFlow.tap(dialog.findViewById(R.id.positiveButton));
        // The login screen starts the register screen for a result with code 1009; the test builds
        // that screen itself from the recorded intent.
        ShadowActivity.IntentForResult next = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(CMRegisterActivity.class.getName(), next.intent.getComponent().getClassName());
        assertEquals(1009, next.requestCode);

        final CMRegisterActivity register = PayFlow.open(CMRegisterActivity.class, next.intent);
        // Waits for the captcha image to load, since the code entered below has to match the one
        // the stub issued for it.
        PayFlow.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return register.getVerification.getDrawable() != null;
            }
        });
        register.usernameWrapper.setText("13912345678");
        register.passwordWrapper.setText("secret123");
        register.passwordWrapperagain.setText("secret123");
        // StubServer.verificationCode("captcha") returns the code the stub expects for the
        // captcha, so the form passes verification.
        register.editVerification.setText(StubServer.verificationCode("captcha"));
        // The first tap is made with the agreement box unchecked and must end only in the toast
        // asking to accept the user agreement; the box is ticked before the second tap.
        PayFlow.tapUntilToast(register.cmloginLogin, "请先同意用户协议");
        register.xieyiCheckbox.setChecked(true);
        PayFlow.tap(register.cmloginLogin);
        PayFlow.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return register.isFinishing();
            }
        });
        assertEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());

        // Hands RESULT_OK back to the login screen as if the register screen had returned; the
        // screen is then expected to fill in the new phone number as the username and sign in by
        // itself.
        shadowOf(login).receiveResult(next.intent, Activity.RESULT_OK, null);
        assertEquals("13912345678", login.usernameWrapper.getText().toString());
        waitForSignIn(login);
    }
}
