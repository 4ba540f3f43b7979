/*
 * HTTP listener for a group request. On success it parses the JSON into a GroupEntity, sets up the
 * toolbar search menu and shows the store or discovery view chosen by the request code. Every
 * failure callback shows the error view instead.
 */
package cn.ixlara.com.main.presenter.impl;

import cn.ixlara.com.bean.GroupEntity;

import com.ixlara.corelibrary.http.JsonResultListener;
import com.ixlara.corelibrary.utils.JsonUtils;
import com.ixlara.corelibrary.vo.ErrorVo;

import org.json.JSONObject;

final class GroupCallback implements JsonResultListener {
    final MainPresenterImpl presenter;
    final int groupId;

    GroupCallback(MainPresenterImpl presenter, int groupId) {
        this.presenter = presenter;
        this.groupId = groupId;
    }

    @Override
    public void onSuccess(int what, JSONObject successJson) {
        GroupEntity groupEntity = JsonUtils.getInstance().paserObjcet(successJson, GroupEntity.class);
        // The toolbar is configured before the page, whatever the request code.
        presenter.view.showToolBarMenu(groupEntity.getSearch_switch(), groupEntity.getSearch_page_id(), groupEntity.getSearch_style(), groupId);
        // what is the group id that loadGroup sends as the request code: 1 is the store, 6 is
        // discovery, and any other code only updates the toolbar.
        switch (what) {
            case 1:
                presenter.view.showStoreView(what, groupEntity);
                break;
            case 6:
                presenter.view.showDiscovery(what, groupEntity);
                break;
        }
        // Loading is hidden only here; the failure paths call showError instead.
        presenter.view.hideLoading();
    }

    @Override
    public void onErrorMsg(int what, ErrorVo errorVo) {
        presenter.view.showError();
    }

    @Override
    public void onJsonError(int what, Object object) {
        presenter.view.showError();

    }

    @Override
    public void onNetError(int what, String message) {
        presenter.view.showError();
    }
}
