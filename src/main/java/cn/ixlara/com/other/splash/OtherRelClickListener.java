/*
 * Forwards a click on the bound view to the fragment's other_rel handler, once ButterKnife's
 * debouncing has filtered out rapid repeat clicks.
 */
package cn.ixlara.com.other.splash;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class OtherRelClickListener extends DebouncingOnClickListener {
    final ProductTourLastFragment$$ViewBinder binder;
    final ProductTourLastFragment fragment;

    OtherRelClickListener(ProductTourLastFragment$$ViewBinder binder, ProductTourLastFragment fm) {
        this.binder = binder;
        this.fragment = fm;
    }

    @Override
    public final void doClick(View view) {
        // The clicked view is not inspected, because the action is fixed for each listener
        // instance.
        this.fragment.other_rel();
    }
}
