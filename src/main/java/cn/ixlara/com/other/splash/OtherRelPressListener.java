/*
 * Sends a debounced click on its bound view to the fragment's other_rel handler, the same action
 * as the other other_rel listeners.
 */
package cn.ixlara.com.other.splash;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class OtherRelPressListener extends DebouncingOnClickListener {
    final ProductTourLastFragment$$ViewBinder binder;
    final ProductTourLastFragment fragment;

    OtherRelPressListener(ProductTourLastFragment$$ViewBinder binder, ProductTourLastFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View view) {
        // The view argument is ignored, so attaching this listener to any view triggers other_rel
        // on the fragment.
        this.fragment.other_rel();

    }
}
