package com.ixlara.corelibrary.widget.dialog;

/**
 * The listening screen's speech-engine offer; it keeps where the speech app is downloaded from.
 */
public class TtsBottomDialog {
    /** The download of the iFlytek speech app (com.iflytek.vflynote). */
    public static String downloadUrl = "https://m.reader.example/download/ifly.apk";
}
