/*
 * Measures a VerticalProgressBar built from the application context with exact 20 by 200 pixel
 * specs. It then checks that the measured width and height equal those numbers in that order.
 */
package cn.ixlara.com.widget;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VerticalProgressBarTest {

    /** A tall, narrow bar is measured tall and narrow. */
    @Test
    public void measuresToTheSizeItIsGiven() {
        VerticalProgressBar bar = new VerticalProgressBar(RuntimeEnvironment.getApplication());
        // EXACTLY specs fix the size. A view that honors them reports width 20 and height 200
        // unchanged.
        bar.measure(View.MeasureSpec.makeMeasureSpec(20, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        assertEquals(20, bar.getMeasuredWidth());
        assertEquals(200, bar.getMeasuredHeight());
    }
}
