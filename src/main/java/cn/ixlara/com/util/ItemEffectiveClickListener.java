/*
 * Debounced counterpart of the plain item listener: only clicks that the DebouncedClickListener
 * base accepts reach onClickEffective, which forwards the stored content entry to the base view.
 */
package cn.ixlara.com.util;

import android.view.View;

import cn.ixlara.com.base.BaseView;
import cn.ixlara.com.bean.BlockEntity;
import cn.ixlara.com.bean.ContentEntity;

import com.ixlara.corelibrary.click.DebouncedClickListener;

final class ItemEffectiveClickListener extends DebouncedClickListener {

    private final ThemeManager owner;
    private final BaseView base;
    private final int position;
    private final BlockEntity block;
    private final int index;
    private final ContentEntity content;

    ItemEffectiveClickListener(ThemeManager owner, BaseView base, int position, BlockEntity block, int index, ContentEntity content) {
        this.owner = owner;
        this.base = base;
        this.position = position;
        this.block = block;
        this.index = index;
        this.content = content;
    }

    @Override
    public void onClickEffective(View v) {
        // The content is the entry captured at construction and the block is used only for its id,
        // so the block's current list plays no part here.
        base.onStyleItemClick(position, block.getId(), index, content, null);

    }
}
