/*
 * Handler that shows the cm_login_regist_overto_login string as a toast when it receives message 0
 * and ignores every other what value; because its implicit super() binds it to the creating
 * thread's looper, the toast runs there, not on the sender's thread.
 */
package cn.ixlara.com.cmpay;

import android.os.Handler;
import android.os.Message;

import cn.ixlara.com.R;

import com.ixlara.corelibrary.utils.ToastUtil;

final class CMLoginMessageHandler extends Handler
 {
   final CMLoginActivity activity;

   CMLoginMessageHandler(CMLoginActivity paramCMLoginActivity) {
     activity = paramCMLoginActivity;
   }
 
   @Override
   public final void handleMessage(Message paramMessage)
   {
     super.handleMessage(paramMessage);
     switch (paramMessage.what)
     {
     // What 0 is the value CMLoginDelayedRunnable sends after its one-second wait.
     case 0:
       ToastUtil.showToast(activity.getResources().getString(R.string.cm_login_regist_overto_login));
       break;
     default:
       break;
     }
   }

 }
