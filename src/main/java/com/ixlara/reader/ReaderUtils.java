package com.ixlara.reader;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.ixlara.reader.model.draw.ReaderStyle;

/**
 * Helpers for the reading screen that need the saved reader theme but no ReaderWidget.
 */
public final class ReaderUtils {

    private ReaderUtils() {
    }

    /**
     * The theme resource of the saved theme code: 1, 2 and 4 choose one, anything else the default.
     */
    public static int getThemeRes() {
        switch (ReaderConfig.getTheme()) {
            case 1:
                return ThemeRes.ReaderBrownTheme;
            case 2:
                return ThemeRes.ReaderGreenTheme;
            case 4:
                return ThemeRes.ReaderNightTheme;
            default:
                return ThemeRes.ReaderDefaultTheme;
        }
    }

    /**
     * The colours of the saved theme (theme 5 takes the user's own text and background colours).
     */
    public static ReaderStyle getReadTheme(Context context) {
        TypedArray a = context.obtainStyledAttributes(getThemeRes(), ThemeAttr.ReaderThemeAttr);
        ReaderStyle style = new ReaderStyle();
        style.setTextColor(a.getColor(ThemeAttr.ReaderThemeAttr_reader_textColor,
                context.getResources().getColor(ColorRes.reader_default)));
        style.setTitleTextColor(a.getColor(ThemeAttr.ReaderThemeAttr_reader_titleTextColor,
                context.getResources().getColor(ColorRes.reader_default_light)));
        style.setReaderBackgroundColor(a.getColor(ThemeAttr.ReaderThemeAttr_reader_readerBackgroundColor,
                context.getResources().getColor(ColorRes.reader_bg_default)));
        style.setBigTitleSize(a.getDimension(ThemeAttr.ReaderThemeAttr_reader_bigTitleSize,
                context.getResources().getDimension(DimenRes.reader_bigTitleSize)));
        a.recycle();
        if (ReaderConfig.getTheme() == 5) {
            style.setTextColor(ReaderConfig.getUserDefinedContentColor());
            style.setReaderBackgroundColor(ReaderConfig.getUserDefinedBackroungColor());
        }
        return style;
    }

    /**
     * The screen shown while the first chapter loads: the book name centred a third of the way
     * down, the author under it, on the theme's background.
     */
    public static Drawable getFlyPageBitmap(Context context, String bookName, String author) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        ReaderStyle style = getReadTheme(context);
        Bitmap bitmap = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(style.getReaderBackgroundColor());
        TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(style.getTextColor());
        paint.setTextSize(style.getBigTitleSize());
        float y = metrics.heightPixels / 3f;
        if (!TextUtils.isEmpty(bookName)) {
            canvas.drawText(bookName, metrics.widthPixels / 2f, y, paint);
        }
        if (!TextUtils.isEmpty(author)) {
            paint.setColor(style.getTitleTextColor());
            paint.setTextSize(style.getBigTitleSize() / 2);
            canvas.drawText(author, metrics.widthPixels / 2f, y + style.getBigTitleSize() * 2, paint);
        }
        return new BitmapDrawable(context.getResources(), bitmap);
    }
}
