package com.ixlara.corelibrary.click;

import android.view.View;

import com.ixlara.corelibrary.BaseApplication;

import java.util.Calendar;

public abstract class DebouncedClickListener implements View.OnClickListener {

    @Override
    public void onClick(final View v) {
        final long now = Calendar.getInstance().getTimeInMillis();
        // The last accepted time is static in BaseApplication, so clicks on different views within
        // 800 ms are also dropped. Exactly 800 ms is rejected.
        if (now - BaseApplication.startupTime > 800L) {
            BaseApplication.startupTime = now;
            onClickEffective(v);
        }
    }

    /**
     * Called when more than 800 ms have passed since the last accepted click
     *
     * @param v View that receives the click event
     */
    public abstract void onClickEffective(View v);
}
