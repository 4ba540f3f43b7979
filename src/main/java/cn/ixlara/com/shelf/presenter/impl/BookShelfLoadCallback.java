/*
 * Handles the server response for one loadBooks request. Any error, or a reply without a "content"
 * array, falls back to showing the locally sorted list it was built with. On success it parses the
 * entries, works out reading progress, saves the books not yet stored and prepends them. It then
 * routes by mode: 0 shows the books, 1 refreshes the list and 2 appends a page.
 */
package cn.ixlara.com.shelf.presenter.impl;

import cn.ixlara.com.bean.BookShelfEntity;

import com.ixlara.corelibrary.http.JsonResultListener;
import com.ixlara.corelibrary.log.Logger;
import com.ixlara.corelibrary.utils.Prefs;
import com.ixlara.corelibrary.utils.JsonUtils;
import com.ixlara.corelibrary.vo.ErrorVo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

final class BookShelfLoadCallback implements JsonResultListener {
    final ShelfPresenterImpl presenter;
    final ArrayList list;
    final int page;

    BookShelfLoadCallback(ShelfPresenterImpl presenter, ArrayList list, int page) {
        this.presenter = presenter;
        this.list = list;
        this.page = page;
    }

    @Override
    public void onErrorMsg(int mode, ErrorVo errorVo) {
        presenter.showBooks(list);
    }

    @Override
    public void onJsonError(int mode, Object errorMsg) {
        presenter.showBooks(list);
    }

    @Override
    public void onNetError(int mode, String code) {
        presenter.showBooks(list);
    }

    @Override
    public void onSuccess(int mode, JSONObject data) {
        Logger.i("dev-书架data=" + data);
        // Cleared on every successful reply, even one without content, so later loadBooks calls
        // skip the network and show database data.
        Prefs.putBoolean("BOOK_SHELF_REQUEST_FLAG", false);
        if (data.optJSONArray("content")!=null) {
            // For load-more the local list is emptied first, so the page passed on holds only
            // books newly saved from this reply.
            if (2 == mode) {
                list.clear();
            }

            List<BookShelfEntity> bookShelfList = JsonUtils.getInstance().paserArrayObject(data.optJSONArray("content"), BookShelfEntity.class);
            for (BookShelfEntity item : bookShelfList) {
                if (item.getCount() != 0) {
                    // Progress is playorder over count, for example 30 over 120; a count of zero
                    // skips the division and leaves the progress unset.
                    item.setReadProgressbar(item.getPlayorder() / item.getCount());
                }
                // Only books whose content id is not yet in the database are saved and added;
                // books already stored are neither updated nor duplicated in the list.
                if (presenter.saveIfAbsent(item)) {
                    list.add(0,item);
                }
            }

            //去书城，显示空页面；有书籍，显示书架界面
            switch (mode) {
                case 0://第一次加载所有数据
                    presenter.showBooks(list);
                    break;
                case 1://下拉刷新
                    presenter.shelfView.refreshList(list);
                    break;
                case 2://上拉加载
                    presenter.shelfView.loadmoreList(page,list);
                    break;
            }

        } else {
            presenter.showBooks(list);
        }

    }


}
