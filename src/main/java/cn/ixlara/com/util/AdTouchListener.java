package cn.ixlara.com.util;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import cn.ixlara.com.bean.PollingADEntity;

/**
 * Drags the top ad: pushed up by a third of its height it goes away, less springs back; a touch
 * that hardly moves is a tap (the click listener).
 */
final class AdTouchListener implements View.OnTouchListener {
    final BaseTopADUtils utils;

    /** The ad itself is the click listener's; the drag needs only the popup. */
    AdTouchListener(BaseTopADUtils utils, PollingADEntity entity) {
        this.utils = utils;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                utils.touchDownX = event.getRawX();
                utils.touchDownY = event.getRawY();
                utils.touchLastX = utils.touchDownX;
                utils.touchLastY = utils.touchDownY;
                return true;
            case MotionEvent.ACTION_MOVE:
                utils.touchLastX = event.getRawX();
                utils.touchLastY = event.getRawY();
                v.setTranslationY(Math.min(0, utils.touchLastY - utils.touchDownY));
                return true;
            case MotionEvent.ACTION_UP:
                float dy = event.getRawY() - utils.touchDownY;
                float dx = event.getRawX() - utils.touchDownX;
                int slop = ViewConfiguration.get(v.getContext()).getScaledTouchSlop();
                if (Math.abs(dy) < slop && Math.abs(dx) < slop) {
                    v.setTranslationY(0);
                    v.performClick();
                } else if (-dy > v.getHeight() / 3f) {
                    utils.dismissView();
                } else {
                    v.animate().translationY(0).start();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                v.animate().translationY(0).start();
                return true;
            default:
                return false;
        }
    }
}
