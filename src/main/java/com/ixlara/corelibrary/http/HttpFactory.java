/*
 * Central HTTP helper used as a lazily created singleton. Each request method builds an OkHttp
 * Request, enqueues it on one shared client, and pairs an OkHttp Callback with an Android Handler
 * bound to the application's main looper. The callback runs on OkHttp's thread and hands its
 * result to the handler as a Message, so the handler's work runs on the main thread. JSON text is
 * classified by the static parseResponse, which a handler calls back into. The class also saves
 * bitmaps as PNG files, fetches one bitmap synchronously, and loads remote images into views
 * through Glide.
 */
package com.ixlara.corelibrary.http;

import okhttp3.CacheControl;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.ixlara.corelibrary.BaseApplication;
import com.ixlara.corelibrary.log.Logger;
import com.ixlara.corelibrary.utils.netstatus.NetworkStatus;
import com.ixlara.corelibrary.vo.ErrorVo;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * HTTP 请求工具类
 */
public final class HttpFactory {
    /**
     * Shared by every asynchronous request; getBitmapSync builds a separate client instead.
     */
    private OkHttpClient client;

    private int timeoutMs = 20000; //默认超时设置

    /**
     * Sent in updateFile's Content-Type; the caller's body must be formatted with this same
     * boundary.
     */
    private String boundary = "---------imread56984fsd";
    private String multipartContentType = "multipart/form-data";


    /**
     * Private so instances come only from getInstance; the client is built via OkHttpClientFactory
     * with the argument true.
     */
    private HttpFactory() {
        Logger.e("HttpFactory init");
        if (client == null) {
            client = new OkHttpClientFactory().getOkHttpClient(true);
        }
    }

    /**
     * Holds the one instance; being public, it can also be read or replaced directly by other
     * code.
     */
    public static HttpFactory instance = null;

    /**
     * Creates the instance on the first call and returns that same one afterwards.
     */
    public static HttpFactory getInstance() {
        if (instance == null) {
            instance = new HttpFactory();
        }
        return instance;
    }

    /**
     * 取消请求
     */
    public void cancelRequest(String tag) {
        if (!TextUtils.isEmpty(tag)) {
            try {
                Logger.e("cancelRequest:" + tag);
            } catch (Exception e) {
                Logger.e("tag ==" + tag + "的请求取消失败");
            }
        }
    }


    /**
     * @param tag             请求标记名
     * @param url             请求地址
     * @param requestCode     请求码
     * @param param           请求参数
     * @param header          请求头
     * @param callbackHandler 回调,处理请求后的业务
     */
    public void get(String tag, String url, int requestCode, Map<String, String> param, Map<String, String> header, JsonResultListener callbackHandler) {
        // Parameters are appended as a query string; keys go in as given and only values are
        // URL-encoded. Example: url "/p" with {a="x y"} becomes "/p?a=x+y&", then the trailing &
        // is cut to give "/p?a=x+y".
        if (param != null && param.size() > 0) {
            StringBuilder urlSB = new StringBuilder(url);
            // A url already ending in ? doesn't get a second one.
            if (!url.endsWith("?")) {
                urlSB.append("?");
            }

            Set<String> keySet = param.keySet();
            for (String key : keySet) {
                String value = param.get(key);
                urlSB.append(key);
                urlSB.append("=");
                urlSB.append(URLEncoder.encode(value));
                urlSB.append("&");
            }

            url = urlSB.toString();
            if (url.endsWith("&")) {
                url = url.substring(0, url.length() - 1);
            }

        }
        Logger.e("get url:" + url);
        // When offline, the request is answered from OkHttp's cache only and the header map isn't
        // used.
        if (NetworkStatus.isNetworkAvailable(BaseApplication.getInstance().getContext())) {
            getWithHeaders(url, header, requestCode, callbackHandler);
        } else {
            getCached(url, requestCode, callbackHandler);
        }

    }

    /**
     * 只从缓存获取
     */
    private void getCached(String url, final int requestCode, JsonResultListener callbackHandle) {
        // Offline results go through ApiResultHandler and JsonCallback, not the handler and
        // callback used when online.
        Handler handler = new ApiResultHandler(this, BaseApplication.getInstance().getContext().getMainLooper(), requestCode, callbackHandle);

        // onlyIfCached keeps OkHttp off the network; when no usable cached response exists, OkHttp
        // answers with a 504 instead.
        Request request = new Request.Builder()
                .cacheControl(new CacheControl.Builder().onlyIfCached().build())
                .url(url)
                .build();
        client.newCall(request).enqueue(new JsonCallback(this, handler));

    }

    /**
     * 增加header
     */
    private void getWithHeaders(String url, Map<String, String> headerparams, final int requestCode, JsonResultListener callbackHandle) {

        Handler handler = new JsonResultHandler(this, BaseApplication.getInstance().getContext().getMainLooper(), requestCode, callbackHandle);

        Headers headers;
        // A null map becomes empty so Headers.of always receives a map.
        if (headerparams == null) {
            headerparams = new HashMap<>();
        }
        headers = Headers.of(headerparams);
        Request request = new Request.Builder()
                .url(url)
                .headers(headers)
                .build();

        client.newCall(request).enqueue(new StringCallback(this, handler));
    }

    /**
     * 解析返回的JSON并回调结果
     */
    static void parseResponse(int requestCode, String response, JsonResultListener callbackHandle) {
        // The outer try catches a failure of the array fallback; the inner one catches the first,
        // object-shaped parse.
        try {
            try {
                // With no listener nothing is parsed, so the array fallback below isn't reached
                // either.
                if (callbackHandle != null) {
                    JSONObject responseObject = new JSONObject(response);
                    JSONObject errorJson = responseObject.optJSONObject("error");
                    // A top-level error object means failure whatever the code fields say.
                    if (errorJson == null) {
                        // Missing fields default to 0, which counts as success. Example:
                        // {"code":200} and {} succeed, while {"code":0,"status_code":404} goes to
                        // onErrorMsg.
                        int code = responseObject.optInt("code", 0);
                        int status_code = responseObject.optInt("status_code", 0);
                        boolean isTrueCode = (code == 200 || code == 0);
                        boolean isTrueStatus = (status_code == 200 || status_code == 0);
                        if (isTrueCode && isTrueStatus) {
                            callbackHandle.onSuccess(requestCode, responseObject);
                        } else {
                            ErrorVo errorVo = ErrorVo.paserErrorVo(responseObject);
                            callbackHandle.onErrorMsg(requestCode, errorVo);
                        }
                    } else {
                        ErrorVo errorVo = ErrorVo.paserErrorVo(errorJson);
                        callbackHandle.onErrorMsg(requestCode, errorVo);
                    }

                }
            } catch (JSONException e) {
                // Text that isn't a JSON object is tried as an array and wrapped so listeners
                // still receive an object: [1,2] arrives as {"content":[1,2]}.
                JSONArray a = new JSONArray(response);
                JSONObject ob = new JSONObject();
                ob.put("content", a);
                callbackHandle.onSuccess(requestCode, ob);
            }

        } catch (JSONException e) {
            // Reached when the text is neither an object nor an array; the raw text goes to
            // onJsonError.
            if (callbackHandle != null)
                callbackHandle.onJsonError(requestCode, response);
        }
    }

    /**
     * Post数据请求
     */
    public void post(String tag, String url, int requestCode, final Map<String, String> param, Map<String, String> header, JsonResultListener callbackHandler) {
        // Results go through JsonResultHandler2 and TextCallback; this handler takes requestCode
        // after the listener, unlike JsonResultHandler.
        Handler handler = new JsonResultHandler2(this,
                BaseApplication.getInstance().getContext().getMainLooper(),
                callbackHandler, requestCode);

        RequestBody reqBody = null;
        FormBody.Builder builder = new FormBody.Builder();
        // param must not be null, as its keys are read directly; each entry becomes a field of a
        // form-encoded body.
        Set<String> set = param.keySet();
        for (String key : set) {
            builder.add(key, param.get(key));
        }
        reqBody = builder.build();


        Headers headers;

        headers = Headers.of(header);

        Request request = new Request.Builder()
                .url(url)
                .headers(headers)
                .post(reqBody)
                .build();

        client.newCall(request).enqueue(new TextCallback(this, handler));
    }


    /**
     * Posts xmlResult as the raw body with the media type below and delivers the reply through
     * StringResultHandler to a StringResultListener.
     */
    public void post4Xml(String tag, String url, int requestCode, String xmlResult, Map<String, String> header, StringResultListener stringResult) {
        Handler handler = new StringResultHandler(this,
                BaseApplication.getInstance().getContext().getMainLooper(),
                stringResult, requestCode);

        MediaType mediaType = MediaType.parse("text/x-markdown; charset=utf-8");
        Headers headers = Headers.of(header);
        Request request = new Request.Builder()
                .url(url)
                .headers(headers)
                .post(RequestBody.create(mediaType, xmlResult))
                .build();
        client.newCall(request).enqueue(new ResponseCallback(this, handler));
    }

    /**
     * Uses request code -1, no tag, and a BitmapSaveCallback aimed at filePath, so the downloaded
     * image is written there rather than handed back to the caller.
     */
    public void getBitmap(String url, Map<String, String> header, String filePath) {
        getBitmap(null, url, header, -1, new BitmapSaveCallback(this, filePath));
    }

    /**
     * BitmapFetchCallback passes the response body's stream to BitmapResultHandler, which receives
     * it on the main looper.
     */
    public void getBitmap(String tag, String url, Map<String, String> header, int requestCode, BitmapResultListener stringResult) {
        Handler handler = new BitmapResultHandler(this,
                BaseApplication.getInstance().getContext().getMainLooper(),
                stringResult, requestCode);
        Headers headers = Headers.of(header);
        Request request = new Request.Builder()
                .url(url)
                .headers(headers)
                .build();
        client.newCall(request).enqueue(new BitmapFetchCallback(this, handler));
    }

    /**
     * Blocks the calling thread until the download ends, so it must not run on the main thread. It
     * returns null for an empty url, a status other than 200, an undecodable image or any
     * IOException.
     */
    public Bitmap getBitmapSync(String url, Map<String, String> header, String filePath) {
        if (!TextUtils.isEmpty(url)) {
            try {
                OkHttpClient client = new OkHttpClientFactory().getOkHttpClient(true);
                Map<String, String> headerparams = header;
                if (headerparams == null) {
                    headerparams = new HashMap<>();
                }
                Headers headers = Headers.of(headerparams);
                Request request = new Request.Builder()
                        .url(url)
                        .headers(headers)
                        .build();

                Response response = client.newCall(request).execute();
                try {
                    if (response.code() == HttpURLConnection.HTTP_OK) {
                        InputStream inputStream = response.body().byteStream();
                        Bitmap temp = BitmapFactory.decodeStream(inputStream);
                        if (temp != null) {
                            // A failed save throws into the catch below, so the method then
                            // returns null even though the bitmap was decoded.
                            saveFile(temp, filePath);
                        }
                        return temp;
                    }
                } finally {
                    // Runs on every path, including a non-200 status that falls through to return
                    // null.
                    response.body().close();
                }

            } catch (IOException e) {
                e.printStackTrace();
            }

        }
        return null;
    }

    /**
     * Writes PNG, for which the quality argument has no effect. The bitmap stays usable.
     */
    public void saveFile(Bitmap mBitmap, String savePath) throws IOException {
        // FileOutputStream replaces any existing file at savePath; close runs in finally so the
        // file is released even if compress or flush throws.
        File f = new File(savePath);
        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(f));
        try {
            mBitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
            bos.flush();
        } finally {
            bos.close();
        }
    }


    /**
     * 加载远程图片
     */
    public void loadImg(String imgPath, ImageView container) {
        if (!TextUtils.isEmpty(imgPath)) {
            // Only the last path segment is percent-encoded, and replace changes every occurrence
            // of that text in the url. Example: ".../a/b c.jpg" gives segment "b c.jpg", encoded
            // as "b%20c.jpg", so the url ends in "/a/b%20c.jpg".
            String path = Uri.parse(imgPath).getLastPathSegment();
            String finalPath = imgPath.replace(path, Uri.encode(path));
            // Every image request sent this way carries the same fixed Referer header.
            GlideUrl glideUrl = new GlideUrl(finalPath,
                    new com.bumptech.glide.load.model.LazyHeaders.Builder().addHeader(
                            "Referer", "https://readapi.ixlara.com"
                    ).build()
            );
            // centerCrop scales the image to fill the view and crops what overflows; crossFade
            // fades it in once loaded.
            Glide.with(BaseApplication.getInstance().getContext()).load(glideUrl)
                    .centerCrop().crossFade().into(container);

        }
    }

    /**
     * Same as the two-argument form, plus defaultImgId shown as a placeholder while loading.
     */
    public void loadImg(String imgPath, ImageView container, int defaultImgId) {
        if (!TextUtils.isEmpty(imgPath)) {
            String path = Uri.parse(imgPath).getLastPathSegment();
            String finalPath = imgPath.replace(path, Uri.encode(path));
            GlideUrl glideUrl = new GlideUrl(finalPath,
                    new com.bumptech.glide.load.model.LazyHeaders.Builder().addHeader(
                            "Referer", "https://readapi.ixlara.com"
                    ).build()
            );
            Glide.with(BaseApplication.getInstance().getContext()).load(glideUrl).centerCrop().placeholder(defaultImgId).crossFade().into(container);
        }
    }

    /**
     * 上传文件
     */
    public void updateFile(String tag, String url, int requestCode, String orderBase, Map<String, String> header, JsonResultListener callbackHandler) {
        Handler handler = new UploadResultHandler(this,
                BaseApplication.getInstance().getContext().getMainLooper(),
                callbackHandler, requestCode);
        // The caller's string is sent unchanged as the body, so it must already be multipart text
        // delimited with the boundary above.
        MediaType mediaType = MediaType.parse(multipartContentType + "; boundary=" + boundary);


        Headers headers = Headers.of(header);
        Request request = new Request.Builder()
                .url(url)
                .headers(headers)
                .post(RequestBody.create(mediaType, orderBase))
                .build();
        // UploadCallback reads the reply as text and UploadResultHandler classifies it on the main
        // looper.
        client.newCall(request).enqueue(new UploadCallback(this, handler));

    }

}
