/*
 * Builds OkHttp clients that share one on-disk response cache and add a cookie jar and an
 * ApiHostInterceptor to every request.
 */
package com.ixlara.corelibrary.http;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import java.io.File;
import java.util.concurrent.TimeUnit;

/**
 * @category 使用okHttp做为请求基础类
 */
public final class OkHttpClientFactory {

    private static String cachePath = new File(System.getProperty("java.io.tmpdir"), "okhttp").getPath();//缓存路径

    /**
     * 1024 * 1024 * 40 = 41,943,040 bytes. This static instance is given to every client built
     * here, so all of them use one cache directory.
     */
    private static Cache httpCache = new Cache(new File(cachePath), 1024 * 1024 * 40L);//40M

    public OkHttpClientFactory() {
    }

    /**
     * The flag sets both plain redirect following and following redirects that switch between HTTP
     * and HTTPS; each call returns a new client.
     */
    public final OkHttpClient getOkHttpClient(boolean flag) {

        OkHttpClient client;
        try {
            client = new OkHttpClient.Builder()
                    .cookieJar(new CookieJarImpl())
                    .addInterceptor(new ApiHostInterceptor())
                    .followRedirects(flag)
                    .followSslRedirects(flag)
                    .connectTimeout(30L, TimeUnit.SECONDS)
                    .readTimeout(30L, TimeUnit.SECONDS)
                    .writeTimeout(30L, TimeUnit.SECONDS)
                    .cache(httpCache)
                    .build();
        } catch (Exception e) {
            // If the first build throws, this second build keeps every setting except the read and
            // write timeouts.
            client = new OkHttpClient.Builder()
                    .cookieJar(new CookieJarImpl())
                    .addInterceptor(new ApiHostInterceptor())
                    .followRedirects(flag)
                    .followSslRedirects(flag)
                    .connectTimeout(30L, TimeUnit.SECONDS)
                    .cache(httpCache)
                    .build();
        }
        return client;
    }
}
