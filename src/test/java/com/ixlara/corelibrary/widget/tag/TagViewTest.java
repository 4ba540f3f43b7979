/*
 * Checks that a TagView shows its Tag's text and that a click reports both the clicked view and
 * the very Tag object it was built with.
 */
package com.ixlara.corelibrary.widget.tag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TagViewTest {

    @Test
    public void clickTellsTheCallbackWhichTag() {
        Tag tag = new Tag("武侠");
        final TagView view = new TagView(RuntimeEnvironment.getApplication(), tag);
        assertEquals("武侠", view.getText().toString());
        // A one-element array lets the anonymous callback hand back the tag it received.
        final Tag[] clicked = {null};
        view.setOnTagClickListener(new TagClickCallback() {
            @Override
            public void onTagClick(TagView tagView, Tag t) {
                // The callback gets the view itself, not a copy.
                assertSame(view, tagView);
                clicked[0] = t;
            }
        });
        view.performClick();
        assertSame(tag, clicked[0]);
    }
}
