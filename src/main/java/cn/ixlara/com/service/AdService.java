/*
 * Owns the ad polling timer. The first start command creates it, later start commands reuse it,
 * and onDestroy cancels it.
 */
package cn.ixlara.com.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.ixlara.corelibrary.BaseApplication;

import java.util.Timer;

public class AdService extends Service {
    private Timer timer;

    private Handler handler = new Handler();
    private Context context =  BaseApplication.getInstance().getContext();

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if(timer == null){
            timer = new Timer();
            // The first run comes 10 s after the start, then one every 30 min (1,800,000 ms) at a
            // fixed rate.
            timer.scheduleAtFixedRate(new AdPollingTask(this), 10 * 1000, 30*60 * 1000);
        }

        return super.onStartCommand(intent, flags, startId);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        timer.cancel();
        timer = null;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
