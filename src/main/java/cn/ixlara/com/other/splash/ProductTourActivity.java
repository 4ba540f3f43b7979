/*
 * Hosts the first-run intro as a four-page ViewPager with a row of indicator dots, a crossfade
 * transform, and a background that turns transparent on the way to the last page. The base
 * activity's permission callbacks set three flags, and the adapter passes the current flags into
 * each fragment it builds, so a page created before a callback fires keeps the old values until it
 * is rebuilt. initView wires up the adapter, transformer and scroll listener, then builds the
 * dots, which updateIndicator recolours on every page change.
 */
package cn.ixlara.com.other.splash;

import android.graphics.Color;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.ixlara.com.R;
import cn.ixlara.com.base.IMreadActivity;

import com.ixlara.corelibrary.log.Logger;
import com.ixlara.corelibrary.widget.loading.LoadingViewCallback;
import com.ixlara.corelibrary.widget.swipebacklayout.SwipeBackConstants;
import com.ixlara.corelibrary.widget.swipetoloadlayout.SwipeToLoadLayout;
import com.nineoldandroids.view.ViewHelper;

/**
 * Intro pager: three pages, then the reading-preference page. Permission results from the base
 * activity's callbacks are copied into each page fragment when that page is created.
 */
public class ProductTourActivity extends IMreadActivity {
    /**
     * Written by the permission callbacks and read by getItem; all three start false.
     */
    boolean phonePermissionGranted;
    boolean sdCardPermissionGranted;
    boolean systemSettingGranted;
    /**
     * Tracks whether the pager has its opaque background at the moment, so onPageScrolled changes
     * the colour only when it switches and not on every scroll frame.
     */
    boolean primaryBackgroundShown = true;
    @Bind(R.id.pager)
    ViewPager pager;
    @Bind(R.id.circles)
    LinearLayout circles;
    private PagerAdapter adapter;
    /**
     * Three intro pages, then the reading-preference page; getItem has a case for each.
     */
    static int pageCount = 4;

    private void createIndicators() { //四个分页的指示器圆点

        // Looks the container up by id again, so the field is set here whether or not binding has
        // run; the dots below are appended as its children in page order.
        circles = (LinearLayout) findViewById(R.id.circles);
        // Converts 5 dp to pixels, rounded: at density 3.0 this gives (int) 15.5 = 15 px of
        // padding on each side of every dot.
        int c = (int) (5 * this.getResources().getDisplayMetrics().density + 0.5f);
        ImageView dotIco;
        ViewGroup.LayoutParams params;

        for (int i = 0; i < pageCount; i++) {  //pageCount = 4                 //circles插入pageCount个圆点,表示页面数量
            dotIco = new ImageView(this);                                      //动态加载circles
            dotIco.setImageResource(R.drawable.product_dot_light);    //圆点
            params = new ViewGroup.LayoutParams                                //圆点的长，宽
                    (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dotIco.setLayoutParams(params);
            dotIco.setAdjustViewBounds(true);

            dotIco.setPadding(c, 0, c, 0);
            circles.addView(dotIco);
        }
        // Must run after the loop, because updateIndicator reads children 0 to pageCount-1 of
        // circles and would get null for any that are missing.
        updateIndicator(0);    //默认第一页被选中
    }

    /**
     * Tints the dot for the given page dark and clears the tint on the others; on the last index
     * (3) it also hides the whole row. Expects createIndicators to have run first.
     */
    final void updateIndicator(final int page) {      //dot随页面切换更新

        // An index at or past pageCount skips the tinting, but the visibility step below still
        // runs and leaves the row visible.
        if (page < pageCount) {                 //pageCount = 4    //判断操作没有越过最后一页
            for (int i = 0; i < pageCount; i++) {
                ImageView ind = (ImageView) circles.getChildAt(i);
                if (i == page) {    //i = 当前页的索引值，设置成当前页的黑点
                    ind.setColorFilter(Color.parseColor("#333333"));
                } else {
                    ind.setColorFilter(getResources().getColor(R.color.transparent));
                }
            }
        }
        Logger.i("sun--index=" + page + "=NUM_PAGES=" + pageCount);

        // Example: page 2 shows the row with the third dot dark; page 3 hides the row.
        if (page == pageCount - 1) {   //如果页面到了最后一页，就把对应的圆点进行隐藏,最后一页没有dot
            circles.setVisibility(View.GONE);
        } else {
            circles.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.layout_product_tour;
    }


    /**
     * Configuration for the base activity: full screen, no window animation, swipe-back off, and
     * no menu, toolbar, app bar, request tag or swipe-to-load layout.
     */
    @Override
    protected boolean isFullScreen() {
        return true;
    }

    @Override
    protected boolean isSetupWindowAnimations() {
        return false;
    }

    @Override
    protected boolean checkPermission() {
        return true;
    }

    @Override
    protected int setMenuResId() {
        return 0;
    }

    @Override
    public int swipeBackType() {
        return SwipeBackConstants.SWIP_NULL;
    }

    @Override
    protected Toolbar setFullTitleBar() {
        return null;
    }

    @Override
    protected AppBarLayout setAppBarLayout() {
        return null;
    }

    @Override
    protected String setVolleyTag() {
        return null;
    }

    @Override
    protected SwipeToLoadLayout setSwipeToLoadLayout() {
        return null;
    }

    @Override
    protected int setToolBarDayIcon() {
        return 0;
    }

    @Override
    protected int setToolBarNightIcon() {
        return 0;
    }

    /**
     * The permission callbacks only record their results; nothing here rebuilds pages, so
     * fragments already created keep the values they were given.
     */
    @Override
    protected void onPermissionGranted(boolean isGranted) {
        Logger.e("onPermissionGranted:" + isGranted);
        phonePermissionGranted = isGranted;
    }

    @Override
    protected void onPermissionSDCardGranted(boolean isGranted) {
        sdCardPermissionGranted = isGranted;
    }

    @Override
    protected void onSystemSettingCheck(boolean isGranted) {
        Logger.e("onSystemSettingCheck:" + isGranted);
        systemSettingGranted = isGranted;
    }

    @Override
    protected void initView() {

        // Needs the bound pager to be non-null; the adapter takes the support fragment manager,
        // which owns the page fragments.
        adapter = new ScreenSlidePagerAdapter(getSupportFragmentManager());

        pager.setAdapter(adapter);
        // Passing true asks the pager to draw its pages in reverse order while the transformer is
        // active.
        pager.setPageTransformer(true, new CrossfadePageTransformer());


        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {     //四个页面的监听

            @Override
            public void onPageSelected(int position) {
                updateIndicator(position); //更新指示器圆点
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {

                // This is true only while dragging from the second-last page to the last page.
                // The pager goes transparent during that move and is restored otherwise.
                if (position == pageCount - 2 && positionOffset > 0) { //当倒数第二个页面，向最后一个页面切换时,positionOffset会从0缓期到1；pageCount = 4
                    // Acts only on the first frame of this drag, because later frames find the
                    // flag false. Example: position 2 with offset 0.4 clears the background;
                    // moving back to position 1, or settling on position 3 with offset 0, restores
                    // it.
                    if (primaryBackgroundShown) {
                        pager.setBackgroundColor(0); //透明背景
                        primaryBackgroundShown = false;
                    }
                } else {
                    if (!primaryBackgroundShown) {
                        pager.setBackgroundColor(getResources().getColor(R.color.primary_material_light));
                        primaryBackgroundShown = true;
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) { //0=没操作,1=开始拖动,2=放手后滑向最终位置
            }

        });

        // Built last; until this runs, updateIndicator has no dots to read.
        createIndicators();    //创建viewpager四个分页的指示器圆点
    }

    /**
     * Fragments come from getItem, so each one captures the permission flags as they are at that
     * moment; a state adapter can destroy off-screen pages and call getItem again later, and the
     * rebuilt page then picks up newer flags.
     */
    class ScreenSlidePagerAdapter extends FragmentStatePagerAdapter {

        public ScreenSlidePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override                    //ViewPager所含页面的数量
        public int getCount() {              //一共四个页面
            return pageCount;
        }

        @Override
        public Fragment getItem(int position) {   //position=当前页的index，主要用来判断是第几个页面
            // Positions outside 0 to 3 return null.
            Fragment fragment = null;    //返回需要加载的页面

            // Pages 0 to 2 use one fragment class with different layouts; page 3 uses the
            // preference fragment.
            switch (position) {               //根据当前页的Index,指定layoutId加载的页面
                case 0:
                    fragment = ProductTourFragment.newInstance(R.layout.welcome_fragment1, phonePermissionGranted, systemSettingGranted, sdCardPermissionGranted);
                    break;
                case 1:
                    fragment = ProductTourFragment.newInstance(R.layout.welcome_fragment2, phonePermissionGranted, systemSettingGranted, sdCardPermissionGranted);
                    break;
                case 2:
                    fragment = ProductTourFragment.newInstance(R.layout.welcome_fragment3, phonePermissionGranted, systemSettingGranted, sdCardPermissionGranted);
                    break;
                case 3:
                    fragment = ProductTourLastFragment.newInstance(phonePermissionGranted, systemSettingGranted, sdCardPermissionGranted);
                    break;
            }

            return fragment;
        }
    }

    /**
     * Animates only while a page is partly on screen, that is, at positions strictly between -1
     * and 1 other than exactly 0. Parts missing from a page's layout come back null and are
     * skipped, so one transformer serves all four layouts.
     */
    public class CrossfadePageTransformer implements ViewPager.PageTransformer {

        @Override
        public void transformPage(View view, float position) {    //position=页面相对屏幕的偏移比例 -1到1

            int pageWidth = view.getWidth();
            View welcomeFragment = view.findViewById(R.id.welcome_fragment);
            View head = view.findViewById(R.id.head);
            View landscape1 = view.findViewById(R.id.fragment_img1);
            View landscape2 = view.findViewById(R.id.fragment_img2);
            View landscape3 = view.findViewById(R.id.fragment_img3);

            //position:切换的比例，>=1时说明完全切换到了另一个页面，无需处理动画
            if (position <= -1.0f || position >= 1.0f) {
                //这里不用处理动画
            } else if (position == 0.0f) {   //非翻页情况
                //这里不用处理动画

            } else {   //有滑动并且比例在 (+/-1) 之间

                if (welcomeFragment != null) {
                    // Fades the page content in a straight line with position: at -0.25 the alpha
                    // is 0.75.
                    ViewHelper.setAlpha(welcomeFragment, 1 - Math.abs(position));
                    //视图从完全显示，变为完全消失
                }
                //平移并淡出head
                if (head != null) {
                    // With pageWidth 1080 and position -0.5, the head shifts by -540 px and its
                    // alpha becomes 0.5.
                    ViewHelper.setTranslationX(head, pageWidth * position);
                    ViewHelper.setAlpha(head, 1 - Math.abs(position));
                }
                //平移3个图标
                if (landscape1 != null) {
                    // The three images move at different rates: at width 1080 and position -0.5,
                    // image 1 shifts -540, image 2 shifts -270 (integer halving of the width), and
                    // image 3 shifts -300 (1080 / 1.8 = 600).
                    ViewHelper.setTranslationX(landscape1, pageWidth * position);
                }
                if (landscape2 != null) {
                    ViewHelper.setTranslationX(landscape2, (pageWidth / 2) * position);
                }
                if (landscape3 != null) {
                    ViewHelper.setTranslationX(landscape3, (float) ((pageWidth / 1.8) * position));
                }
            }
        }
    }

    /**
     * The remaining overrides opt out of the base activity's loading view, network, editor and
     * theme hooks by returning null or doing nothing.
     */
    @Override
    protected LoadingViewCallback getLoadingViewCallBack() {
        return null;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    public void OnEditorActionEnter(TextView view, int actionId, KeyEvent event) {

    }

    @Override
    protected void onNetworkConnected(int type) {
    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    protected void onThemeChange(boolean isRedTheme) {

    }
}
