package cn.ixlara.com.store;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.ixlara.com.AppDriver;
import cn.ixlara.com.IMReadApplication;
import cn.ixlara.com.bean.UserModel;

/**
 * What the store area's tests do on a screen as a user does: wait until a text shows, tap the
 * row or button that holds a text, scroll a list to its end; and sign in at the stub backend.
 */
public final class StoreScreen {
    private StoreScreen() {
    }

    public static boolean shows(Activity activity, String text) {
        return AppDriver.texts(activity).contains(text);
    }

    public static void waitFor(final Activity activity, final String text) throws Exception {
        assertTrue("\"" + text + "\" not shown in " + AppDriver.texts(activity),
                AppDriver.waitFor(activity, () -> shows(activity, text), 8000));
    }

    /** The shown TextView holding text. */
    public static TextView text(Activity activity, String text) {
        TextView found = find(activity.getWindow().getDecorView(), text);
        assertTrue("no view shows \"" + text + "\"", found != null);
        return found;
    }

    private static TextView find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()).trim())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the view showing text, or the nearest of its parents that takes clicks. */
    public static void tap(Activity activity, String text) {
        View view = text(activity, text);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        AppDriver.tap(view);
        AppDriver.run(activity, 100);
    }

    /** Scrolls the list to its last row. */
    public static void scrollToEnd(Activity activity, RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        AppDriver.run(activity, 200);
    }

    /** As no user: a user without a token. */
    public static void signOut() {
        IMReadApplication.currentUser = new UserModel();
    }
}
