/*
 * Delayed task that moves a book within the shelf list. It removes the entry at the stored index
 * and inserts the given entity at the front or the end. It then scrolls the view there and redraws
 * the whole list. The adapter's fields are read when the task runs.
 */
package cn.ixlara.com.shelf.adapter;

import cn.ixlara.com.bean.BookShelfEntity;

/**
 * 移动位置
 */

final class MovePositionRunnable implements Runnable {
    final BookShelfAdapter adapter;
    final int position;
    final boolean toTop;
    final BookShelfEntity entity;

    MovePositionRunnable(BookShelfAdapter adapter, int position, boolean toTop, BookShelfEntity entity) {
        this.adapter = adapter;
        this.position = position;
        this.toTop = toTop;
        this.entity = entity;
    }

    @Override
    public void run() {
        // Removal is by index, so the stored entity takes the place of whatever object sat at that
        // position.
        adapter.mDataList.remove(position);
        if (toTop) {
            adapter.mDataList.add(0, entity);//插入
            adapter.mShelfView.recyclerViewMoveToPosition(0);//滑到当第一个
        } else {
            adapter.mDataList.add(adapter.mDataList.size(), entity);//添加到末尾

            adapter.mShelfView.recyclerViewMoveToPosition(adapter.mDataList.size());//滑到当最后一个
        }

        adapter.notifyDataSetChanged();

    }
}
