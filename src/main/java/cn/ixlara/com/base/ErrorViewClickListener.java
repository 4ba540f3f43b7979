/*
 * Debounced click handler for a fragment's error view that forwards each effective click to
 * onErrorCallBack on the fragment's loading-view callback, skipping it while the callback is null.
 */
package cn.ixlara.com.base;

import android.view.View;

import com.ixlara.corelibrary.click.DebouncedClickListener;

final class ErrorViewClickListener extends DebouncedClickListener {
    final BaseFragment fragment;

    ErrorViewClickListener(BaseFragment f) {
        fragment = f;
    }

    @Override
    public final void onClickEffective(View v) {
        if (fragment.getLoadingViewCallBack() != null) {
            fragment.getLoadingViewCallBack().onErrorCallBack();
        }
    }
}
