/*
 * Turns a tapped tag into a newly built content entry and reports it to the base view as item 0 of
 * the block, ignoring which tag view was tapped.
 */
package cn.ixlara.com.util;

import cn.ixlara.com.base.BaseView;
import cn.ixlara.com.bean.BlockEntity;
import cn.ixlara.com.bean.ContentEntity;

import com.ixlara.corelibrary.widget.tag.Tag;
import com.ixlara.corelibrary.widget.tag.TagClickCallback;
import com.ixlara.corelibrary.widget.tag.TagView;

final class TagClickListener implements TagClickCallback {

    private final ThemeManager owner;
    private final BaseView base;
    private final int position;
    private final BlockEntity block;


    TagClickListener(ThemeManager owner, BaseView base, int position, BlockEntity block) {
        this.owner = owner;
        this.base = base;
        this.position = position;
        this.block = block;
    }

    @Override
    public void onTagClick(TagView viewText, Tag tag) {
        // The new entry carries only the tag's title as its name and type 3; every other field
        // keeps its default value.
        ContentEntity contentEntity = new ContentEntity();
        contentEntity.setName(tag.getTitle());
        contentEntity.setType(3);
        // Index 0 is sent for every tag, so the handler can tell tags apart only by the entry's
        // name.
        base.onStyleItemClick(position, block.getId(), 0, contentEntity, null);
    }
}
