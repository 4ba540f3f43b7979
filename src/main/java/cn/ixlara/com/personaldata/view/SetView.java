package cn.ixlara.com.personaldata.view;

import cn.ixlara.com.base.BaseView;
import cn.ixlara.com.personaldata.presenter.ReadHobbyView;

/**
 * The settings screen: it shows the reading preference that SetPresenter sets.
 */
public interface SetView extends BaseView, ReadHobbyView {
}
