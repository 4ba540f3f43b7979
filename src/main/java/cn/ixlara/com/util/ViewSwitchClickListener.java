/*
 * Replaces a container's content on click: all views it holds are removed and one new view built
 * by the ThemeManager owner is added. The showSearch flag fixed at construction chooses between
 * the search-tag view and the frame item view, both built from the same context, block, index and
 * base view.
 */
package cn.ixlara.com.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.ixlara.com.base.BaseView;
import cn.ixlara.com.bean.BlockEntity;

final class ViewSwitchClickListener implements View.OnClickListener {

    private final ThemeManager owner;
    private final ViewGroup container;
    private final boolean showSearch;
    private final Context context;
    private final BlockEntity block;
    private final int index;
    private final BaseView base;


    ViewSwitchClickListener(ThemeManager owner,
                            ViewGroup container, boolean showSearch, Context context, BlockEntity block, int index, BaseView base){
        this.owner = owner;
        this.container = container;
        this.showSearch = showSearch;
        this.context = context;
        this.block = block;
        this.index = index;
        this.base = base;
    }

    @Override
    public void onClick(View v) {
        // Clearing first leaves the container with exactly one child after each click, instead of
        // stacking a new view on the old ones.
        container.removeAllViews();
        // The flag never changes after construction, so every click on one listener rebuilds the
        // same kind of view.
        if (showSearch) {
            container.addView(owner.setSearchTagView(context, block, index,
                    base));
        } else {
            container.addView(owner.setFrameItemView(context, block, index,
                    base));
        }
    }
}
