/*
 * Runnable that asks the activity's contentRequest to release the phone binding for sourceId and,
 * on success, reloads the binding into activity.bindEntity before sending the boolean result to
 * the given handler as the message obj.
 */
package cn.ixlara.com.cmpay;

import android.os.Handler;
import android.os.Message;

final class CMTelUnwrapReleaseTask
        implements Runnable
{
    final CMTelUnwrapActivty activity;
    final Handler handler;

    CMTelUnwrapReleaseTask(CMTelUnwrapActivty paramCMTelUnwrapActivty, Handler paramHandler) {
        activity = paramCMTelUnwrapActivty;
        handler = paramHandler;
    }

    @Override
    public final void run()
    {
        boolean bool = activity.contentRequest.releaseBindPhone(activity.sourceId);
        Message localMessage = new Message();
        // bindEntity is refreshed before sendMessage, so whoever handles the message already sees
        // the new binding; on failure the old value is left.
        if (bool)
            activity.bindEntity = activity.contentRequest.getBindPhone(activity.sourceId);
        localMessage.obj = Boolean.valueOf(bool);
        handler.sendMessage(localMessage);
    }
}
