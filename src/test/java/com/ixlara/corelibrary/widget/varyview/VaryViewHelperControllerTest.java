/*
 * Checks that VaryViewHelperController swaps the content view for a loading or error view in the
 * same slot of its parent, and that restore puts the original back. The error view's retry button
 * calls the given listener, and is hidden when no text or listener is given.
 */
package com.ixlara.corelibrary.widget.varyview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixlara.corelibrary.BaseApplication;
import com.ixlara.corelibrary.R;
import com.ixlara.corelibrary.click.DebouncedClickListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VaryViewHelperControllerTest {

    @Test
    public void stateViewsTakeTheContentSlotAndRetryCallsBack() {
        Application app = RuntimeEnvironment.getApplication();
        FrameLayout parent = new FrameLayout(app);
        // A placeholder first child puts the content at index 1, so the test can see the state
        // view take that index rather than being appended.
        parent.addView(new View(app));
        View content = new View(app);
        parent.addView(content);
        VaryViewHelperController controller = new VaryViewHelperController(content);
        final int[] clicks = {0};

        controller.showLoading("loading");
        assertEquals(2, parent.getChildCount());
        // The child count stays 2 while index 1 is no longer the content: the content was
        // replaced, not covered.
        assertNotSame(content, parent.getChildAt(1));
        assertEquals("loading", ((TextView) parent.getChildAt(1).findViewById(R.id.corelib_vary_loading_text)).getText().toString());

        // The message and button text fill the error view, and the debounced listener receives
        // retry taps.
        controller.showError(-1, "no data", "retry", new DebouncedClickListener() {
            @Override
            public void onClickEffective(View v) {
                clicks[0]++;
            }
        });
        View error = parent.getChildAt(1);
        assertEquals("no data", ((TextView) error.findViewById(R.id.corelib_vary_text)).getText().toString());
        Button retry = (Button) error.findViewById(R.id.corelib_vary_button);
        assertEquals(View.VISIBLE, retry.getVisibility());
        // The tap guard's last tap is static: one of another test of this JVM is forgotten.
        BaseApplication.startupTime = 0;
        retry.performClick();
        assertEquals(1, clicks[0]);

        // The button reference is kept from the earlier call, and it is now hidden, so the
        // controller reuses the same error view.
        controller.showError(-1, "no data", null, null);
        assertEquals(View.GONE, retry.getVisibility());

        // Restore puts the original content object back at index 1.
        controller.restore();
        assertEquals(2, parent.getChildCount());
        assertSame(content, parent.getChildAt(1));
    }
}
