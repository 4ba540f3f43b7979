/*
 * Sends a debounced click on its bound view to the fragment's girl_btn handler, the same action as
 * the other girl button listeners.
 */
package cn.ixlara.com.other.splash;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class GirlBtnPressListener extends DebouncingOnClickListener {
    final ProductTourLastFragment$$ViewBinder binder;
    final ProductTourLastFragment fragment;

    GirlBtnPressListener(ProductTourLastFragment$$ViewBinder binder, ProductTourLastFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View view) {
        // The view argument is ignored, so attaching this listener to any view triggers girl_btn.
        this.fragment.girl_btn();

    }
}
