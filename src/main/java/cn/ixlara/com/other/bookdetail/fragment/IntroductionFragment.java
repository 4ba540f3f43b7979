/*
 * Shows the brief passed in the arguments in a MoreTextView, which does the folding. The text is
 * set once when the view is created. The colour is set from the app's dark-theme flag then, and
 * again on each theme change. Nothing is fetched, so the lazy hooks are empty and the loading
 * callback, swipe layout and content view getters all return null.
 */
package cn.ixlara.com.other.bookdetail.fragment;

import android.os.Bundle;
import android.view.View;

import cn.ixlara.com.IMReadApplication;
import cn.ixlara.com.R;
import cn.ixlara.com.base.BaseFragment;
import cn.ixlara.com.widget.MoreTextView;

import com.ixlara.corelibrary.widget.loading.LoadingViewCallback;
import com.ixlara.corelibrary.widget.swipetoloadlayout.SwipeToLoadLayout;

/**
 * The book detail's introduction tab: the book's brief, folded to a few lines with an arrow that
 * unfolds it.
 */
public class IntroductionFragment extends BaseFragment {

    public static IntroductionFragment newInstance(String brief) {
        IntroductionFragment fragment = new IntroductionFragment();
        Bundle args = new Bundle();
        args.putString("brief", brief);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Looked up from the parent view on every call, so it works only after the view has been
     * created.
     */
    private MoreTextView briefView() {
        return (MoreTextView) getParentView().findViewById(R.id.book_brief);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super, so the view that getParentView returns is already in place.
        briefView().setText(getArguments().getString("brief"));
        // Applies the current theme at once instead of waiting for the first theme change.
        onThemeChange(IMReadApplication.darkTheme);
    }

    @Override
    protected void onThemeChange(boolean isDark) {
        // Reads the app-wide IMReadApplication.darkTheme flag to pick the dark or light font
        // colour.
        briefView().setTextColor(getResources().getColor(IMReadApplication.darkTheme ? R.color.font_color_dark : R.color.font_color));
    }

    @Override
    protected void actionEventBroadCast(int actionCode) {
    }

    @Override
    protected LoadingViewCallback getLoadingViewCallBack() {
        return null;
    }

    @Override
    protected SwipeToLoadLayout getSwipeToLoadLayout() {
        return null;
    }

    @Override
    protected String getRequestTag() {
        return "IntroductionFragment";
    }

    @Override
    protected void onLazyLoad() {
    }

    @Override
    protected void onLazyResume() {
    }

    @Override
    protected void onLazyPause() {
    }

    @Override
    protected View getContentView() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_book_introduction;
    }
}
