package com.ixlara.corelibrary.utils;

/**
 * A countdown with ticks at a fixed interval, counted on the main thread: the API of
 * android.os.CountDownTimer.
 */
public abstract class CountDownTimer extends android.os.CountDownTimer {
    public CountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }
}
