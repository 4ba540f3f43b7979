/*
 * Forwards a banner tap to the base view's style-item handler, sending the block id, the tapped
 * index and the content entry stored at that index.
 */
package cn.ixlara.com.util;

import cn.ixlara.com.base.BaseView;
import cn.ixlara.com.bean.BlockEntity;
import cn.ixlara.com.bean.ContentEntity;

import com.ixlara.corelibrary.widget.banner.listener.ItemClickCallback;

import java.util.List;

final class BannerItemClickListener2 implements ItemClickCallback {

    private final ThemeManager owner;
    private final BaseView base;
    private final int position;
    private final BlockEntity block;

    BannerItemClickListener2(ThemeManager owner, BaseView base, int position, BlockEntity block) {
        this.owner = owner;
        this.base = base;
        this.position = position;
        this.block = block;
    }

    @Override
    public void onItemClick(int index) {
        List<ContentEntity> contentlist = block.getContentlist();
        // The entry is read from the block at click time, so page 1 reports item 1 with
        // contentlist.get(1); the list must hold at least index + 1 entries.
        base.onStyleItemClick(position, block.getId(), index, contentlist.get(index), null);
    }
}
