package cn.ixlara.com.base;

import android.view.View;

import com.ixlara.corelibrary.click.DebouncedClickListener;

/**
 * The button of a typed empty view (BaseFragment.showEmpty(type, ...)): hands the click to the
 * fragment's loading callback.
 */
final class EmptyDataClickListener extends DebouncedClickListener {
    final BaseFragment fragment;

    EmptyDataClickListener(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClickEffective(View v) {
        if (fragment.getLoadingViewCallBack() != null) {
            fragment.getLoadingViewCallBack().onEmptyCallBack();
        }
    }
}
