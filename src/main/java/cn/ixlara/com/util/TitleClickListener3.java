/*
 * Debounced title listener that hands the block, together with a stored index, to the base view's
 * title handler on each accepted click.
 */
package cn.ixlara.com.util;

import android.view.View;

import cn.ixlara.com.base.BaseView;
import cn.ixlara.com.bean.BlockEntity;

import com.ixlara.corelibrary.click.DebouncedClickListener;

final class TitleClickListener3 extends DebouncedClickListener {

    private final ThemeManager owner;
    private final BlockEntity block;
    private final int index;
    private final BaseView base;

    TitleClickListener3(ThemeManager owner, BaseView base, int index, BlockEntity block) {
        this.owner = owner;
        this.base = base;
        this.index = index;
        this.block = block;
    }

    @Override
    public void onClickEffective(View v) {
        // The stored index is passed in the position argument where the other title listeners pass
        // a position field.
        base.onStyleTitleClick(index, block);

    }
}
