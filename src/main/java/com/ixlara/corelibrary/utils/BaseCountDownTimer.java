package com.ixlara.corelibrary.utils;

/**
 * The other name of {@link CountDownTimer}.
 */
public abstract class BaseCountDownTimer extends CountDownTimer {
    public BaseCountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }
}
