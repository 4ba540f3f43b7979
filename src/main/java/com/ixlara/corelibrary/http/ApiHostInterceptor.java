package com.ixlara.corelibrary.http;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

/**
 * The one host setting: when the system property "imread.api.host" is set (for example
 * "http://localhost:40123"), each request for the app's hosts goes to that server with the same
 * path and query. Unset, URLs go out as written. It is read on every request.
 */
final class ApiHostInterceptor implements Interceptor {
    static final String PROPERTY = "imread.api.host";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String host = System.getProperty(PROPERTY);
        HttpUrl url = request.url();
        if (host != null && !host.isEmpty()
                && (url.host().equals("api.reader.example") || url.host().equals("m.reader.example"))) {
            HttpUrl target = HttpUrl.get(host);
            url = url.newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build();
            request = request.newBuilder().url(url).build();
        }
        return chain.proceed(request);
    }
}
