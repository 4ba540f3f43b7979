package cn.ixlara.com.other.author;

import cn.ixlara.com.bean.ContentEntity;

import com.ixlara.corelibrary.http.JsonResultListener;
import com.ixlara.corelibrary.log.Logger;
import com.ixlara.corelibrary.utils.JsonUtils;
import com.ixlara.corelibrary.vo.ErrorVo;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Routes author content responses to the view; the request code "what" picks first load (0),
 * refresh (1) or load more (2). Other codes are ignored.
 */
final class AuthorContentCallback implements JsonResultListener {
    final AuthorPresenterImpl presenter;

    AuthorContentCallback(AuthorPresenterImpl authorPresenterImpl) {
        presenter = authorPresenterImpl;
    }

    /**
     * Every failure path shows the empty tip for the same request code. A failed refresh or load
     * more passes on an empty list, so the view stops its spinner and steps its page back.
     */
    @Override
    public void onErrorMsg(int what, ErrorVo errorVo) {
        presenter.showEmptyTip(what);
        sendEmpty(what);
    }

    @Override
    public void onJsonError(int what, Object error) {
        presenter.showEmptyTip(what);
        sendEmpty(what);
    }

    @Override
    public void onNetError(int what, String error) {
        presenter.showEmptyTip(what);
        sendEmpty(what);
    }

    private void sendEmpty(int what) {
        if (what == 1) {
            presenter.authorView.refreshList(new ArrayList<ContentEntity>());
        } else if (what == 2) {
            presenter.authorView.loadMoreList(presenter.pageSize, new ArrayList<ContentEntity>());
        }
    }

    @Override
    public void onSuccess(int what, JSONObject jsonObj) {
        Logger.i("sun-author" + jsonObj);
        // A response without a "content" array ends the load as a failed one does.
        if (jsonObj.optJSONArray("content") != null) {
            ArrayList contentList = JsonUtils.getInstance().paserArrayObject(jsonObj.optJSONArray("content"), ContentEntity.class);
            Logger.i("onRefreshwhat=" + what);
            switch (what) {
                case 0:
                    // Only the first load switches to the empty state on zero items. Refresh and
                    // load more pass an empty list straight through.
                    if (contentList.size() != 0) {
                        presenter.authorView.showList(contentList);
                        presenter.authorView.hideLoading();
                        break;
                    } else {
                        presenter.authorView.showEmpty("暂无书籍", null);
                        break;
                    }
                case 1:
                    presenter.authorView.refreshList(contentList);
                    break;
                case 2:
                    presenter.authorView.loadMoreList(presenter.pageSize, contentList);
                    break;
            }
        } else {
            onNetError(what, null);
        }
    }
}
