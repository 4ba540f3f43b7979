/*
 * Sleeps one second on whatever thread runs it, then sends empty message 0 to the login activity's
 * handler; if the sleep is interrupted, no message is sent and only the stack trace is printed.
 */
package cn.ixlara.com.cmpay;

final class CMLoginDelayedRunnable
   implements Runnable
 {
   final CMLoginActivity activity;

   CMLoginDelayedRunnable(CMLoginActivity paramCMLoginActivity) {
     activity = paramCMLoginActivity;
   }
 
   @Override
   public final void run()
   {
     try
     {
       // The message is sent only after the full one-second sleep.
       Thread.sleep(1000L);
     	  activity.handler.sendEmptyMessage(0);
       return;
     }
     catch (InterruptedException localInterruptedException) {
       localInterruptedException.printStackTrace();
     }
   }
 }
