/*
 * Checks the floating widgets' visibility state. A FloatingActionButton's hidden flag follows hide
 * and show. A FloatingActionMenu shows its child buttons at once on toggle, starts its icon
 * animation, and reports opened only after the buttons have moved, then hides them again on close.
 * A FloatingToolbar hides the button attached to it when it shows.
 */
package com.ixlara.corelibrary.widget.fab;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.ixlara.corelibrary.widget.floattoolbar.FloatingToolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FloatingActionButtonTest {

    @Test
    public void hideAndShowSetIsHidden() {
        // A new button starts out visible.
        FloatingActionButton fab = new FloatingActionButton(RuntimeEnvironment.getApplication());
        assertFalse(fab.isHidden());
        fab.hide(true);
        assertTrue(fab.isHidden());
        // Hiding an already hidden button leaves it hidden; the flag only chooses whether the
        // change is animated.
        fab.hide(false);
        assertTrue(fab.isHidden());
        fab.show(true);
        assertFalse(fab.isHidden());
    }

    @Test
    public void menuShowsItsButtonsAndReportsOpenOnceTheyHaveMoved() {
        Application app = RuntimeEnvironment.getApplication();
        FloatingActionMenu menu = new FloatingActionMenu(app);
        FloatingActionButton read = new FloatingActionButton(app);
        menu.addView(read);
        // The menu is built in code, so the inflater never calls onFinishInflate; it is called
        // here by hand, after the child is added.
        menu.onFinishInflate();
        // setup brings the activity to a visible state, so the menu is attached to a window before
        // it animates.
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(menu);
        assertTrue(read.isHidden());
        // A 200 ms dummy icon animation lets the test see that toggling starts the set it was
        // given.
        AnimatorSet iconSet = new AnimatorSet();
        iconSet.play(ValueAnimator.ofFloat(0f, 1f).setDuration(200));
        menu.setIconToggleAnimatorSet(iconSet);

        menu.toggle(true);
        assertFalse(read.isHidden());
        assertTrue(iconSet.isStarted());
        // The icon animation still sees the closed state while the buttons move.
        assertFalse(menu.isOpened());
        // After 250 ms, longer than the 200 ms icon animation, the buttons have finished moving
        // and the menu reports opened.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        assertTrue(menu.isOpened());

        // Closing hides the button at once; the opened flag is checked only once the same 250 ms
        // have passed.
        menu.close(true);
        assertTrue(read.isHidden());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        assertFalse(menu.isOpened());
    }

    @Test
    public void toolbarShowReplacesItsButton() {
        Application app = RuntimeEnvironment.getApplication();
        FloatingToolbar toolbar = new FloatingToolbar(app);
        FloatingActionButton edit = new FloatingActionButton(app);
        // The toolbar is not shown at first, and showing it hides the attached button in its
        // place.
        toolbar.attachFab(edit, 0, 0);
        assertFalse(toolbar.isShowing());
        toolbar.show();
        assertTrue(toolbar.isShowing());
        assertTrue(edit.isHidden());
    }
}
