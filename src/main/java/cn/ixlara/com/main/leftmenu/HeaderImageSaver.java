/*
 * Loads a bitmap from the given image path and saves it to the header-image file path; the
 * "bitmap_over" preference is set to true only when the save succeeds.
 */
package cn.ixlara.com.main.leftmenu;

import cn.ixlara.com.util.FileUtils;

import com.ixlara.corelibrary.utils.BitmapUtil;
import com.ixlara.corelibrary.utils.Prefs;

final class HeaderImageSaver implements Runnable {
    final LeftMenuView menuView;
    final String imagePath;

    HeaderImageSaver(LeftMenuView leftMenuView, String str) {
        this.menuView = leftMenuView;
        this.imagePath = str;
    }

    @Override
    public final void run() {
        if (BitmapUtil.saveBitmap(BitmapUtil.returnBitmap(imagePath), FileUtils.HeaderimgPath(null)))
            Prefs.putBoolean("bitmap_over", true);
    }
}
