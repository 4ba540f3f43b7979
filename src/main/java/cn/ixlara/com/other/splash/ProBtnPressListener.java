/*
 * Sends a debounced click on its bound view to the fragment's pro_btn handler, the same action as
 * the other pro button listeners.
 */
package cn.ixlara.com.other.splash;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class ProBtnPressListener extends DebouncingOnClickListener {
    final ProductTourLastFragment$$ViewBinder binder;
    final ProductTourLastFragment fragment;

    ProBtnPressListener(ProductTourLastFragment$$ViewBinder binder, ProductTourLastFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View view) {
        // The view argument is ignored, so attaching this listener to any view triggers pro_btn.
        this.fragment.pro_btn();

    }
}
