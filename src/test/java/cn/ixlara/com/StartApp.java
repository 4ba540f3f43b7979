package cn.ixlara.com;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;

import cn.ixlara.com.activity.SplashActivity;
import cn.ixlara.com.main.MainActivity;
import cn.ixlara.com.other.permission.PermissionsActivity;
import cn.ixlara.com.other.splash.ProductTourActivity;
import cn.ixlara.com.testing.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.concurrent.Callable;

/**
 * The app's start, a run and not a test: {@code mvn test -Dtest=StartApp}. It starts the stub
 * backend, then the app as the host does (IMReadApplication, then SplashActivity from the launcher
 * intent) and runs the main looper so that the app routes on by itself. Where a screen waits for
 * the user it does what a first-time user does: swipes to the tour's last page and taps start,
 * allows each permission. On the main screen it leaves with back twice and starts the app again
 * from the launcher, twice, as later runs do (the second of them shows the splash ad). Each screen reached is printed with the texts it shows and
 * saved as target/screen-N-NAME.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    private static int shots;

    @Test
    public void start() throws Exception {
        System.out.println("Stub backend at port " + Backend.start().port());
        try {
            Activity screen = launch();
            show(screen);
            // A first run: the splash moves on to the product tour.
            screen = next(screen, 5000);
            show(screen);
            if (screen instanceof ProductTourActivity) {
                ViewPager pager = (ViewPager) screen.findViewById(R.id.pager);
                pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
                AppDriver.run(screen, 1500);
                show(screen);
                screen.findViewById(R.id.startBtn).performClick();
                screen = next(screen, 1000);
                show(screen);
            }
            if (screen instanceof PermissionsActivity) {
                screen = allowAll((PermissionsActivity) screen);
            }
            waitForShelf(screen);
            show(screen);

            // Back twice leaves the app; the launcher then starts it again, a later run: the
            // splash plays and fetches the splash ad, which the run after shows with its count-down.
            for (int later = 0; later < 2; later++) {
                screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                AppDriver.run(screen, 100);
                screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                AppDriver.run(screen, 1500);
                System.out.println("== back twice: the main screen is " + (screen.isFinishing() ? "closed" : "still open"));
                screen = launch();
                AppDriver.run(screen, 1500);
                show(screen);
                screen = next(screen, 8000);
                waitForShelf(screen);
                show(screen);
            }
        } finally {
            Backend.stop();
        }
    }

    private static Activity launch() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), SplashActivity.class.getName());
        // Starts the earlier screens asked for and that a launch leaves behind are dropped.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            continue;
        }
        Activity splash = AppDriver.open(launcher);
        AppDriver.run(splash, 300);
        return splash;
    }

    /** Runs the looper until the screen starts another one (at most maxMs), and opens that. */
    private static Activity next(final Activity screen, long maxMs) throws Exception {
        final Intent[] next = new Intent[1];
        AppDriver.waitFor(screen, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                next[0] = AppDriver.nextStart(screen);
                return next[0] != null;
            }
        }, maxMs);
        if (next[0] == null) {
            throw new AssertionError(screen.getClass().getSimpleName() + " did not move on");
        }
        Activity opened = AppDriver.open(next[0]);
        AppDriver.run(opened, 300);
        return opened;
    }

    /** Allows each permission still asked for, as the user does from its row; the tick then leads on. */
    private static Activity allowAll(PermissionsActivity screen) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.WRITE_SETTINGS);
        int[] granted = {PackageManager.PERMISSION_GRANTED};
        if (screen.findViewById(R.id.lt_phone_state_btn).getVisibility() == View.VISIBLE) {
            screen.findViewById(R.id.btn_permission_phone_state).performClick();
            screen.onRequestPermissionsResult(1, new String[]{Manifest.permission.READ_PHONE_STATE}, granted);
        }
        if (screen.findViewById(R.id.lt_sd_card_btn).getVisibility() == View.VISIBLE) {
            screen.findViewById(R.id.btn_permission_sd_card).performClick();
            screen.onRequestPermissionsResult(2, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, granted);
        }
        if (screen.findViewById(R.id.lt_system_setting_btn).getVisibility() == View.VISIBLE) {
            screen.findViewById(R.id.btn_permission_system_setting).performClick();
            shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK, null);
        }
        AppDriver.run(screen, 300);
        show(screen);
        return next(screen, 3000);
    }

    private static void waitForShelf(final Activity screen) throws Exception {
        if (!(screen instanceof MainActivity)) {
            throw new AssertionError("expected the main screen, reached " + screen.getClass().getSimpleName());
        }
        AppDriver.waitFor(screen, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return screen.findViewById(R.id.swipe_target) != null
                        && ((android.view.ViewGroup) screen.findViewById(R.id.swipe_target)).getChildCount() > 0;
            }
        }, 10000);
        AppDriver.run(screen, 500);
    }

    private static void show(Activity screen) throws Exception {
        String name = screen.getClass().getSimpleName();
        shots++;
        System.out.println("== screen " + shots + ": " + name + " -> " + AppDriver.shot(screen, "screen-" + shots + "-" + name));
        for (String text : AppDriver.texts(screen)) {
            System.out.println("   " + text);
        }
    }
}
