package com.ixlara.reader.anim;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

import com.ixlara.reader.view.PageBitmapCache;

/**
 * The upper page is folded from its right-hand corner toward the finger: the part beyond the fold
 * shows the page beneath, and the folded flap is drawn as the page's back. Turning back, the
 * previous page unfolds over the current one.
 */
public final class CurlAnimation extends PageAnimation {

    private final int backColor;
    private final Paint edgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix mirror = new Matrix();

    public CurlAnimation(PageBitmapCache cache, boolean night) {
        super(cache);
        backColor = night ? 0xCC101010 : 0xCCFFFFFF;
        edgePaint.setStyle(Paint.Style.STROKE);
        edgePaint.setStrokeWidth(2);
        edgePaint.setColor(night ? 0x88000000 : 0x55000000);
    }

    @Override
    void drawPages(Canvas canvas, Bitmap current, Bitmap target, boolean forward, int offset) {
        Bitmap top = forward ? current : target;
        canvas.drawBitmap(forward ? target : current, 0, 0, null);
        // How far the upper page is folded away: 0 flat, 1 gone.
        float progress = forward ? -offset / (float) width : 1 - offset / (float) width;
        if (progress >= 1) {
            return;
        }
        float cx = width;
        float cy = cornerY > 0 ? height : 0;
        // The folded corner travels from the page corner to one page width left of the page,
        // tilting toward the finger on the way.
        float fx = width - 2 * width * progress;
        float fy = cy + (float) ((y - cy) * Math.sin(Math.PI * progress) / 2);
        float dx = fx - cx;
        float dy = fy - cy;
        float length = (float) Math.hypot(dx, dy);
        if (length < 1) {
            canvas.drawBitmap(top, 0, 0, null);
            return;
        }
        // The fold is the perpendicular bisector of corner -> folded corner.
        float nx = dx / length;
        float ny = dy / length;
        float mx = (cx + fx) / 2;
        float my = (cy + fy) / 2;
        canvas.save();
        canvas.clipPath(half(mx, my, nx, ny, 1));
        canvas.drawBitmap(top, 0, 0, null);
        canvas.restore();

        float k = mx * nx + my * ny;
        mirror.setValues(new float[]{1 - 2 * nx * nx, -2 * nx * ny, 2 * nx * k,
                -2 * nx * ny, 1 - 2 * ny * ny, 2 * ny * k, 0, 0, 1});
        Path flap = half(mx, my, nx, ny, -1);
        flap.transform(mirror);
        canvas.save();
        canvas.clipPath(flap);
        canvas.drawBitmap(top, mirror, null);
        canvas.drawColor(backColor);
        canvas.restore();
        canvas.drawPath(flap, edgePaint);
    }

    /**
     * The part of the page on one side of the line through (mx, my) with normal (nx, ny): sign 1
     * the side the normal points to, -1 the other.
     */
    private Path half(float mx, float my, float nx, float ny, int sign) {
        float[] xs = {0, width, width, 0};
        float[] ys = {0, 0, height, height};
        Path path = new Path();
        boolean empty = true;
        for (int i = 0; i < 4; i++) {
            int j = (i + 1) % 4;
            float di = sign * ((xs[i] - mx) * nx + (ys[i] - my) * ny);
            float dj = sign * ((xs[j] - mx) * nx + (ys[j] - my) * ny);
            if (di >= 0) {
                empty = lineTo(path, xs[i], ys[i], empty);
            }
            if ((di >= 0) != (dj >= 0)) {
                float t = di / (di - dj);
                empty = lineTo(path, xs[i] + t * (xs[j] - xs[i]), ys[i] + t * (ys[j] - ys[i]), empty);
            }
        }
        path.close();
        return path;
    }

    private static boolean lineTo(Path path, float x, float y, boolean empty) {
        if (empty) {
            path.moveTo(x, y);
        } else {
            path.lineTo(x, y);
        }
        return false;
    }
}
