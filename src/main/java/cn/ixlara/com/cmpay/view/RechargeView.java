package cn.ixlara.com.cmpay.view;

import cn.ixlara.com.base.BaseView;

/**
 * The China Mobile ticket recharge screen: its grid rows report the tapped position through
 * BaseView.onCustomClick(position, null).
 */
public interface RechargeView extends BaseView {
}
