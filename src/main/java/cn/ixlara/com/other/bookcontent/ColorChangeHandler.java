/*
 * Stores a user-picked custom color in ReaderConfig, type 0 for the background and type 1 for the
 * text, then refreshes the theme of both the reading view and the menu.
 */
package cn.ixlara.com.other.bookcontent;

import cn.ixlara.com.widget.bookmenu.ColorChangeListener;

import com.ixlara.reader.ReaderConfig;

final class ColorChangeHandler implements ColorChangeListener {
    final BookContentActivity activity;

    ColorChangeHandler(BookContentActivity bookContentActivity) {
        activity = bookContentActivity;
    }

    @Override
    public void onColorChange(int type, int color) {
        // Other type values store nothing but still trigger the refresh below.
        if (type == 0) {
            ReaderConfig.setUserDefinedBackroungColor(color);
        } else if (type == 1) {
            ReaderConfig.setUserDefinedContentColor(color);
        }
        activity.readContentView.updateUserDefinedTheme();
        activity.bookMenuWidget.updateDefinedTheme();
    }

    @Override
    public void onDismiss() {
    }
}
