/*
 * Checks ToastUtil's growth notices. Each notice ends by calling GradListener.growthOver once, and
 * never when it is first shown. A growth toast ends once GROWTH_TOAST_MILLIS has passed on the
 * main looper. A level-up dialog ends when its OK button dismisses it. Given a context that is not
 * an activity, the same level-up call shows a growth toast instead of the dialog.
 */
package com.ixlara.corelibrary.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.ixlara.corelibrary.BaseApplication;
import com.ixlara.corelibrary.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class GrowthNoticeTest {

    /**
     * Counts growthOver calls, so a test can tell a notice that ended once from one that ended
     * never or twice.
     */
    static final class Counter implements GradListener {
        int over;

        @Override
        public void growthOver() {
            over++;
        }
    }

    @Test
    public void toastViewEndsWithGrowthOver() {
        Counter counter = new Counter();
        ToastUtil.showToastView(RuntimeEnvironment.getApplication(), "+5 growth", counter);
        // Runs the work posted to the main looper so that the toast exists before ShadowToast is
        // asked for it.
        shadowOf(Looper.getMainLooper()).idle();
        TextView text = (TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.growth_toast_text);
        assertEquals("+5 growth", text.getText().toString());
        // Zero here, after showing but before any time passes, ties growthOver to the toast's end
        // rather than to its start.
        assertEquals(0, counter.over);
        // Moving the looper clock by exactly the toast's duration is enough to end it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ToastUtil.GROWTH_TOAST_MILLIS));
        assertEquals(1, counter.over);
    }

    @Test
    public void levelUpDialogEndsWithGrowthOverOnDismiss() {
        // The activity is created and resumed, the state in which the test expects the dialog to
        // show.
        Activity activity = Robolectric.buildActivity(Activity.class).create().resume().get();
        Counter counter = new Counter();
        // The first argument fills upgrow_every and the third fills upgrow_grade_name. The "Lv.3"
        // label and the empty last argument are not checked here.
        ToastUtil.showUpgrowDialogandEvery(activity, "read 30 min", "Lv.3", "Scholar", "", counter);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Scholar", ((TextView) dialog.findViewById(R.id.upgrow_grade_name)).getText().toString());
        assertEquals("read 30 min", ((TextView) dialog.findViewById(R.id.upgrow_every)).getText().toString());
        assertEquals(0, counter.over);
        // The count is read only after the looper idles, so a growthOver that is run directly on
        // dismiss and one that is posted both pass.
        dialog.findViewById(R.id.upgrow_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, counter.over);

        // Without an activity the new status comes as a growth toast.
        ToastUtil.showUpgrowDialogandEvery(RuntimeEnvironment.getApplication(), "", "Lv.4", "Master", "", counter);
        // With the application as the context, the level label "Lv.4" becomes the toast's text.
        // Once the toast time passes, the shared counter reaches 2, one call for each notice.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ToastUtil.GROWTH_TOAST_MILLIS));
        TextView text = (TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.growth_toast_text);
        assertEquals("Lv.4", text.getText().toString());
        assertEquals(2, counter.over);
    }
}
