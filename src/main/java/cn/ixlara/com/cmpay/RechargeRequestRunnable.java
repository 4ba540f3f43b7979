package cn.ixlara.com.cmpay;

import org.json.JSONObject;

/**
 * Asks China Mobile to recharge the selected amount of tickets and hands the answer (null when
 * refused) to the screen's handler as message 0.
 */
final class RechargeRequestRunnable implements Runnable {
    final CMPayReChargeActivity activity;

    RechargeRequestRunnable(CMPayReChargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        JSONObject answer = activity.contentRequest.recharge(activity.rechargeAmount);
        activity.handler.sendMessage(activity.handler.obtainMessage(0, answer));
    }
}
