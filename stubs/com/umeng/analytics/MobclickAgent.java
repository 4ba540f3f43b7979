/* Stand-in for the Umeng analytics SDK's MobclickAgent (not served by any registry):
   the page and session hooks the app calls; nothing is recorded or sent. */
package com.umeng.analytics;

import android.content.Context;

public final class MobclickAgent {
    private MobclickAgent() {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onPageStart(String pageName) {
    }

    public static void onPageEnd(String pageName) {
    }
}
