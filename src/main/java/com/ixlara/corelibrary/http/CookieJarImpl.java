/*
 * Keeps OkHttp's cookies in Android's WebView CookieManager, so HTTP requests and WebViews share
 * one cookie store. Before a request, the stored cookie string for the url's host is split into
 * OkHttp Cookie objects. After a response, each received cookie is written back as name=value on
 * its own domain, and the store is then persisted.
 */
package com.ixlara.corelibrary.http;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

import android.os.Build;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.ixlara.corelibrary.BaseApplication;
import com.ixlara.corelibrary.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Cookie 持久化工具类，访问网络时持久化设置Cookie
 */
public final class CookieJarImpl implements CookieJar {

    /**
     * Parses a string such as "sid=abc; lang=en" into two cookies. Splitting with limit 2 keeps
     * "t=a=b" as name t and value a=b, a part with no = gets an empty value, and blank names are
     * skipped. Each cookie's domain is set to the string passed in.
     */
    public static List<Cookie> getCookies(String url) {
        List<Cookie> cookies = new ArrayList<Cookie>();
        String c = CookieManager.getInstance().getCookie(url);
        if (!TextUtils.isEmpty(c)) {
            String[] cook = c.split(";");
            for (String s : cook) {
                if (!TextUtils.isEmpty(s)) {
                    String[] k = s.split("=", 2);
                    String key = k[0].trim();
                    String value = k.length > 1 ? k[1].trim() : "";
                    if (!TextUtils.isEmpty(key)) {
                        cookies.add(new Cookie.Builder().domain(url).name(key).value(value).build());
                    }

                }
            }
        }
        return cookies;
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        return getCookies(url.host());
    }

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        if (cookies != null && cookies.size() > 0) {
            for (Cookie c : cookies) {
                Logger.i("CookiesManager saveFromResponse :" + c.name() + " @" + c.domain());
                if(c.name().contains("cookies_user_wap_version")){
                    // 写入已过期的时间以删除该Cookie
                    CookieManager.getInstance().setCookie(c.domain(),"cookies_user_wap_version=9; Expires=Tue, 22-Dec-2014 07:55:58 GMT; Path=/");
                }else{
                    // Only name and value are stored; attributes such as path or expiry from the
                    // response aren't copied.
                    CookieManager.getInstance().setCookie(c.domain().trim(), c.name().trim() + "=" + c.value().trim());
                }

            }

            // Older platforms need CookieSyncManager, and createInstance has to run before
            // getInstance.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                CookieManager.getInstance().flush();
            } else {
                CookieSyncManager.createInstance(BaseApplication.getInstance().getContext());
                CookieSyncManager.getInstance().sync();
            }
        }
    }


}
