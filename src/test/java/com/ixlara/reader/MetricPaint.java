package com.ixlara.reader;

import android.graphics.Paint;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPaint;

/**
 * Text measured as on a monospaced CJK font whatever the graphics mode: every character is one
 * text size wide and a line is 1.2 text sizes high.
 */
@Implements(Paint.class)
public class MetricPaint extends ShadowPaint {

    @Implementation
    protected float measureText(String text) {
        return text.length() * getTextSize();
    }

    @Implementation
    protected float getFontMetrics(Paint.FontMetrics metrics) {
        if (metrics != null) {
            metrics.top = metrics.ascent = -0.9f * getTextSize();
            metrics.bottom = metrics.descent = 0.3f * getTextSize();
        }
        return 1.2f * getTextSize();
    }
}
