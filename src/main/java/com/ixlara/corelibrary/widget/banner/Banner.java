/*
 * Builds a FrameLayout holding a ViewPager that fills it and a row of dots at its bottom centre.
 * setPages replaces the data, rebuilds one dot per page (none for a single page), and installs a
 * new adapter whose pages are made on demand by fresh holders from the creator. The pager's
 * page-change listener and setPages both call selectDot, which repaints every dot, white for the
 * current page and half-transparent white for the rest. Page clicks reach the click callback, if
 * one is set, with the page's index.
 */
package com.ixlara.corelibrary.widget.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.ixlara.corelibrary.widget.banner.holder.Holder;
import com.ixlara.corelibrary.widget.banner.holder.HolderCreator;
import com.ixlara.corelibrary.widget.banner.listener.ItemClickCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of pages the user swipes through, one page a data item, with a dot for each page; a
 * page's view comes from a {@link Holder} that the {@link HolderCreator} makes. A click on a page
 * tells the {@link ItemClickCallback} the page's index.
 *
 * @param <T> the pages' data
 */
public class Banner<T> extends FrameLayout {
    private final ViewPager pager;
    private final LinearLayout dots;
    private final List<T> data = new ArrayList<>();
    private HolderCreator<? extends Holder<T>> creator;
    private ItemClickCallback callback;

    public Banner(Context context) {
        super(context);
        pager = new ViewPager(context);
        // Gives the pager an id, which Android needs before it saves and restores a view's state.
        pager.setId(View.generateViewId());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        dots = new LinearLayout(context);
        LayoutParams dotsParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        dotsParams.bottomMargin = dp(6);
        addView(dots, dotsParams);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectDot(position);
            }
        });
    }

    private int dp(int value) {
        // Truncates; e.g. 6 at density 2.75 gives 16.5, so 16 pixels.
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    public Banner<T> setPages(HolderCreator<? extends Holder<T>> creator, List<T> pages) {
        this.creator = creator;
        data.clear();
        data.addAll(pages);
        dots.removeAllViews();
        // The size check in the loop condition leaves the dot row empty for zero or one page.
        for (int i = 0; data.size() > 1 && i < data.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(6), dp(6));
            params.leftMargin = params.rightMargin = dp(3);
            dots.addView(dot, params);
        }
        // A new adapter each time makes the pager drop its old pages and build them again from the
        // new data.
        pager.setAdapter(new BannerAdapter());
        // Paints the first dot as current right away, before any page-change callback has fired.
        selectDot(0);
        return this;
    }

    public Banner<T> setOnItemClickListener(ItemClickCallback callback) {
        this.callback = callback;
        return this;
    }

    public int getCurrentItem() {
        return pager.getCurrentItem();
    }

    private void selectDot(int position) {
        for (int i = 0; i < dots.getChildCount(); i++) {
            // New drawables are made on every call, so each dot's colour is set from scratch.
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(i == position ? Color.WHITE : 0x80FFFFFF);
            dots.getChildAt(i).setBackground(shape);
        }
    }

    private final class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page view itself is the key object that instantiateItem returns.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Each instantiation makes a new holder and view; neither is kept, so a page shown
            // again is built and filled again.
            Holder<T> holder = creator.createHolder();
            View page = holder.createView(getContext());
            holder.UpdateUI(getContext(), position, data.get(position));
            page.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        // The position captured here is the index of the data item the page was
                        // filled with.
                        callback.onItemClick(position);
                    }
                }
            });
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The object is the page view returned by instantiateItem, so the cast holds.
            container.removeView((View) object);
        }
    }
}
