package cn.ixlara.com.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;
import android.widget.Toast;

import cn.ixlara.com.AppDriver;
import cn.ixlara.com.AppRegister;
import cn.ixlara.com.R;
import cn.ixlara.com.base.thirdparty.WeiboShareActivity;
import cn.ixlara.com.bean.ContentEntity;
import cn.ixlara.com.cmpay.PayFlow;
import cn.ixlara.com.other.bookdetail.BookDetailActivity;
import cn.ixlara.com.testing.Backend;
import cn.ixlara.com.wxapi.WXEntryActivity;

import com.tencent.connect.common.AssistActivity;
import com.tencent.connect.share.QQShare;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/**
 * Sharing a book from its detail screen (share menu, then a row of the share sheet) to WeChat,
 * QQ and Weibo, each answered by its stand-in; a share done is reported for growth points.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareHelperTest {
    private BookDetailActivity host;

    @Before
    public void setUp() throws Exception {
        Backend.start();
        Backend.signIn("demo", "reader123");
        // WeChat announces itself; the app registers with it (AppRegister).
        new AppRegister().onReceive(RuntimeEnvironment.getApplication(), new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
        ContentEntity book = new ContentEntity();
        book.setContent_id("1001");
        host = PayFlow.open(BookDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BookDetailActivity.class).putExtra("intent_entity", book));
    }

    @After
    public void tearDown() {
        PayFlow.signOut();
        Backend.stop();
    }

    /** Opens the share sheet from the share menu (once the book is loaded) and taps the row. */
    private void share(int row) throws Exception {
        PayFlow.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return host.onMenuItemClick(new RoboMenuItem(R.id.action_share));
            }
        });
        ShadowDialog.getLatestDialog().findViewById(row).performClick();
    }

    /** Waits for the growth notice the reported share earns. */
    private void waitForPoints() throws Exception {
        PayFlow.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Toast toast = ShadowToast.getLatestToast();
                TextView text = toast == null || toast.getView() == null ? null
                        : (TextView) toast.getView().findViewById(com.ixlara.corelibrary.R.id.growth_toast_text);
                return text != null && text.getText().toString().startsWith("Shared +5 points");
            }
        });
    }

    /** WeChat's answer: the entry screen WeChat starts, shown. */
    private Intent weChatAnswer() throws Exception {
        PayFlow.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
            }
        });
        Intent answer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), answer.getComponent().getClassName());
        return answer;
    }

    /** Chat and Moments shares (and the WeChat registration) answer through WXEntryActivity and earn points. */
    @Test
    public void weChatSharesAreReportedForPoints() throws Exception {
        for (int row : new int[]{R.id.wechat_line_rel, R.id.wechat_circle_rel}) {
            ShadowToast.reset();
            share(row);
            PayFlow.open(WXEntryActivity.class, weChatAnswer());
            waitForPoints();
        }
    }

    /** QQ and QZone shares come back to the book screen as result 10103 and are reported. */
    @Test
    public void qqSharesComeBackToTheBookScreen() throws Exception {
        int[] rows = {R.id.qq_friends_rel, R.id.qq_zone_rel};
        for (int i = 0; i < rows.length; i++) {
            ShadowToast.reset();
            share(rows[i]);
            final ShadowActivity shadow = shadowOf(host);
            PayFlow.waitUntil(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return shadow.peekNextStartedActivityForResult() != null;
                }
            });
            ShadowActivity.IntentForResult qq = shadow.getNextStartedActivityForResult();
            assertEquals(AssistActivity.class.getName(), qq.intent.getComponent().getClassName());
            assertEquals(10103, qq.requestCode);
            assertEquals(i, qq.intent.getIntExtra(QQShare.SHARE_TO_QQ_EXT_INT, -1));
            AssistActivity answer = PayFlow.open(AssistActivity.class, qq.intent);
            shadow.receiveResult(qq.intent, shadowOf(answer).getResultCode(), shadowOf(answer).getResultIntent());
            waitForPoints();
        }
    }

    /** Weibo (here and in the start screen's share) answers the share screen, which returns RESULT_OK to the book screen. */
    @Test
    public void weiboShareComesBackToTheBookScreen() throws Exception {
        share(R.id.sina_rel);
        ShadowActivity.IntentForResult weibo = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(9, weibo.requestCode);
        assertTrue(weibo.intent.getStringExtra("info").startsWith("The Lighthouse Keeper"));
        final ActivityController<WeiboShareActivity> controller = Robolectric.buildActivity(WeiboShareActivity.class, weibo.intent).setup();
        final WeiboShareActivity screen = controller.get();
        PayFlow.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(screen).peekNextStartedActivity() != null;
            }
        });
        controller.newIntent(shadowOf(screen).getNextStartedActivity());
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        ShadowToast.reset();
        shadowOf(host).receiveResult(weibo.intent, shadowOf(screen).getResultCode(), null);
        waitForPoints();
    }

    /** Rule: WeChat's answer reaches the share that asked for it, once; a later answer finds no request and reports nothing. */
    @Test
    public void aWeChatAnswerIsReportedOnlyForTheShareThatAskedForIt() throws Exception {
        share(R.id.wechat_line_rel);
        Intent answer = weChatAnswer();
        PayFlow.open(WXEntryActivity.class, answer);
        waitForPoints();

        ShadowToast.reset();
        PayFlow.open(WXEntryActivity.class, answer);
        AppDriver.run(host, 500);
        assertNull(ShadowToast.getLatestToast());
        assertFalse(host.isFinishing());
    }
}
