/*
 * Feeds bookshelf entries from mDataList into SwipeAdapter rows, using a cover card or a list row
 * depending on the current display type (21 or 22), and lets each view holder fill itself from its
 * entity. Edit mode works through per-entity "check shown" and "checked" flags plus a running
 * checked count. That count goes to AppConstants.SELECTED_COUNT, and the view is told "-2" or "-3"
 * depending on whether every book is checked. After a book is read, refreshPositionChapterName
 * uses the stored sort preference to choose a strategy. It either patches the row in place or
 * posts a delayed MovePositionRunnable or ReadProgressRunnable, which reach into mDataList and
 * mShelfView directly. The list is held by reference and never copied, so outside changes to it
 * show up here.
 */
package cn.ixlara.com.shelf.adapter;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.ixlara.com.R;
import cn.ixlara.com.app.AppConstants;
import cn.ixlara.com.bean.BookShelfEntity;
import cn.ixlara.com.shelf.view.ShelfView;
import cn.ixlara.com.shelf.viewholder.BookShelfCardViewHolder;
import cn.ixlara.com.shelf.viewholder.BookShelfListViewHolder;
import cn.ixlara.com.shelf.viewholder.BookShelfStyleViewHolder;

import com.ixlara.corelibrary.utils.Prefs;
import com.ixlara.corelibrary.widget.swipemenu.SwipeAdapter;

import java.util.ArrayList;

public class BookShelfAdapter extends SwipeAdapter<BookShelfStyleViewHolder> {
    private Context mContext;
    /**
     * Package-private so the delayed runnables in this package can scroll and refresh the view.
     */
    ShelfView mShelfView;//书架的view
    /**
     * Package-private and shared by reference with whoever passed it in, and with
     * MovePositionRunnable, which edits it.
     */
    ArrayList<BookShelfEntity> mDataList;//书籍
    /**
     * Current display style; getItemViewType returns it for every position, so all rows share one
     * view type.
     */
    private int type;
    /**
     * Number of checked entities; single toggles change it by one, select all or none and
     * edit-mode changes reset it.
     */
    private int check_count = 0;

    public BookShelfAdapter(Context mContext, ArrayList<BookShelfEntity> mDataList, ShelfView mShelfView, int type) {
        this.mContext = mContext;
        this.mDataList = mDataList;
        this.mShelfView = mShelfView;
        this.type = type;
    }

    @Override
    public boolean setSwipe() {
        return false;
    }

    public ArrayList<BookShelfEntity> getmDataList() {
        return mDataList;
    }

    public void setmDataList(ArrayList<BookShelfEntity> mDataList) {
        this.mDataList = mDataList;
    }

    @Override
    public int getSwipeItemCount() {
        // Row count is the live list size, so a null list passed to the constructor or setter
        // fails here.
        return mDataList.size();
    }

    @Override
    public BookShelfStyleViewHolder onSwipeCreateViewHolder(ViewGroup parent, int viewType) {
        BookShelfStyleViewHolder viewHolder;
        View view;
        // 21 inflates the cover card and 22 the list row; any other value falls back to a plain
        // BookShelfStyleViewHolder on the item_emity layout.
        switch (type) {
            case 21:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lt_shelf_book_cover, parent, false);
                viewHolder = new BookShelfCardViewHolder(parent.getContext(), view);
                break;
            case 22:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lt_shelf_book_list, parent, false);
                viewHolder = new BookShelfListViewHolder(parent.getContext(), view);
                break;
            default:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_emity, parent, false);
                viewHolder = new BookShelfStyleViewHolder(parent.getContext(), view);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onSwipeBindViewHolder(BookShelfStyleViewHolder viewHolder, int position) {
        // The view and entity are given to the holder before setContent, which receives the total
        // size and the position.
        viewHolder.setView(mShelfView);
        viewHolder.setEntity(mDataList.get(position));
        switch (type) {
            case 21:
                // The cast holds because getItemViewType reports type, and the RecyclerView only
                // binds a holder to rows of the view type it was created for.
                BookShelfCardViewHolder cardViewHolder = (BookShelfCardViewHolder) viewHolder;
                cardViewHolder.setContent(mDataList.size(), position);
                break;
            case 22:
                BookShelfListViewHolder listViewHolder = (BookShelfListViewHolder) viewHolder;
                listViewHolder.setContent(mDataList.size(), position);
                break;
            default:
                break;
        }
    }

    /**
     * 添加数据
     *
     * @param list
     */
    public void addData(ArrayList<BookShelfEntity> list) {
        // Appends to the shared list and redraws everything.
        mDataList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * 改变显示形式
     *
     * @param type
     */
    public void changeShowStyle(int type) {
        // A new type changes every row's view type, so after the full refresh all rows are created
        // again with the new layout.
        this.type = type;
        notifyDataSetChanged();
    }

    /**
     * 下拉刷新
     */
    public void refreshData(ArrayList<BookShelfEntity> list) {
        // Clearing and refilling keeps the same list object, so the runnables and other holders of
        // the reference see the new content.
        mDataList.clear();
        mDataList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return type;
    }


    /**
     * 控制编辑状态和非编辑状态
     */
    public void controlCheckBoxIsShow(boolean flag) {
        // Entering or leaving edit mode resets the count, and leaving also unchecks every book so
        // nothing stays selected.
        check_count = 0;
        for (BookShelfEntity item : mDataList) {
            item.setCheckShow(flag);
            if (!flag) {
                item.setCheck(false);
            }
        }
        notifyDataSetChanged();
    }



    /**
     * 点击全选
     */
    public void controlCheckBoxSelected(int check, String id) {
        // -2 selects all and -3 selects none. Otherwise a non-empty id toggles the first book with
        // that content id, moves the count by one and redraws only that row. Example: 5 books, 2
        // checked, tapping an unchecked one gives a count of 3.
        if (check == Integer.valueOf("-2")) { //根据全选按钮标记 选取item
            for (BookShelfEntity item : mDataList) {
                item.setCheck(true);
            }
            check_count = mDataList.size();
            notifyDataSetChanged();

        } else if (check == Integer.valueOf("-3")) {
            for (BookShelfEntity item : mDataList) {
                item.setCheck(false);

            }
            check_count = 0;
            notifyDataSetChanged();

        } else if (!TextUtils.isEmpty(id)) {
            for (int i = 0; i < mDataList.size(); i++) {
                if (mDataList.get(i).getContent_id().equals(id)) {
                    if (mDataList.get(i).isCheck()) {
                        mDataList.get(i).setCheck(false);
                        check_count--;
                    } else {
                        mDataList.get(i).setCheck(true);
                        check_count++;
                    }
                    notifyItemChanged(i);
                    break;
                }
            }
        }

        // Published to the static AppConstants.SELECTED_COUNT after every call, including calls
        // that changed nothing.
        if (check_count == 1) {
            AppConstants.SELECTED_COUNT = 1;
        } else {
            AppConstants.SELECTED_COUNT = check_count;
        }

        // Reports back with the same codes: "-2" when every book is checked, otherwise "-3". An
        // empty list with count 0 counts as all checked and reports "-2".
        if (mDataList.size() == check_count) {
            mShelfView.onCustomClick("-2",null);
        } else {
            mShelfView.onCustomClick("-3",null);
        }

        // Hands the whole list, with its current check flags, to the view after each selection
        // change.
        mShelfView.latestList(mDataList);
    }

    /**
     * 更新最新阅读位置信息
     *
     * @param position
     * @param bean
     */
    public void refreshPositionChapterName(int position, BookShelfEntity bean) {
        // Sort defaults to 23. Cases 23 and 24 delay their work by one second, cases 31 and 25
        // copy the reading fields onto the row at once, and any other value does nothing.
        int sort = Prefs.getInt("BOOK_SHELF_SORTING_TYPE", 23);
        switch (sort) {
            // The ISNEARREAD flag picks the destination of the moved book: true appends it at the
            // end, false puts it at the front.
            case 23:
                //最近阅读排序
                if (Prefs.getBoolean("ISNEARREAD", false)) {
                    //点击之后正序(更新)
                    movePosition(position, bean, false);
                } else {
                    //点击之后倒序(插入、不更新)
                    movePosition(position, bean, true);
                }
                break;
            // With progress sorting the row is not moved; a second later the view is asked to
            // update reading progress.
            case 24:
                //阅读进度排序
                new Handler().postDelayed(new ReadProgressRunnable(this), 1000);
                break;
            // In-place update: the entity already in the list keeps its place and only its
            // chapter, order, count, mark time and progress are replaced.
            case 31:
                //加书时间排序
                //更新
                mDataList.get(position).setChapter_name(bean.getChapter_name());
                mDataList.get(position).setPlayorder(bean.getPlayorder());
                mDataList.get(position).setCount(bean.getCount());
                mDataList.get(position).setMark_time(bean.getMark_time());
                mDataList.get(position).setReadProgressbar(bean.getReadProgressbar());
                notifyItemChanged(position);
                break;
            // Book-name sorting does the same in-place update as case 31.
            case 25:
                //书籍名字
                //更新
                mDataList.get(position).setChapter_name(bean.getChapter_name());
                mDataList.get(position).setPlayorder(bean.getPlayorder());
                mDataList.get(position).setCount(bean.getCount());
                mDataList.get(position).setMark_time(bean.getMark_time());
                mDataList.get(position).setReadProgressbar(bean.getReadProgressbar());
                notifyItemChanged(position);
                break;
        }
    }

    private void movePosition(int position, BookShelfEntity bean, boolean postion) {
        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one. The position is captured now and used one second later; true means move to the
        // front.
        new Handler().postDelayed(new MovePositionRunnable(this, position, postion, bean), 1000);
    }

    /**
     * 刷新下载进度
     *
     * @param percent 百分比
     * @param id
     */
    public void refreshDownProgressbar(int percent, String id) {

        // Updates every book with a matching content id, not just the first. A null id throws
        // because equals is called on it.
        for (int i = 0; i < mDataList.size(); i++) {
            if (id.equals(mDataList.get(i).getContent_id())) {
                mDataList.get(i).setDownloadProgressbar(percent);
                notifyItemChanged(i);
            }
        }
    }

    /**
     * 下载完毕之后 初始属性
     */
    public void initDownProgressbar() {
        // Only checked books are marked fully downloaded and have their checkbox shown again;
        // their checked flag is left as it is.
        for (int i = 0; i < mDataList.size(); i++) {
            if (mDataList.get(i).isCheck()) {
                mDataList.get(i).setDownloadProgressbar(100);
                mDataList.get(i).setCheckShow(true);
            }
        }

        notifyDataSetChanged();
    }

    /**
     * 删除书籍
     *
     * @param book_id
     */
    public void delBook(String book_id) {
        String bookId = book_id;
        // A null or empty id removes nothing.
        if (TextUtils.isEmpty(bookId)) {
            return;
        }
        // Removes only the first book whose content id matches and stops there.
        for (int j = 0; j < mDataList.size(); j++) {
            if (mDataList.get(j).getContent_id().equals(bookId)) {
                notifyItemRemoved(j);
                mDataList.remove(j);
                break;
            }
        }
    }

}
