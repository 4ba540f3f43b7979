/*
 * Callbacks the author content list screen receives: a first full list, a refreshed list, and an
 * appended page with its page size.
 */
package cn.ixlara.com.other.author;

import cn.ixlara.com.base.BaseView;
import cn.ixlara.com.bean.ContentEntity;

import java.util.ArrayList;

public interface AuthorContentView extends BaseView {

    void showList(ArrayList<ContentEntity> list);

    void refreshList(ArrayList<ContentEntity> list);

    void loadMoreList(int pageSize, ArrayList<ContentEntity> list);

}
