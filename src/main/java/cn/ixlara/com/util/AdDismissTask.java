package cn.ixlara.com.util;

/**
 * Takes the top ad away (posted ten seconds after it shows).
 */
final class AdDismissTask implements Runnable {
    final BaseTopADUtils utils;

    AdDismissTask(BaseTopADUtils utils) {
        this.utils = utils;
    }

    @Override
    public void run() {
        utils.dismissView();
    }
}
