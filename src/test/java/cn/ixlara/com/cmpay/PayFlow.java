package cn.ixlara.com.cmpay;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import cn.ixlara.com.AppDriver;
import cn.ixlara.com.IMReadApplication;
import cn.ixlara.com.bean.BookShelfEntity;
import cn.ixlara.com.util.BookOpener;
import cn.ixlara.com.util.ClickUtil;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;
import java.util.concurrent.Callable;

/**
 * Test support for the pay and share screens: a signed-in user at the stub backend, a book opened
 * as a shelf tap opens it, the screens it starts, and what they show.
 */
public final class PayFlow {
    private PayFlow() {
    }

    /** A form POST to the stub backend with the signed-in user's token: what a screen of another area would send. */
    public static JSONObject post(String path, String form) throws Exception {
        HttpURLConnection call = (HttpURLConnection) new URL(System.getProperty("imread.api.host") + "/api/v4" + path).openConnection();
        call.setDoOutput(true);
        call.setRequestProperty("token", IMReadApplication.currentUser.getToken());
        call.getOutputStream().write(form.getBytes("UTF-8"));
        return new JSONObject(new Scanner(call.getInputStream(), "UTF-8").useDelimiter("\\A").next());
    }

    /** Signs the stored user out, as the app's logout does. */
    public static void signOut() {
        ClickUtil.clearToken(RuntimeEnvironment.getApplication());
    }

    /** Taps the book (sold by chapter) on a shelf at the chapter; the screen the book opener asks for (with its request code). */
    public static ShadowActivity.IntentForResult openBook(String bookId, String sourceId, String chapterId) throws Exception {
        BookShelfEntity row = new BookShelfEntity();
        row.setContent_id(bookId);
        row.setSource_id(sourceId);
        row.setSource_bid(bookId);
        row.setName("Book " + bookId);
        row.setChapter_id(chapterId);
        row.setCharge_mode(2);
        Activity shelf = Robolectric.buildActivity(Activity.class).setup().get();
        new BookOpener(shelf, row).start(null, null);
        final ShadowActivity shadow = shadowOf(shelf);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadow.peekNextStartedActivityForResult() != null;
            }
        });
        return shadow.getNextStartedActivityForResult();
    }

    /** Shows the screen the intent names, as the system does. */
    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Runs the app (main looper, requests) until the condition holds; fails after 10 s. */
    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        assertTrue("timed out", AppDriver.waitFor(null, condition, 10000));
    }

    /**
     * Taps the view, then lets the main looper run what the tap posted (ButterKnife's debounced
     * listeners take taps again only after that).
     */
    public static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the view and runs the app until a toast with this text shows. */
    public static void tapUntilToast(View view, final String text) throws Exception {
        tap(view);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /** Runs the app until the view shows this text. */
    public static void waitForText(final android.widget.TextView view, final String text) throws Exception {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(String.valueOf(view.getText()));
            }
        });
    }
}
