package cn.ixlara.com.cmpay;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced listener for pay_phone_bg (the bound phone row). The shared onClick receives the view
 * and distinguishes it by id.
 */
final class PayPhoneBgClickListener
   extends DebouncingOnClickListener
 {
   final CMPayMentActivity$$ViewBinder binder;
   final CMPayMentActivity activity;

   PayPhoneBgClickListener(CMPayMentActivity$$ViewBinder paramCMPayMentActivity$$ViewBinder, CMPayMentActivity paramCMPayMentActivity) {
     binder = paramCMPayMentActivity$$ViewBinder;
     activity = paramCMPayMentActivity;
   }
 
   @Override
   public final void doClick(View paramView)
   {
       activity.onClick(paramView);
   }
 }
