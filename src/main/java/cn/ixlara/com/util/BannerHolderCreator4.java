/*
 * Banner holder factory whose createHolder builds and returns a brand-new StoreViewHolder every
 * time the banner widget asks for a page holder.
 */
package cn.ixlara.com.util;

import cn.ixlara.com.store.viewholder.StoreViewHolder;

import com.ixlara.corelibrary.widget.banner.holder.HolderCreator;

final class BannerHolderCreator4 implements HolderCreator<StoreViewHolder> {

    private final ThemeManager owner;

    BannerHolderCreator4(ThemeManager owner) {
        this.owner = owner;
    }

    @Override
    public StoreViewHolder createHolder() {
        return new StoreViewHolder();
    }
}
