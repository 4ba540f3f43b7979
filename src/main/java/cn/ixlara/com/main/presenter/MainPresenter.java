/*
 * Presenter contract for the main screen: loading the shelf, store and discovery tabs, the spring
 * promotion, activity results, and batch download or delete of shelf books.
 */
package cn.ixlara.com.main.presenter;

import android.app.Activity;

import cn.ixlara.com.base.BasePresenter;
import cn.ixlara.com.bean.BookShelfEntity;

import java.util.ArrayList;

public interface MainPresenter extends BasePresenter {

    void loadData4Shelf();

    void loadData4Store();

    void loadData4Discovery();

    void springAds(Activity activity);

    void result(int requestCode, int resultCode);

    void downloadBookShelf(ArrayList<BookShelfEntity> shelfEntities);

    void deleteBookShelf(ArrayList<BookShelfEntity> shelfEntities);
}
