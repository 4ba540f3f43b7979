/*
 * Tests the China Mobile pay screen as reached by a signed-in reader, against the stub backend.
 * setUp signs in as demo, and tearDown clears the token and stops the backend. openPayScreen opens
 * a locked chapter through PayFlow.openBook, expects CMPayMentActivity with request code 2001 and
 * builds it through an ActivityController. The controller is kept in a field so that comeBack can
 * pause and resume the same instance after a child screen. The tests bind a phone and pay,
 * recharge, unbind a bound phone, and follow a chapter that goes to a web page; the payment and
 * recharge paths end on a failure toast with their screen still open.
 */
package cn.ixlara.com.cmpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import backend.StubServer;
import cn.ixlara.com.R;
import cn.ixlara.com.testing.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWebView;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class CMPayMentActivityTest {
    /**
     * A single number serves as the phone the user types, the key for the stub's verification
     * code, and the text the pay screen shows once it is bound.
     */
    private static final String PHONE = "13912345678";
    /**
     * Kept so that comeBack can drive the lifecycle of the very screen under test; PayFlow.open
     * would give only the activity.
     */
    private ActivityController<CMPayMentActivity> controller;
    private CMPayMentActivity pay;

    @Before
    public void setUp() throws Exception {
        Backend.start();
        // Signing in before opening the book is what makes the opener choose the pay screen rather
        // than the China Mobile sign-in screen.
        Backend.signIn("demo", "reader123");
    }

    @After
    public void tearDown() {
        PayFlow.signOut();
        Backend.stop();
    }

    /** A signed-in reader at a locked chapter of the China Mobile book: the China Mobile pay screen. */
    private void openPayScreen() throws Exception {
        ShadowActivity.IntentForResult opened = PayFlow.openBook("2001", "1", "200102");
        assertEquals(CMPayMentActivity.class.getName(), opened.intent.getComponent().getClassName());
        assertEquals(2001, opened.requestCode);
        controller = Robolectric.buildActivity(CMPayMentActivity.class, opened.intent).setup();
        pay = controller.get();
        // The price text arrives from the server, so waiting for "0.1" makes sure the screen's
        // data has loaded before any tap.
        PayFlow.waitForText(pay.txtManey, "0.1");
    }

    /** Comes back to the pay screen from the one it opened, as after finishing that screen. */
    private void comeBack() throws Exception {
        // Pausing and then resuming the same instance stands for returning from a child screen;
        // the tests rely on the resume to refresh the bound-phone line, as the waits after
        // comeBack show.
        controller.pause().resume();
    }

    /** Paying first asks for a bound phone; bound with its SMS code, the order is refused unpaid. */
    @Test
    public void bindAPhoneThenPayEndsInPaymentFailed() throws Exception {
        openPayScreen();
        assertEquals("No phone bound", pay.payPhone.getText().toString());
        // With no phone bound, Pay only shows the toast and starts the bind screen for a result
        // with code 1010.
        PayFlow.tapUntilToast(pay.btnToPay, "Please bind a China Mobile phone number.");
        ShadowActivity.IntentForResult bindIntent = shadowOf(pay).getNextStartedActivityForResult();
        assertEquals(1010, bindIntent.requestCode);

        final CMToTelBundingActivity bind = PayFlow.open(CMToTelBundingActivity.class, bindIntent.intent);
        bind.usernameWrapper.setText(PHONE);
        // The code must be requested before it can be entered; StubServer.verificationCode(PHONE)
        // then reads the code the stub issued for this phone.
        PayFlow.tapUntilToast(bind.getVerification, "Code sent.");
        bind.verificationWrapper.setText(StubServer.verificationCode(PHONE));
        PayFlow.tap(bind.cmTelbundBtn);
        PayFlow.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return bind.isFinishing();
            }
        });
        assertEquals(Activity.RESULT_OK, shadowOf(bind).getResultCode());

        comeBack();
        PayFlow.waitForText(pay.payPhone, PHONE);
        // With a phone bound, the payment reaches the stub, which refuses it; the screen must stay
        // open, so a refusal cannot be mistaken for success.
        PayFlow.tapUntilToast(pay.btnToPay, "Payment failed. No money was taken.");
        assertFalse(pay.isFinishing());
    }

    /** The ticket recharge of the amount picked is refused unpaid. */
    @Test
    public void ticketRechargeEndsInRechargeFailed() throws Exception {
        openPayScreen();
        PayFlow.tap(pay.payZfb);
        // payZfb here starts the recharge screen with a plain start, not for a result, hence
        // getNextStartedActivity.
        CMPayReChargeActivity recharge = PayFlow.open(CMPayReChargeActivity.class, shadowOf(pay).getNextStartedActivity());
        // 5 is the amount preselected when the recharge screen opens, before the user picks
        // anything.
        assertEquals(5, recharge.rechargeAmount);
        PayFlow.tapUntilToast(recharge.rechargePay, "Recharge failed. No money was taken.");
        assertFalse(recharge.isFinishing());
    }

    /** A bound phone opens the unbind screen, which unbinds it and goes on to bind another. */
    @Test
    public void unbindTheBoundPhone() throws Exception {
        // Binds the phone straight at the stub, with the code request and then the check using the
        // issued code, so that the pay screen opens with a phone already bound; PayFlow.post sends
        // the signed-in user's token.
        PayFlow.post("/migu/get/bind/yzm", "phone=" + PHONE);
        PayFlow.post("/migu/check/bind", "phone=" + PHONE + "&code=" + StubServer.verificationCode(PHONE));
        openPayScreen();
        PayFlow.waitForText(pay.payPhone, PHONE);
        // Tapping the phone line while a phone is bound opens the unbind screen for a result with
        // code 1011, instead of the bind screen.
        PayFlow.tap(pay.payPhoneBg);
        ShadowActivity.IntentForResult unbindIntent = shadowOf(pay).getNextStartedActivityForResult();
        assertEquals(1011, unbindIntent.requestCode);

        CMTelUnwrapActivty unbind = PayFlow.open(CMTelUnwrapActivty.class, unbindIntent.intent);
        assertEquals("Bound phone: " + PHONE, unbind.textCmBundHint.getText().toString());
        PayFlow.tapUntilToast(unbind.cmtelUnwrapBtn, "Phone unbound.");
        // After unbinding, the screen starts the bind screen and finishes itself, so the user goes
        // straight on to bind another number.
        Intent next = shadowOf(unbind).getNextStartedActivity();
        assertEquals(CMToTelBundingActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(unbind.isFinishing());

        comeBack();
        // The pay screen learns of the unbinding only on resume, which is why comeBack comes
        // before this wait.
        PayFlow.waitForText(pay.payPhone, "No phone bound");
    }

    /** A chapter sold under China Mobile's new rule opens its web pay page, which takes no payment. */
    @Test
    public void newRuleChapterOpensTheWebPayPage() throws Exception {
        // Chapter 200103 of the same book sends the opener to the web view with code 2005 rather
        // than to the native pay screen.
        ShadowActivity.IntentForResult opened = PayFlow.openBook("2001", "1", "200103");
        assertEquals(CMWebViewActivity.class.getName(), opened.intent.getComponent().getClassName());
        assertEquals(2005, opened.requestCode);
        CMWebViewActivity web = PayFlow.open(CMWebViewActivity.class, opened.intent);
        ShadowWebView page = shadowOf(web.mWebView);
        // The loaded page carries the book as bid, the chapter as cid and a cm value as query
        // parameters.
        assertEquals("https://m.reader.example/cmpay/chapter?bid=2001&cid=200103&cm=M0000001", page.getLastLoadedUrl());
        assertFalse(web.isFinishing());
    }
}
