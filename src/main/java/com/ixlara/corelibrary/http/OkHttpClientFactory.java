package com.ixlara.corelibrary.http;

import a.as;
import a.au;
import a.d;

import android.os.Environment;

import java.io.File;
import java.util.concurrent.TimeUnit;

/**
 * @category 使用okHttp做为请求基础类
 */
public final class OkHttpClientFactory {

    private static String cachePath = Environment.getDownloadCacheDirectory().getPath();//缓存路径

    /**
     * One cache is shared by every client built here, capped at 40 MB (1024 * 1024 * 40 =
     * 41,943,040 bytes).
     */
    private static d httpCache = new d(new File(cachePath), 1024 * 1024 * 40L);//40M

    public OkHttpClientFactory() {
    }

    /**
     * flag turns both plain and SSL redirect following on or off. If the full build throws, the
     * client is rebuilt without read and write timeouts.
     */
    public final as getOkHttpClient(boolean flag) {

        as client;
        try {
            client = new au()
                    .cookieJar(new CookieJarImpl())
                    .followRedirects(flag)
                    .followSslRedirects(flag)
                    .connectTimeout(30L, TimeUnit.SECONDS)
                    .readTimeout(30L, TimeUnit.SECONDS)
                    .writeTimeout(30L, TimeUnit.SECONDS)
                    .cache(httpCache)
                    .build();
        } catch (Exception e) {
            client = new au()
                    .cookieJar(new CookieJarImpl())
                    .followRedirects(flag)
                    .followSslRedirects(flag)
                    .connectTimeout(30L, TimeUnit.SECONDS)
                    .cache(httpCache)
                    .build();
        }
        return client;
    }
}
