/*
 * Calls the fragment's girl_btn handler when its bound view is tapped, with repeat taps in quick
 * succession dropped by the debouncing base class.
 */
package cn.ixlara.com.other.splash;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class GirlBtnTapListener extends DebouncingOnClickListener {
    final ProductTourLastFragment$$ViewBinder binder;
    final ProductTourLastFragment fragment;

    GirlBtnTapListener(ProductTourLastFragment$$ViewBinder binder, ProductTourLastFragment fm) {
        this.binder = binder;
        this.fragment = fm;
    }

    @Override
    public final void doClick(View view) {
        // The binder is kept only as a field and does not take part in the click.
        this.fragment.girl_btn();
    }
}
