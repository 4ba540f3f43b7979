/*
 * Debounced click handler for a fragment's empty-state view that forwards each effective click to
 * onEmptyCallBack on the fragment's loading-view callback, and does nothing while that callback is
 * null.
 */
package cn.ixlara.com.base;

import android.view.View;

import com.ixlara.corelibrary.click.DebouncedClickListener;

final class EmptyViewClickListener extends DebouncedClickListener {
    final BaseFragment fragment;

    EmptyViewClickListener(BaseFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public final void onClickEffective(View v) {
        if (fragment.getLoadingViewCallBack() != null) {
            fragment.getLoadingViewCallBack().onEmptyCallBack();
        }
    }
}
