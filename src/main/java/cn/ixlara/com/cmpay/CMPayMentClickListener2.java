package cn.ixlara.com.cmpay;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Second debounced CMPayMentActivity listener. The shared onClick receives the view and
 * distinguishes it by id.
 */
final class CMPayMentClickListener2
   extends DebouncingOnClickListener
 {
   final CMPayMentActivity$$ViewBinder binder;
   final CMPayMentActivity activity;

   CMPayMentClickListener2(CMPayMentActivity$$ViewBinder paramCMPayMentActivity$$ViewBinder, CMPayMentActivity paramCMPayMentActivity) {
     binder = paramCMPayMentActivity$$ViewBinder;
     activity = paramCMPayMentActivity;
   }
 
   @Override
   public final void doClick(View paramView)
   {
       activity.onClick(paramView);
   }
 }
