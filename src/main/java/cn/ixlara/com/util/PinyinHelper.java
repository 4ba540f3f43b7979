package cn.ixlara.com.util;

import android.annotation.TargetApi;
import android.icu.text.Transliterator;
import android.os.Build;

/**
 * Spells Chinese text in pinyin, for the shelf's sort by name, with the platform's ICU
 * transliterator (Android 10 and later; before that the text is kept as it is).
 */
public final class PinyinHelper {
    private static final PinyinHelper instance = new PinyinHelper();
    private Object transliterator;

    private PinyinHelper() {
    }

    public static PinyinHelper getInstance() {
        return instance;
    }

    /**
     * The text in toneless lower-case pinyin without spaces, e.g. "中国" gives "zhongguo" and
     * "A Tale" gives "atale". Null gives "".
     */
    public String getSelling(String text) {
        if (text == null) {
            return "";
        }
        if (Build.VERSION.SDK_INT < 29) {
            return text;
        }
        return spell(text);
    }

    @TargetApi(29)
    private synchronized String spell(String text) {
        if (transliterator == null) {
            transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII; Lower; [:White_Space:] Remove");
        }
        return ((Transliterator) transliterator).transliterate(text);
    }
}
