package cn.ixlara.com;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.ixlara.com.app.AppConstants;
import cn.ixlara.com.bean.BookReadEntity;
import cn.ixlara.com.bean.BookShelfEntity;
import cn.ixlara.com.main.MainActivity;
import cn.ixlara.com.util.ClickUtil;

import com.ixlara.corelibrary.BaseApplication;
import com.ixlara.corelibrary.db.Database;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Runs the app under Robolectric as a device would: the main looper in frame steps (so that posted
 * tasks, animators and view animations move on), real time beside it for the requests on OkHttp's
 * threads, the screens that the app starts opened in turn; and reads what a screen shows.
 */
public final class AppDriver {
    private static final long FRAME_MS = 16;

    private AppDriver() {
    }

    /**
     * What a fresh install starts with, where the test JVM keeps what earlier tests left (the
     * database is cached by name, the main screen keeps statics): no user, no shelf or reading
     * record, the shelf tab in day mode.
     */
    public static void freshInstall() {
        ClickUtil.clearToken(RuntimeEnvironment.getApplication());
        Database database = Database.create(RuntimeEnvironment.getApplication(), "imread.db");
        database.deleteAll(BookShelfEntity.class);
        database.deleteAll(BookReadEntity.class);
        AppConstants.CURRENT_TAB = 0;
        AppConstants.SELECTED_COUNT = 0;
        MainActivity.chooseMode = false;
        IMReadApplication.darkTheme = false;
    }

    /** Lets ms of app time pass, frame by frame, drawing the activity's window each frame. */
    public static void run(Activity activity, long ms) {
        for (long t = 0; t < ms; t += FRAME_MS) {
            frame(activity);
        }
    }

    /** Runs frames (up to maxMs of app time, and a little real time each) until the condition holds. */
    public static boolean waitFor(Activity activity, Callable<Boolean> condition, long maxMs) throws Exception {
        for (long t = 0; t < maxMs; t += FRAME_MS) {
            if (condition.call()) {
                return true;
            }
            frame(activity);
            Thread.sleep(2);
        }
        return condition.call();
    }

    private static void frame(Activity activity) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(FRAME_MS));
        if (activity != null && !activity.isFinishing()) {
            View root = activity.getWindow().getDecorView();
            if (root.getWidth() > 0 && root.getHeight() > 0) {
                // A view animation moves by the window's drawing time, which the device's frame
                // sets before it draws.
                Object attachInfo = ReflectionHelpers.getField(root, "mAttachInfo");
                if (attachInfo != null) {
                    ReflectionHelpers.setField(attachInfo, "mDrawingTime", SystemClock.uptimeMillis());
                }
                root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
            }
        }
    }

    private static long lastTap;

    /**
     * A user's tap: the app drops a tap that comes within 800 ms of the one before by the wall
     * clock (Date, which Robolectric leaves alone), so taps are spaced as a person spaces them.
     */
    public static void tap(View view) {
        long wait = Math.max(lastTap, BaseApplication.startupTime) + 850 - new Date().getTime();
        if (wait > 0) {
            try {
                Thread.sleep(wait);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        lastTap = new Date().getTime();
        view.performClick();
    }

    /** Builds and shows the activity that the intent names, as the system does for startActivity. */
    @SuppressWarnings("unchecked")
    public static Activity open(Intent intent) throws Exception {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
        return controller.get();
    }

    /** The latest start of a screen of this app not yet taken (null if none); system requests are passed over. */
    public static Intent nextStart(Activity from) {
        Intent next;
        do {
            next = shadowOf(from).getNextStartedActivity();
        } while (next != null && next.getComponent() == null);
        return next;
    }

    /** The screen of this app that the activity started last (null if none), opened. */
    public static Activity follow(Activity from) throws Exception {
        Intent next = nextStart(from);
        return next == null ? null : open(next);
    }

    /** The texts of the TextViews (buttons included) on screen in the activity's window, in order. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                out.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** Draws the activity's window into target/NAME.png. */
    public static File shot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        int w = root.getWidth() > 0 ? root.getWidth() : 480;
        int h = root.getHeight() > 0 ? root.getHeight() : 800;
        if (root.getWidth() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, w, h);
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target", name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
