package cn.ixlara.com.util;

import android.content.Context;
import android.text.TextUtils;

import cn.ixlara.com.IMReadApplication;

import com.ixlara.corelibrary.utils.AppUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * The headers every request to the app's server sends: the signed-in user's token, the device,
 * the app version, and the channel (source and type).
 */
public class HeaderBuilder {
    public static final String TOKEN = "token";
    public static final String DEVICE_TOKEN = "device-token";
    public static final String VERSION = "version";
    public static final String SOURCE = "source";
    public static final String TYPE = "type";

    /**
     * The common headers; the token only while a user is signed in.
     */
    public Map<String, String> getHeader() {
        Map<String, String> header = new HashMap<String, String>();
        Context context = IMReadApplication.getInstance().getContext();
        if (IMReadApplication.currentUser != null && !TextUtils.isEmpty(IMReadApplication.currentUser.getToken())) {
            header.put(TOKEN, IMReadApplication.currentUser.getToken());
        }
        header.put(DEVICE_TOKEN, AppUtil.getDeviceToken(context));
        header.put(VERSION, AppUtil.getAppVersionName(context));
        header.put(SOURCE, IMReadApplication.defaultSource);
        header.put(TYPE, IMReadApplication.defaultType);
        return header;
    }

    /**
     * The common headers with the given ones (may be null) added.
     */
    public Map<String, String> getMapCommonHeaders(Map<String, String> pathParams) {
        Map<String, String> header = getHeader();
        if (pathParams != null) {
            header.putAll(pathParams);
        }
        return header;
    }
}
