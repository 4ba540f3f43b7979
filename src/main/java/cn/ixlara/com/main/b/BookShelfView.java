/*
 * Declares the callbacks a book shelf screen provides on top of BaseView: showing shelf, store and
 * discovery groups, toolbar menu state, download progress, an ads dialog, shelf refresh and
 * removing a book by id.
 */
package cn.ixlara.com.main.b;

import cn.ixlara.com.base.BaseView;
import cn.ixlara.com.bean.GroupEntity;

public interface BookShelfView extends BaseView {
    void showShelfView(int type,GroupEntity booksEntity);
    void showStoreView(int type,GroupEntity booksEntity);
    void showDiscovery(int type,GroupEntity booksEntity);
    void showToolBarMenu(int type,int isAllBook,int deleteVisible,int translationVisiable);
    void  showDownloadProgress(String path,int type,String result);
    void  dismissAdsSpringDialog();
    void  showAdsSpringDialog();
    void updateBookShelf();
    void delBook(String bookId);
    void initDownloadProgress();
    void showShelfMenu();
}
