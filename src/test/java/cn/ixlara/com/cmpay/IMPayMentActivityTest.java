/*
 * Tests the pay screen for the app's own books against the stub backend, signed in as demo before
 * each test and signed out after it. The single test opens a locked chapter of book 1001 from
 * source 2 through PayFlow.openBook and expects IMPayMentActivity with request code 2011. It then
 * checks that paying with a zero balance only shows a toast, and that the recharge button starts
 * AiDouActivity for a result.
 */
package cn.ixlara.com.cmpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import cn.ixlara.com.personaldata.AiDouActivity;
import cn.ixlara.com.testing.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class IMPayMentActivityTest {

    @Before
    public void setUp() throws Exception {
        Backend.start();
        Backend.signIn("demo", "reader123");
    }

    @After
    public void tearDown() {
        PayFlow.signOut();
        Backend.stop();
    }

    /** A locked chapter of the app's own book is paid from the AiDou balance, which is 0. */
    @Test
    public void payingFromTheBalanceEndsInNotEnoughBalance() throws Exception {
        ShadowActivity.IntentForResult pay = PayFlow.openBook("1001", "2", "100104");
        assertEquals(IMPayMentActivity.class.getName(), pay.intent.getComponent().getClassName());
        assertEquals(2011, pay.requestCode);
        IMPayMentActivity screen = PayFlow.open(IMPayMentActivity.class, pay.intent);
        // The price and the balance come from the server, so the test waits for the price of 0.12
        // before reading the balance text.
        PayFlow.waitForText(screen.txtManey, "0.12");
        // The balance is written as the amount followed directly by the unit, with no space
        // between them.
        assertEquals("0AiDou", screen.payBalance.getText().toString());

        // A balance too small for the price stops the payment with a toast, and the screen stays
        // open so the reader can recharge.
        PayFlow.tapUntilToast(screen.btnToPay, "Not enough AiDou. Please recharge first.");
        assertFalse(screen.isFinishing());

        PayFlow.tap(screen.payZfb);
        ShadowActivity.IntentForResult recharge = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(AiDouActivity.class.getName(), recharge.intent.getComponent().getClassName());
        // The recharge is started for a result with code 10015, so the pay screen can be told when
        // the recharge finishes.
        assertEquals(10015, recharge.requestCode);
    }
}
