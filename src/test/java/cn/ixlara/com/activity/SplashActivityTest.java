/*
 * Drives SplashActivity from the launcher intent against a stub backend, which is started before
 * each test and stopped after it. Each test sets up the stored state first (tour seen, permissions
 * granted, cached ad), then launches and runs the main looper for a set time with AppDriver. It
 * asserts which screen is started next, through ShadowActivity's queue of started intents, and
 * what the splash shows. The ad tests also wait on the StubServer for the events the app reports
 * and for the fresh ad list it caches.
 */
package cn.ixlara.com.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import cn.ixlara.com.AppDriver;
import cn.ixlara.com.R;
import cn.ixlara.com.main.MainActivity;
import cn.ixlara.com.other.permission.PermissionsActivity;
import cn.ixlara.com.other.splash.ProductTourActivity;
import cn.ixlara.com.testing.Backend;
import cn.ixlara.com.util.FileUtils;

import backend.StubServer;

import com.ixlara.corelibrary.utils.AppUtil;
import com.ixlara.corelibrary.utils.Prefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private StubServer server;

    @Before
    public void setUp() {
        // The returned server is kept so the ad test can count the events it received.
        server = Backend.start();
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    private static SplashActivity launch() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        return Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
    }

    /**
     * Both keys are needed: the upgrade case below shows that a stored version name other than the
     * current one brings the tour back even with HAS_SHOW_WELCOME set.
     */
    private static void seenTourOfThisVersion() {
        Prefs.put("HAS_SHOW_WELCOME", true);
        Prefs.put("APP_VERSION_NAME", AppUtil.getAppVersionName(RuntimeEnvironment.getApplication()));
    }

    /**
     * The same three permissions the splash checks; without them a later run goes to
     * PermissionsActivity instead of the main screen.
     */
    private static void grantAll() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.WRITE_SETTINGS);
    }

    /** What the last run fetched: a 5 s book ad (skip_flag as given) and its image. */
    private static void cacheAd(int skipFlag) throws Exception {
        seenTourOfThisVersion();
        Prefs.put("SPLASH_CACHE_DATA", "{\"success\":[{\"content_id\":\"1003\",\"type\":1,\"count\":5,\"skip_flag\":"
                + skipFlag + ",\"show_class\":1,\"relation_id\":\"9001\"}]}");
        // An 8x8 PNG saved as the file "ad" in the app's ad folder gives the splash an image to
        // show without fetching one.
        File ad = new File(FileUtils.getADPath(RuntimeEnvironment.getApplication()), "ad");
        try (FileOutputStream out = new FileOutputStream(ad)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void firstRunAndUpgradeShowTheTourAfterTwoSeconds() {
        SplashActivity splash = launch();
        AppDriver.run(splash, 1900);
        // peek leaves the intent in the queue, so the get call after 200 more ms still sees the
        // first start; at 1900 ms nothing has started yet, by 2100 ms the tour has.
        assertNull(shadowOf(splash).peekNextStartedActivity());
        AppDriver.run(splash, 200);
        assertEquals(ProductTourActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        Prefs.put("HAS_SHOW_WELCOME", true);
        // A version name other than the installed one counts as an upgrade and shows the tour
        // again.
        Prefs.put("APP_VERSION_NAME", "0.9");
        SplashActivity upgraded = launch();
        AppDriver.run(upgraded, 2100);
        assertEquals(ProductTourActivity.class.getName(), shadowOf(upgraded).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void laterRunGoesToTheMainScreenOnlyWithEveryPermission() {
        seenTourOfThisVersion();
        SplashActivity withNone = launch();
        AppDriver.run(withNone, 2500);
        Intent next = shadowOf(withNone).getNextStartedActivity();
        assertEquals(PermissionsActivity.class.getName(), next.getComponent().getClassName());
        // The default passed is true, so these pass only if the splash set both extras to false
        // explicitly.
        assertFalse(next.getBooleanExtra("PERMISSION_PHONE_STATE", true));
        assertFalse(next.getBooleanExtra("PERMISSION_SD_CARD", true));

        grantAll();
        SplashActivity withAll = launch();
        AppDriver.run(withAll, 4000);
        assertEquals(MainActivity.class.getName(), shadowOf(withAll).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cachedAdCountsDownAndSkipReportsAndMovesOn() throws Exception {
        grantAll();
        cacheAd(1);
        final SplashActivity splash = launch();
        assertEquals(View.VISIBLE, splash.findViewById(R.id.bg).getVisibility());
        AppDriver.run(splash, 1500);
        assertEquals(View.VISIBLE, splash.findViewById(R.id.skip_ll).getVisibility());
        // 1.5 s into the 5 s ad the label is expected to read 3S.
        assertEquals("3S", ((TextView) splash.findViewById(R.id.time)).getText().toString());

        // AppDriver.tap spaces the tap from startup by the wall clock, or the app would drop it as
        // too soon.
        AppDriver.tap(splash.findViewById(R.id.skip_ll));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // Reports are sent off the main thread, so the test polls the stub for both event types
        // under the ad's relation_id 9001 rather than checking once.
        assertTrue(AppDriver.waitFor(splash, () -> server.adEventCount("9001", "3") > 0
                && server.adEventCount("9001", "1") > 0, 5000));
        // The fresh ad list is cached for the next launch.
        assertTrue(AppDriver.waitFor(splash, () -> Prefs.getString("SPLASH_CACHE_DATA", "").contains("Clockwork"), 5000));
    }

    @Test
    public void tappingTheAdOpensItsBook() throws Exception {
        cacheAd(0);
        SplashActivity splash = launch();
        AppDriver.run(splash, 1500);
        // With skip_flag 0 the skip control stays hidden and the no-skip label shows in its place.
        assertEquals(View.GONE, splash.findViewById(R.id.skip_ll).getVisibility());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.not_tiaoguo_tv).getVisibility());

        AppDriver.tap(splash.findViewById(R.id.adv_btn));
        Intent detail = shadowOf(splash).getNextStartedActivity();
        assertEquals("cn.ixlara.com.other.bookdetail.BookDetailActivity", detail.getComponent().getClassName());
        // Two starts in order: the book detail from the tap, then PermissionsActivity, because
        // this test grants no permissions.
        assertEquals(PermissionsActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
