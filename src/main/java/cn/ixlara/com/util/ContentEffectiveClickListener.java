/*
 * Debounced click listener that, on each click the base class accepts, looks up the content entry
 * at its fixed index in the block and reports it to the base view.
 */
package cn.ixlara.com.util;

import android.view.View;

import cn.ixlara.com.base.BaseView;
import cn.ixlara.com.bean.BlockEntity;
import cn.ixlara.com.bean.ContentEntity;

import com.ixlara.corelibrary.click.DebouncedClickListener;

final class ContentEffectiveClickListener extends DebouncedClickListener {

    private final ThemeManager owner;
    private final BaseView base;
    private final int position;
    private final BlockEntity block;
    private final int index;

    ContentEffectiveClickListener(ThemeManager owner, BaseView base, int position, BlockEntity block, int index) {
        this.owner = owner;
        this.base = base;
        this.position = position;
        this.block = block;
        this.index = index;
    }

    @Override
    public void onClickEffective(View v) {
        // The entry is read when the click happens, not at construction, so later changes to the
        // list are seen; an index past the list's end makes get fail.
        base.onStyleItemClick(position, block.getId(), index, (ContentEntity) block.getContentlist().get(index), null);

    }
}
