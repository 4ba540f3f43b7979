package cn.ixlara.com.widget.bookmenu;

import android.content.Context;

import cn.ixlara.com.R;

import com.ixlara.corelibrary.BaseApplication;
import com.ixlara.corelibrary.log.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The reader's font files. They ship with the app as raw resources and are copied on first use to
 * <files>/fonts/ under their own names, where com.ixlara.reader.ReaderConfig looks for them too.
 */
public final class FontUtil {

    private FontUtil() {
    }

    /**
     * The path of the named font file (FZKT.ttf, FZZHJT.ttf or FZSSJT.ttf) in the app's fonts
     * folder, copied there first if it is not there yet.
     */
    public static String fontPath(String fontName) {
        Context context = BaseApplication.getInstance().getContext();
        File font = new File(new File(context.getFilesDir(), "fonts"), fontName);
        if (!font.isFile()) {
            copy(context, rawId(fontName), font);
        }
        return font.getAbsolutePath();
    }

    private static int rawId(String fontName) {
        switch (fontName) {
            case "FZKT.ttf":
                return R.raw.fzkt;
            case "FZZHJT.ttf":
                return R.raw.fzzhjt;
            case "FZSSJT.ttf":
                return R.raw.fzssjt;
            default:
                throw new IllegalArgumentException("no font " + fontName);
        }
    }

    private static void copy(Context context, int rawId, File target) {
        target.getParentFile().mkdirs();
        File part = new File(target.getPath() + ".part");
        try (InputStream in = context.getResources().openRawResource(rawId);
             OutputStream out = new FileOutputStream(part)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            Logger.e("font copy failed: " + e);
            part.delete();
            return;
        }
        part.renameTo(target);
    }
}
