/*
 * Reads cookie values that the HTTP layer's cookie jar keeps for the wap.cmread.com host. A
 * phone-number lookup tries two cookie names in turn.
 */
package cn.ixlara.com.util;

import android.text.TextUtils;

import com.ixlara.corelibrary.http.CookieJarImpl;

import java.util.List;

/**
 * cookie 核心类
 */
public final class CookieUtils {
    /**
     * 根据cookie名字获取现在存的cookie值
     *
     * @param name cookie名字
     * @return 存在为值 不存在为空
     */
    public static String getCookie(String name) {
        List<okhttp3.Cookie> list = CookieJarImpl.getCookies("wap.cmread.com");
        String result = null;
        // Returns the value of the first cookie whose name matches exactly, or null when none
        // match.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).name().equals(name)) {
                result = list.get(i).value();
                break;
            }
        }
        return result;
    }

    /***
     * 获取手机号
     *
     * @return
     */
    public static String getCookiePhone() {
        String result = CookieUtils.getCookie("userPhone");
        // Falls back to "cmread_phone_no" when "userPhone" is missing or empty. The result can
        // still be null.
        if (TextUtils.isEmpty(result)) {
            result = CookieUtils.getCookie("cmread_phone_no");
        }
        return result;
    }
}
