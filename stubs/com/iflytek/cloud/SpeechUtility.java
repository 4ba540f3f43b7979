/* Stand-in for the iFlytek speech SDK's SpeechUtility (not served by any registry):
   createUtility takes the "appid=..." parameters and sets nothing up. */
package com.iflytek.cloud;

import android.content.Context;

public final class SpeechUtility {
    private static SpeechUtility instance;

    private SpeechUtility() {
    }

    public static synchronized SpeechUtility createUtility(Context context, String params) {
        if (instance == null) {
            instance = new SpeechUtility();
        }
        return instance;
    }
}
