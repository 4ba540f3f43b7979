/*
 * Tag editor screen built on the MyTagView contract. initView finds the two tag containers,
 * creates MyTagPresenterImpl with this view and starts it. The presenter answers through showTags,
 * which rebuilds both containers from scratch. Tags in the first list get a delete listener and
 * tags in the second an add listener. Both the empty view and the error view retry by starting the
 * presenter again.
 */
package cn.ixlara.com.personaldata;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.ixlara.com.R;
import cn.ixlara.com.base.IMreadActivity;
import cn.ixlara.com.personaldata.presenter.MyTagPresenter;
import cn.ixlara.com.personaldata.presenter.impl.MyTagPresenterImpl;
import cn.ixlara.com.personaldata.view.MyTagView;

import com.ixlara.corelibrary.widget.loading.LoadingViewCallback;
import com.ixlara.corelibrary.widget.swipebacklayout.SwipeBackConstants;
import com.ixlara.corelibrary.widget.swipetoloadlayout.SwipeToLoadLayout;
import com.ixlara.corelibrary.widget.tag.OnTagClickListener;
import com.ixlara.corelibrary.widget.tag.Tag;
import com.ixlara.corelibrary.widget.tag.TagView;

import java.util.List;

/**
 * 我的标签: the user's tags (a tap drops one) above the tags to choose from (a tap adds one, up
 * to ten).
 */
public class MyTagActivity extends IMreadActivity implements MyTagView, LoadingViewCallback {
    ViewGroup selectorTaglistView;
    ViewGroup candidateTaglistView;
    /**
     * Created in initView; the retry callbacks call start on it, so they depend on initView having
     * run.
     */
    MyTagPresenter presenter;
    private View content;

    @Override
    protected void initView() {
        getSupportActionBar().setTitle(R.string.my_tag_title);
        selectorTaglistView = (ViewGroup) findViewById(R.id.my_tag_selected);
        candidateTaglistView = (ViewGroup) findViewById(R.id.my_tag_candidate);
        presenter = new MyTagPresenterImpl(this);
        presenter.start();
    }

    @Override
    public void showTags(List<String> mine, List<String> candidate) {
        // Both containers are rebuilt on every call, so each call has to carry both complete
        // lists.
        fill(selectorTaglistView, mine, new MyTagDeleteListener(this));
        fill(candidateTaglistView, candidate, new MyTagAddListener(this));
    }

    private void fill(ViewGroup group, List<String> titles, OnTagClickListener listener) {
        // Clearing first makes a repeated showTags replace the tags instead of appending; an empty
        // list leaves the container empty, and a null list throws in the loop.
        group.removeAllViews();
        for (String title : titles) {
            TagView tagView = new TagView(this, new Tag(title));
            // The same listener object is set on every tag in this container.
            tagView.setOnTagClickListener(listener);
            group.addView(tagView);
        }
    }

    /**
     * The empty and error views retry the same way, by starting the presenter again.
     */
    @Override
    public void onEmptyCallBack() {
        presenter.start();
    }

    @Override
    public void onErrorCallBack() {
        presenter.start();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finshActivity();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void OnEditorActionEnter(TextView v, int actionId, KeyEvent event) {
    }

    /**
     * Kept from the first call: while the loading or error view stands in for it, the content is
     * out of the layout, where findViewById cannot find it.
     */
    @Override
    protected View getLoadingTargetView() {
        if (content == null) {
            content = findViewById(R.id.content);
        }
        return content;
    }

    @Override
    protected LoadingViewCallback getLoadingViewCallBack() {
        // Returns this activity, whose onEmptyCallBack and onErrorCallBack restart the load.
        return this;
    }

    @Override
    protected SwipeToLoadLayout setSwipeToLoadLayout() {
        return null;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_my_tag;
    }

    @Override
    protected int setMenuResId() {
        return 0;
    }

    @Override
    protected Toolbar setFullTitleBar() {
        return (Toolbar) findViewById(R.id.toolbar);
    }

    @Override
    protected AppBarLayout setAppBarLayout() {
        return (AppBarLayout) findViewById(R.id.appBarLayout);
    }

    @Override
    protected int setToolBarDayIcon() {
        return R.drawable.icon_toolbar_back_light;
    }

    @Override
    protected int setToolBarNightIcon() {
        return R.drawable.icon_toolbar_back_dark;
    }

    @Override
    protected String setVolleyTag() {
        return null;
    }

    @Override
    protected void onNetworkConnected(int type) {
    }

    @Override
    protected void onNetworkDisConnected() {
    }

    @Override
    protected void onThemeChange(boolean isNight) {
    }

    @Override
    public int swipeBackType() {
        return SwipeBackConstants.SWIP_LEFT;
    }
}
