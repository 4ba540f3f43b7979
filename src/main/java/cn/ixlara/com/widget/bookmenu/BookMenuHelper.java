package cn.ixlara.com.widget.bookmenu;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.support.graphics.drawable.VectorDrawableCompat;

import cn.ixlara.com.R;

/**
 * Icons of the reading menu in the colours of a menu theme (BookMenuDefault or BookMenuNight).
 */
public final class BookMenuHelper {

    private BookMenuHelper() {
    }

    /**
     * The catalog (ascending order) icon: the theme's selected colour when selected, its icon
     * colour otherwise.
     */
    public static StateListDrawable getSlideCatalogsAsc(Context context, Resources.Theme theme) {
        TypedArray a = theme.obtainStyledAttributes(R.styleable.BookMenuTheme);
        int normal = a.getColor(R.styleable.BookMenuTheme_book_menu_iconColor, 0xFF999999);
        int selected = a.getColor(R.styleable.BookMenuTheme_book_menu_iconSelectedColor, 0xFF3D8CF0);
        a.recycle();
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_selected}, tinted(context, selected));
        drawable.addState(new int[]{}, tinted(context, normal));
        return drawable;
    }

    private static Drawable tinted(Context context, int color) {
        Drawable icon = VectorDrawableCompat.create(context.getResources(), R.drawable.book_menu_catalog_asc, null);
        icon.mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        return icon;
    }
}
