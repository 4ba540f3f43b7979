/*
 * Wires each field of a PermissionsActivity to its view in the activity_permissions layout, and
 * clears those fields again. bind looks up every view id in the given source, casts the view to
 * the field's type and stores it on the target. unbind sets the same nineteen fields back to null.
 * bind must run before the activity touches any of these fields, because initView dereferences
 * them without null checks.
 */
package cn.ixlara.com.other.permission;

import android.view.View;

import butterknife.ButterKnife;

import cn.ixlara.com.R;

/**
 * The type parameter T lets one binder serve PermissionsActivity and any subclass of it, because
 * it only touches fields declared on PermissionsActivity.
 */
public class PermissionsActivity$$ViewBinder<T extends PermissionsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * finder decides how views are looked up, and source is the object it searches. The single local
   * view is reused for every lookup.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If the id is absent, findRequiredView throws an exception naming the quoted field, so a
    // missing view stops binding instead of leaving a null field. castView then casts the view to
    // the field's declared type and fails the same way on a type mismatch.
    view = finder.findRequiredView(source, R.id.btn_permission_system_setting, "field 'btnPermissionSystemSetting'");
    target.btnPermissionSystemSetting = finder.castView(view, R.id.btn_permission_system_setting, "field 'btnPermissionSystemSetting'");
    view = finder.findRequiredView(source, R.id.lt_system_setting_btn, "field 'ltSystemSettingBtn'");
    target.ltSystemSettingBtn = finder.castView(view, R.id.lt_system_setting_btn, "field 'ltSystemSettingBtn'");
    view = finder.findRequiredView(source, R.id.lt_system_setting_success, "field 'ltSystemSettingSuccess'");
    target.ltSystemSettingSuccess = finder.castView(view, R.id.lt_system_setting_success, "field 'ltSystemSettingSuccess'");
    view = finder.findRequiredView(source, R.id.lt_phone_state_success, "field 'ltPhoneStateSuccess'");
    target.ltPhoneStateSuccess = finder.castView(view, R.id.lt_phone_state_success, "field 'ltPhoneStateSuccess'");
    view = finder.findRequiredView(source, R.id.lt_permission_view, "field 'ltPermissionView'");
    target.ltPermissionView = finder.castView(view, R.id.lt_permission_view, "field 'ltPermissionView'");
    view = finder.findRequiredView(source, R.id.lt_success_view, "field 'ltSuccessView'");
    target.ltSuccessView = finder.castView(view, R.id.lt_success_view, "field 'ltSuccessView'");
    view = finder.findRequiredView(source, R.id.img_hook_2, "field 'imgHook2'");
    target.imgHook2 = finder.castView(view, R.id.img_hook_2, "field 'imgHook2'");
    view = finder.findRequiredView(source, R.id.img_hook_1, "field 'imgHook1'");
    target.imgHook1 = finder.castView(view, R.id.img_hook_1, "field 'imgHook1'");
    // This view is looked up by the generic id R.id.textView, so renaming that id in the layout
    // breaks binding here.
    view = finder.findRequiredView(source, R.id.textView, "field 'textView'");
    target.textView = finder.castView(view, R.id.textView, "field 'textView'");
    view = finder.findRequiredView(source, R.id.img_hand_2, "field 'imgHand2'");
    target.imgHand2 = finder.castView(view, R.id.img_hand_2, "field 'imgHand2'");
    view = finder.findRequiredView(source, R.id.img_hand_1, "field 'imgHand1'");
    target.imgHand1 = finder.castView(view, R.id.img_hand_1, "field 'imgHand1'");
    view = finder.findRequiredView(source, R.id.btn_permission_phone_state, "field 'btnPermissionPhoneState'");
    target.btnPermissionPhoneState = finder.castView(view, R.id.btn_permission_phone_state, "field 'btnPermissionPhoneState'");
    view = finder.findRequiredView(source, R.id.lt_phone_state_btn, "field 'ltPhoneStateBtn'");
    target.ltPhoneStateBtn = finder.castView(view, R.id.lt_phone_state_btn, "field 'ltPhoneStateBtn'");
    view = finder.findRequiredView(source, R.id.draw_hook_view, "field 'drawHookView'");
    target.drawHookView = finder.castView(view, R.id.draw_hook_view, "field 'drawHookView'");
    view = finder.findRequiredView(source, R.id.img_hand_3, "field 'imgHand3'");
    target.imgHand3 = finder.castView(view, R.id.img_hand_3, "field 'imgHand3'");
    view = finder.findRequiredView(source, R.id.btn_permission_sd_card, "field 'btnPermissionSdCard'");
    target.btnPermissionSdCard = finder.castView(view, R.id.btn_permission_sd_card, "field 'btnPermissionSdCard'");
    view = finder.findRequiredView(source, R.id.lt_sd_card_btn, "field 'ltSdCardBtn'");
    target.ltSdCardBtn = finder.castView(view, R.id.lt_sd_card_btn, "field 'ltSdCardBtn'");
    view = finder.findRequiredView(source, R.id.img_hook_3, "field 'imgHook3'");
    target.imgHook3 = finder.castView(view, R.id.img_hook_3, "field 'imgHook3'");
    view = finder.findRequiredView(source, R.id.lt_sd_card_success, "field 'ltSdCardSuccess'");
    target.ltSdCardSuccess = finder.castView(view, R.id.lt_sd_card_success, "field 'ltSdCardSuccess'");
  }

  /**
   * Drops every view reference that bind set, so the target no longer holds the views. After this,
   * any use of those fields sees null.
   */
  @Override public void unbind(T target) {
    target.btnPermissionSystemSetting = null;
    target.ltSystemSettingBtn = null;
    target.ltSystemSettingSuccess = null;
    target.ltPhoneStateSuccess = null;
    target.ltPermissionView = null;
    target.ltSuccessView = null;
    target.imgHook2 = null;
    target.imgHook1 = null;
    target.textView = null;
    target.imgHand2 = null;
    target.imgHand1 = null;
    target.btnPermissionPhoneState = null;
    target.ltPhoneStateBtn = null;
    target.drawHookView = null;
    target.imgHand3 = null;
    target.btnPermissionSdCard = null;
    target.ltSdCardBtn = null;
    target.imgHook3 = null;
    target.ltSdCardSuccess = null;
  }
}
