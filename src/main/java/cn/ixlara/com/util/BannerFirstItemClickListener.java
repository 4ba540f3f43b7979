/*
 * Banner click callback that reports the block's first content entry to the base view's style-item
 * handler, whatever banner page was tapped.
 */
package cn.ixlara.com.util;

import cn.ixlara.com.base.BaseView;
import cn.ixlara.com.bean.BlockEntity;
import cn.ixlara.com.bean.ContentEntity;

import com.ixlara.corelibrary.widget.banner.listener.ItemClickCallback;

final class BannerFirstItemClickListener implements ItemClickCallback {

    private final ThemeManager owner;
    private final BaseView base;
    private final int position;
    private final BlockEntity block;

    BannerFirstItemClickListener(ThemeManager owner, BaseView base, int position, BlockEntity block) {
        this.owner = owner;
        this.base = base;
        this.position = position;
        this.block = block;
    }

    @Override
    public void onItemClick(int index) {
        // The clicked index is ignored and item index 0 with contentlist entry 0 is sent, so the
        // block needs at least one content entry or get(0) fails.
        base.onStyleItemClick(position, block.getId(), 0, (ContentEntity) block.getContentlist().get(0), null);
    }
}
