/* Stand-in for the Tencent QQ SDK's QQShare constants (not served by any registry):
   the Bundle keys and share type the app puts in its share request. */
package com.tencent.connect.share;

public final class QQShare {
    public static final String SHARE_TO_QQ_TITLE = "share_title";
    public static final String SHARE_TO_QQ_TARGET_URL = "share_target_url";
    public static final String SHARE_TO_QQ_SUMMARY = "share_summary";
    public static final String SHARE_TO_QQ_APP_NAME = "share_app_name";
    public static final String SHARE_TO_QQ_IMAGE_URL = "share_image_url";
    public static final String SHARE_TO_QQ_KEY_TYPE = "share_key_type";
    public static final String SHARE_TO_QQ_EXT_INT = "share_ext_int";
    public static final int SHARE_TO_QQ_TYPE_DEFAULT = 1;

    private QQShare() {
    }
}
