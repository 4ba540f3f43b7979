/*
 * Drives UpdateChecker's response handling inside a bare Robolectric activity by feeding JSON
 * straight into onSuccess. The same version_code 1 response is given twice. With no listener, no
 * toast may follow. With a CheckUpdateListener, the listener's dismissLodingDialog must run once
 * and the update_none toast must show. A forced version-9 response, delivered after checkUpdate,
 * must leave a dialog that hides its negative button and survives a back press.
 */
package cn.ixlara.com.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import cn.ixlara.com.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UpdateCheckerTest {
    /**
     * Counts dismissLodingDialog calls. JUnit builds a new instance per test, so the count starts
     * at 0.
     */
    private int dismissed;

    /**
     * The check at start stays quiet when nothing is newer; one asked for by hand says so; a forced
     * version can only be taken.
     */
    @Test
    public void onlyAHandCheckSaysNothingIsNewerAndAForcedUpdateCannotBePutOff() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        JSONObject current = new JSONObject().put("version_code", 1);

        // A null listener marks the quiet check, so no toast is expected.
        new UpdateChecker(activity, null).onSuccess(0, current);
        // Runs whatever the checker posted to the main thread before the toast is inspected.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowToast.getTextOfLatestToast());

        // A non-null listener marks a check asked for by hand, which must close the loading dialog
        // and speak up.
        new UpdateChecker(activity, new CheckUpdateListener() {
            @Override
            public void dismissLodingDialog() {
                dismissed++;
            }
        }).onSuccess(0, current);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, dismissed);
        assertEquals(activity.getString(R.string.update_none), ShadowToast.getTextOfLatestToast());

        UpdateChecker forced = new UpdateChecker(activity, null);
        // The response is delivered after checkUpdate, in the order a real check follows.
        forced.checkUpdate(activity);
        forced.onSuccess(0, new JSONObject().put("version_code", 9).put("version_name", "9.0").put("force", 1)
                .put("update_log", "Must have").put("url", "http://api.reader.example/download/imread-9.apk"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // With the negative button hidden and back ignored, only the positive button is left to
        // leave the dialog.
        assertEquals(View.GONE, dialog.findViewById(R.id.negativeButton).getVisibility());
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.positiveButton).getVisibility());
    }
}
