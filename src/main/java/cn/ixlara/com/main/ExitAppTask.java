/*
 * Runnable that ends the app by calling exit on the application singleton when it runs.
 */
package cn.ixlara.com.main;

import cn.ixlara.com.IMReadApplication;

final class ExitAppTask implements Runnable {
    final MainActivity activity;

    ExitAppTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        IMReadApplication.getInstance().exit();
    }
}
