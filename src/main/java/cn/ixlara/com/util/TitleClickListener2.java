/*
 * Debounced listener for a block's title: each click the base class accepts passes the block and
 * its position to the base view's title handler.
 */
package cn.ixlara.com.util;

import android.view.View;

import cn.ixlara.com.base.BaseView;
import cn.ixlara.com.bean.BlockEntity;

import com.ixlara.corelibrary.click.DebouncedClickListener;

final class TitleClickListener2 extends DebouncedClickListener{

    private final ThemeManager owner;
    private final BaseView base;
    private final int position;
    private final BlockEntity block;



    TitleClickListener2(ThemeManager owner,
						BaseView base,int position, BlockEntity block) {
        this.owner = owner;
        this.position = position;
        this.base = base;
        this.block = block;
    }

    @Override
    public void onClickEffective(View v) {
        // No content entry is involved here; the whole block is handed over along with the stored
        // position.
        base.onStyleTitleClick(position, block);
    }
}
