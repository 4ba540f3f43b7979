package cn.ixlara.com.cmpay.view;

import cn.ixlara.com.base.BaseView;

/**
 * The China Mobile sign-in screen. The presenter shows its loading dialog and closes it with
 * RESULT_OK once signed in.
 */
public interface LoginView extends BaseView {
}
