/*
 * Debounced ButterKnife click listener built with the payment activity's view binder; each
 * accepted click hands the clicked view to CMPayMentActivity.onClick, so one listener class can
 * serve several bound views.
 */
package cn.ixlara.com.cmpay;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class CMPayMentClickListener
   extends DebouncingOnClickListener
 {
   final CMPayMentActivity$$ViewBinder binder;
   final CMPayMentActivity activity;

   CMPayMentClickListener(CMPayMentActivity$$ViewBinder paramCMPayMentActivity$$ViewBinder, CMPayMentActivity paramCMPayMentActivity) {
     binder = paramCMPayMentActivity$$ViewBinder;
     activity = paramCMPayMentActivity;
   }
 
   @Override
   public final void doClick(View paramView)
   {
       activity.onClick(paramView);
   }
 }
