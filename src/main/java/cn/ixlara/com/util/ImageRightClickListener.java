/*
 * Click listener for the right member of a pair of entries, reporting an odd item index along with
 * the captured content entry and its ImageView.
 */
package cn.ixlara.com.util;

import android.view.View;
import android.widget.ImageView;

import cn.ixlara.com.base.BaseView;
import cn.ixlara.com.bean.BlockEntity;
import cn.ixlara.com.bean.ContentEntity;

final class ImageRightClickListener implements View.OnClickListener {

    private final ThemeManager owner;
    private final BaseView base;
    private final int position;
    private final BlockEntity block;
    private final int index;
    private final ContentEntity content;
    private final ImageView image;


    ImageRightClickListener(ThemeManager owner, BaseView base, int position, BlockEntity block, int index, ContentEntity content, ImageView image) {
        this.owner = owner;
        this.base = base;
        this.position = position;
        this.block = block;
        this.index = index;
        this.content = content;
        this.image = image;
    }

    @Override
    public void onClick(View v) {
        // The reported index is index * 2 + 1, so pair 3 reports item 7, the odd slot just after
        // the left listener's item 6.
        base.onStyleItemClick(position, block.getId(), index * 2 + 1, content, image);
    }
}
