/*
 * Checks that a SwipeAdapter subclass only has to implement the onSwipe hooks and
 * getSwipeItemCount. RecyclerView's own count, create and bind calls reach those hooks. The test
 * then wraps the adapter in a SlideInBottomAnimatorAdapter and checks that the wrapper passes
 * through the count, the inner adapter's own holders, binding by position, and data-change
 * notices.
 */
package com.ixlara.corelibrary.widget.swipemenu;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixlara.corelibrary.widget.animrecyclerview.adapter.SlideInBottomAnimatorAdapter;
import com.ixlara.corelibrary.widget.swipemenu.viewholder.SwipeViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SwipeAdapterTest {

    /**
     * This adds nothing, so its exact class shows whether the wrapper hands out the inner
     * adapter's holders unchanged.
     */
    static final class Holder extends SwipeViewHolder {
        Holder(View itemView) {
            super(itemView);
        }
    }

    static final class Names extends SwipeAdapter<Holder> {
        /**
         * The list is mutable, so an item can be added after the adapter is wrapped.
         */
        final List<String> names = new ArrayList<>(Arrays.asList("a", "b", "c"));

        @Override
        public boolean setSwipe() {
            return false;
        }

        @Override
        public int getSwipeItemCount() {
            return names.size();
        }

        @Override
        public Holder onSwipeCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(new TextView(parent.getContext()));
        }

        @Override
        public void onSwipeBindViewHolder(Holder holder, int position) {
            ((TextView) holder.itemView).setText(names.get(position));
        }
    }

    @Test
    public void swipeMethodsBackTheAdapterAndTheSlideInWrapperPassesThrough() {
        Application app = RuntimeEnvironment.getApplication();
        Names names = new Names();
        FrameLayout parent = new FrameLayout(app);

        // getItemCount reports the 3 names through getSwipeItemCount.
        assertEquals(3, names.getItemCount());
        // createViewHolder and bindViewHolder are RecyclerView.Adapter's public entry points;
        // binding position 1 must reach onSwipeBindViewHolder and show "b".
        Holder holder = names.createViewHolder(parent, 0);
        names.bindViewHolder(holder, 1);
        assertEquals("b", ((TextView) holder.itemView).getText().toString());

        // The wrapper is given the list as well as the adapter, so the list gets a layout manager
        // first.
        RecyclerView list = new SwipeMenuRecyclerView(app);
        list.setLayoutManager(new LinearLayoutManager(app));
        SlideInBottomAnimatorAdapter<Names> wrapper = new SlideInBottomAnimatorAdapter<>(names, list);
        list.setAdapter(wrapper);
        assertEquals(3, wrapper.getItemCount());
        RecyclerView.ViewHolder wrapped = wrapper.createViewHolder(parent, 0);
        // The holder class is Holder itself, not a type added by the wrapper.
        assertEquals(Holder.class, wrapped.getClass());
        wrapper.bindViewHolder(wrapped, 2);
        assertEquals("c", ((TextView) wrapped.itemView).getText().toString());

        // A change reported by the wrapped adapter reaches the list through the wrapper.
        final int[] changes = {0};
        // The observer is registered on the wrapper, but the change is announced on the inner
        // adapter.
        wrapper.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                changes[0]++;
            }
        });
        names.names.add("d");
        names.notifyDataSetChanged();
        assertEquals(1, changes[0]);
        // The count is read live: 4 after adding "d", with no new wrapper.
        assertEquals(4, wrapper.getItemCount());
    }
}
