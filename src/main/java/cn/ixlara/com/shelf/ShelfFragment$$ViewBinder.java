/*
 * Butter Knife binder for ShelfFragment. bind looks up the required swipe_target and swipe_layout
 * views in the source and casts them into the fragment's two fields. unbind sets both fields back
 * to null, so the fragment holds no views afterwards.
 */
package cn.ixlara.com.shelf;

import android.view.View;

import butterknife.ButterKnife;

import cn.ixlara.com.R;

public class ShelfFragment$$ViewBinder<T extends ShelfFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the given field description when the layout lacks this id,
        // so the fragment's layout must contain both views.
        view = finder.findRequiredView(source, R.id.swipe_target, "field 'swipeTarget'");
        target.swipeTarget = finder.castView(view, R.id.swipe_target, "field 'swipeTarget'");
        view = finder.findRequiredView(source, R.id.swipe_layout, "field 'swipeLayout'");
        target.swipeLayout = finder.castView(view, R.id.swipe_layout, "field 'swipeLayout'");
    }

    @Override
    public void unbind(T target) {
        target.swipeTarget = null;
        target.swipeLayout = null;
    }
}
