/*
 * Binds the login screen's views to the activity's fields through a ButterKnife Finder, and
 * attaches click listeners to the two login buttons. Each findRequiredView call looks up an id in
 * the source, and castView converts the result to the field's type. If an id is missing,
 * ButterKnife reports the description string. unbind must mirror bind. It nulls every field that
 * bind set, so the activity no longer holds the views once it is unbound.
 */
package cn.ixlara.com.cmpay;

import android.view.View;

import butterknife.ButterKnife;

import cn.ixlara.com.R;

public class CMLoginActivity$$ViewBinder<T extends CMLoginActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.toolbar = finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
        // The description names both the field and the click method, because this one view serves
        // both.
        View view = (View) finder.findRequiredView(source, R.id.cmlogin_login, "field 'cmloginLogin' and method 'ToLogin'");
        target.cmloginLogin = finder.castView(view, R.id.cmlogin_login, "field 'cmloginLogin'");
        // The listener gets this binder and the target. It is attached to the same view object
        // that was just stored in cmloginLogin.
        view.setOnClickListener(new CMLoginToLoginListener(this, target));
        View view1 = (View) finder.findRequiredView(source, R.id.cmlogin_login_quick, "field 'cmloginLoginQuick' and method 'ToQuickLogin'");
        target.cmloginLoginQuick = finder.castView(view1, R.id.cmlogin_login_quick, "field 'cmloginLoginQuick'");
        // The quick-login button is wired the same way as the login button, with its own listener
        // class.
        view1.setOnClickListener(new CMLoginQuickLoginListener(this, target));
        target.cmQuickloginBg = finder.castView((View) finder.findRequiredView(source, R.id.cm_quicklogin_bg, "field 'cmQuickloginBg'"), R.id.cm_quicklogin_bg, "field 'cmQuickloginBg'");
        target.cmLoginHint = finder.castView((View) finder.findRequiredView(source, R.id.cm_login_hint, "field 'cmLoginHint'"), R.id.cm_login_hint, "field 'cmLoginHint'");
        target.cardView = finder.castView((View) finder.findRequiredView(source, R.id.card_view, "field 'cardView'"), R.id.card_view, "field 'cardView'");
        target.appBarLayout = finder.castView((View) finder.findRequiredView(source, R.id.appBarLayout, "field 'appBarLayout'"), R.id.appBarLayout, "field 'appBarLayout'");
        target.usernameWrapper = finder.castView((View) finder.findRequiredView(source, R.id.usernameWrapper, "field 'usernameWrapper'"), R.id.usernameWrapper, "field 'usernameWrapper'");
        target.passwordWrapper = finder.castView((View) finder.findRequiredView(source, R.id.passwordWrapper, "field 'passwordWrapper'"), R.id.passwordWrapper, "field 'passwordWrapper'");

    }

    @Override
    public void unbind(T target) {
        // All nine fields assigned in bind are cleared here. A field added to bind also needs a
        // line here.
        target.toolbar = null;
        target.cmloginLogin = null;
        target.cmloginLoginQuick = null;
        target.cmQuickloginBg = null;
        target.cmLoginHint = null;
        target.cardView = null;
        target.appBarLayout = null;
        target.usernameWrapper = null;
        target.passwordWrapper = null;
    }
}
