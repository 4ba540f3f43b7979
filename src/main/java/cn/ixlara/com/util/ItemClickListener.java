/*
 * Plain click listener that forwards a fixed content entry, with its position, block id and index,
 * to the base view's style-item handler and passes no image view.
 */
package cn.ixlara.com.util;

import android.view.View;

import cn.ixlara.com.base.BaseView;
import cn.ixlara.com.bean.BlockEntity;
import cn.ixlara.com.bean.ContentEntity;

final class ItemClickListener implements View.OnClickListener {

    private final ThemeManager owner;
    private final BaseView base;
    private final int position;
    private final BlockEntity block;
    private final int index;
    private final ContentEntity content;

    ItemClickListener(ThemeManager owner, BaseView base, int position, BlockEntity block, int index, ContentEntity content) {
        this.owner = owner;
        this.base = base;
        this.position = position;
        this.block = block;
        this.index = index;
        this.content = content;
    }

    @Override
    public void onClick(View v) {
        // Every click is forwarded, with no debouncing, so rapid taps reach the handler more than
        // once.
        base.onStyleItemClick(position, block.getId(), index, content, null);
    }
}
