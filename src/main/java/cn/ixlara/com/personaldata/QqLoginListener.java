/*
 * Completes QQ login by handing the non-empty response JSON to the presenter, which first stores
 * the openid and token and then updates the QQ user info.
 */
package cn.ixlara.com.personaldata;

import org.json.JSONObject;

final class QqLoginListener extends BaseQqLoginListener {
    final IMreadLoginActivity activity2;

    QqLoginListener(IMreadLoginActivity activity) {
        super(activity, (byte) 0);
        activity2 = activity;}

    @Override
    protected final void handleLoginJson(JSONObject response) {
        // The openid and token must be stored first, because the user-info update that follows
        // depends on them.
        activity2.presenter.initQqOpenidAndToken(response);
        activity2.presenter.updateQqUserInfo();
    }
}
