/*
 * A Robolectric test showing that one run of the ad polling task fetches an ad from the stub
 * backend, stores it, and shows it in a popup over the screen in front. A WebViewActivity is set
 * up first so that a screen is in front, then an AdService is created and handed to a new
 * AdPollingTask, which is run once on the test thread. The test then idles the main looper until
 * the application's latest popup window is showing and checks the popup's texts and the locally
 * kept ad. The backend is stopped after the test.
 */
package cn.ixlara.com.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.ixlara.com.R;
import cn.ixlara.com.base.WebViewActivity;
import cn.ixlara.com.bean.PollingADEntity;
import cn.ixlara.com.testing.Backend;
import cn.ixlara.com.util.ClickUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdPollingTaskTest {

    @After
    public void stopBackend() {
        Backend.stop();
    }

    /** The polled ad is kept and shows at the top of the screen in front. */
    @Test
    public void aPolledAdShowsAtTheTopOfTheScreen() throws Exception {
        Backend.start();
        // The flag is static and is cleared before polling, since an earlier test may have left it
        // set.
        ClickUtil.guideShowing = false;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("intent_url", "http://m.reader.example/chinasx/list.html");
        // The activity is fully set up before polling, so there is a screen for the popup to
        // appear over.
        Robolectric.buildActivity(WebViewActivity.class, intent).setup();
        AdService service = Robolectric.buildService(AdService.class).create().get();

        new AdPollingTask(service).run();

        PopupWindow popup = null;
        // Polls at most 250 times with 20 ms sleeps, about five seconds, idling the main looper
        // each pass so posted work can show the popup; the loop stops early once a showing popup
        // is found.
        for (int i = 0; i < 250 && (popup == null || !popup.isShowing()); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        }
        assertTrue(popup != null && popup.isShowing());
        TextView info = (TextView) popup.getContentView().findViewById(R.id.info);
        TextView button = (TextView) popup.getContentView().findViewById(R.id.onclick);
        assertEquals("Spring reading weekNew chapters every day this week.", info.getText().toString());
        assertEquals("Open", button.getText().toString());
        // The polled ad must also be kept locally, with relation id "9003" from the stub backend.
        assertEquals("9003", PollingADEntity.getLocal().getRelation_id());
    }
}
