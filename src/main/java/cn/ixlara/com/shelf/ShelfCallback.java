/*
 * Host-activity callbacks; ShelfFragment casts its activity to this type in onAttach and reports
 * through it.
 */
package cn.ixlara.com.shelf;

import cn.ixlara.com.bean.BookShelfEntity;

import java.util.ArrayList;

public interface ShelfCallback {
    void shelfEmptyData();

    void shelfNotifyClick(String fromWhich);

    void showFabData(ArrayList<BookShelfEntity> ent);
}
