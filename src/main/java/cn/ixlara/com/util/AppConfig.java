package cn.ixlara.com.util;

import android.content.Context;

import cn.ixlara.com.R;

import com.ixlara.corelibrary.BaseApplication;
import com.ixlara.corelibrary.log.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The settings of each content source, read once from res/raw/app_config.properties, where a key
 * is "&lt;source id&gt;.&lt;property&gt;" (source 1 is China Mobile's reading channel, source 2 the
 * app's own).
 */
public class AppConfig {
    /** 1: China Mobile login and pay screens; 2: the app's own */
    public static final String CHANNEL_SETTING_KEY = "channel_setting";
    /** the pay screen a locked chapter opens: 1 China Mobile, 2 the app's own */
    public static final String PROPERTY_PAY_TYPE = "pay_type";
    /** the host that a chapter's relative links are read against */
    public static final String PROPERTY_SOURCE_HOST = "source_host";
    /** the AiDou a new account is given (shown in the left menu) */
    public static final String DEFAULT_PROPERTY = "default_aidou";
    /** a web page that, once opened, closes the sign-in or achievement screen */
    public static final String CLOSE_URL = "close_url";
    public static final String CLOSE_URL_ALT = "close_url_alt";
    /** China Mobile's web pay page: head + tail, with $bid, $cid and $cm filled in */
    public static final String CM_PAY_URL_HEAD = "cm_pay_url_head";
    public static final String CM_PAY_URL_TAIL = "cm_pay_url_tail";
    /** the channel code put for $cm */
    public static final String CM_CODE = "cm_code";
    /** the chapter order page of China Mobile's new rule: url + action url, with $bid, $cid, $cm */
    public static final String CMCC_NEW_URL = "cmcc_new_url";
    public static final String CMCC_NEW_ACTION_URL = "cmcc_new_action_url";
    public static final String CMCC_NEW_ACTION_URL_CM = "cmcc_new_action_url_cm";
    /** pages that end China Mobile's web pay screen */
    public static final String CB_BENEFIT_URL = "cb_benefit_url";
    public static final String INIT_HELP_URL = "init_help_url";

    /** where China Mobile's downloaded books are kept (FileUtils.initBasePath) */
    public static String cmBookPath;

    private static AppConfig instance;
    private final Properties properties = new Properties();

    private AppConfig(Context context) {
        InputStream in = context.getResources().openRawResource(R.raw.app_config);
        try {
            properties.load(in);
        } catch (IOException e) {
            Logger.e("AppConfig: " + e);
        } finally {
            try {
                in.close();
            } catch (IOException ignored) {
            }
        }
    }

    public static synchronized AppConfig getInstence() {
        if (instance == null) {
            instance = new AppConfig(BaseApplication.getInstance().getContext());
        }
        return instance;
    }

    /**
     * The property of the source; "" when it is not set.
     */
    public String getProperty(String sourceId, String key) {
        return properties.getProperty(sourceId + "." + key, "");
    }
}
