/*
 * Forwards every click straight to the base view's style-item handler, with no debouncing, sending
 * the stored position, block id, index, content entry and ImageView.
 */
package cn.ixlara.com.util;

import android.view.View;
import android.widget.ImageView;

import cn.ixlara.com.base.BaseView;
import cn.ixlara.com.bean.BlockEntity;
import cn.ixlara.com.bean.ContentEntity;

final class ImageClickListener implements View.OnClickListener {

    private final ThemeManager owner;
    private final BaseView base;
    private final int position;
    private final BlockEntity block;
    private final int index;
    private final ContentEntity content;
    private final ImageView image;


    ImageClickListener(ThemeManager owner, BaseView base, int position, BlockEntity block, int index, ContentEntity content, ImageView image) {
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
        // Unlike the index-based listeners, content is the entry captured at construction, not one
        // re-read from the block's list, and the image view is passed along instead of null.
        base.onStyleItemClick(position, block.getId(), index, content, image);

    }
}
