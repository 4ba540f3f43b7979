/*
 * Drives the AiDou recharge screen as a signed-in account against the stub server, through the
 * WeChat and phone-bill ways of paying. A shared helper picks a payment tab, waits for its product
 * list and taps the first product. The WeChat test follows the started intent to WXEntryActivity
 * and waits for the failure toast. The phone-bill tests open PayPhoneActivity from the started
 * intent and request an SMS code, then either submit it to reach PayResultActivity or destroy the
 * screen mid-countdown.
 */
package cn.ixlara.com.personaldata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import backend.StubServer;
import cn.ixlara.com.AppDriver;
import cn.ixlara.com.R;
import cn.ixlara.com.cmpay.PayFlow;
import cn.ixlara.com.testing.Backend;
import cn.ixlara.com.wxapi.WXEntryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class AiDouActivityTest {
    private AiDouActivity screen;

    @Before
    public void setUp() throws Exception {
        Backend.start();
        Backend.signIn("demo", "reader123");
        screen = PayFlow.open(AiDouActivity.class, new Intent(RuntimeEnvironment.getApplication(), AiDouActivity.class));
        // Waiting for the balance text means the account's balance has loaded before a test
        // begins.
        PayFlow.waitForText(screen.balance, "Balance: 0 AiDou");
    }

    @After
    public void tearDown() {
        PayFlow.signOut();
        Backend.stop();
    }

    /** Taps the first product of the way of paying shown in the tab. */
    private void buyFirstProduct(int tab) throws Exception {
        screen.tabs.getTabAt(tab).select();
        // The 100 ms run lets the tab change take effect before polling for rows.
        AppDriver.run(screen, 100);
        final RecyclerView list = (RecyclerView) screen.findViewById(R.id.aidou_list);
        PayFlow.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getChildCount() > 0;
            }
        });
        // The first product of each tab used here is expected to be the 500 AiDou one.
        assertEquals("500 AiDou", ((TextView) list.getChildAt(0).findViewById(R.id.fee_Num)).getText().toString());
        list.getChildAt(0).findViewById(R.id.aidou_rel).performClick();
    }

    /** A WeChat Pay recharge goes to WeChat, which answers through WXEntryActivity: not paid. */
    @Test
    public void weChatRechargeEndsInPaymentFailed() throws Exception {
        assertEquals(3, screen.tabs.getTabCount());
        buyFirstProduct(0);
        PayFlow.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // peekNextStartedActivity leaves the intent queued, so the following
                // getNextStartedActivity can still take it.
                return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
            }
        });
        Intent weChatAnswer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), weChatAnswer.getComponent().getClassName());
        // The trade number of a WeChat order starts with "wx".
        assertTrue(screen.outTradeNo.startsWith("wx"));

        WXEntryActivity entry = PayFlow.open(WXEntryActivity.class, weChatAnswer);
        // The entry screen finishes as soon as it has handed on WeChat's answer.
        assertTrue(entry.isFinishing());
        PayFlow.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "Payment failed. No money was taken.".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // The failed payment leaves the balance at zero.
        assertEquals("Balance: 0 AiDou", screen.balance.getText().toString());
    }

    /** The phone bill: the SMS code is asked for and given, the payment is refused. */
    @Test
    public void phoneBillPayShowsTheUnpaidResult() throws Exception {
        buyFirstProduct(2);
        // Choosing the phone-bill product starts PayPhoneActivity from the recharge screen, and
        // the test opens it with that intent.
        PayPhoneActivity phone = PayFlow.open(PayPhoneActivity.class, shadowOf(screen).getNextStartedActivity());
        assertEquals("500 AiDou for 5 yuan", phone.payPhoneProduct.getText().toString());
        phone.payPhoneNum.setText("13800000000");
        PayFlow.tapUntilToast(phone.payPhoneGetCode, "Code sent.");
        // Once the code is sent, the button stays disabled while its countdown runs.
        assertFalse(phone.payPhoneGetCode.isEnabled());

        // The code is read from the stub server, which issued it for this number.
        phone.payPhoneCode.setText(StubServer.verificationCode("13800000000"));
        PayFlow.tap(phone.payPhoneBtn);
        PayFlow.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(phone).peekNextStartedActivity() != null;
            }
        });
        PayResultActivity result = PayFlow.open(PayResultActivity.class, shadowOf(phone).getNextStartedActivity());
        assertEquals("Payment failed. No money was taken.", result.payResultText.getText().toString());
        assertTrue(result.payResultMsg.getText().toString().startsWith("No payment was made"));
        PayFlow.tap(result.payResultBtn);
        // The result button closes the result screen.
        assertTrue(result.isFinishing());
    }

    /** The phone bill screen left while its code button counts down: the countdown ends with it. */
    @Test
    public void leavingThePhoneBillDuringTheCodeCountdown() throws Exception {
        buyFirstProduct(2);
        // An ActivityController, unlike the helper, keeps hold of the lifecycle so the test can
        // destroy the screen later.
        ActivityController<PayPhoneActivity> controller = Robolectric.buildActivity(PayPhoneActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup();
        PayPhoneActivity phone = controller.get();
        phone.payPhoneNum.setText("13800000000");
        PayFlow.tapUntilToast(phone.payPhoneGetCode, "Code sent.");
        // Destroys the screen while the countdown is running. The 2000 ms run below then lets
        // ticks due in that time fire after the screen is gone, surfacing any exception they
        // raise.
        controller.pause().stop().destroy();
        AppDriver.run(null, 2000);
        assertTrue(phone.isDestroyed());
    }
}
