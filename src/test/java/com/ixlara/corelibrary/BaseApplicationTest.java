/*
 * Runs with BaseApplication as the Robolectric application. The first test checks what exists
 * after startup: the instance's context, the downloadManager and the download directory. The
 * second test checks the activity list. Adding an activity finishes an earlier entry of the same
 * class but keeps it in the list. Only removeActivity shrinks the list. Across these cases,
 * needStart is false only for the class of the most recently added activity.
 */
package com.ixlara.corelibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class BaseApplicationTest {

    /**
     * A second activity class, so that same-class handling can be told apart from entries of other
     * classes.
     */
    public static class OtherActivity extends Activity {
    }

    @Test
    public void startsWithContextAndDownloadManager() {
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        assertSame(app, BaseApplication.getInstance().getContext());
        assertNotNull(BaseApplication.downloadManager);
        // The download path must already exist as a directory when the application starts.
        assertTrue(new File(app.getDownLoadPath()).isDirectory());
    }

    @Test
    public void activityListFinishesOlderCopiesAndTellsWhatToStart() {
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        String plain = Activity.class.getName();
        String other = OtherActivity.class.getName();
        assertTrue(app.needStart(plain));

        // create() alone is enough, since the list only needs instances and not resumed screens.
        Activity first = Robolectric.buildActivity(Activity.class).create().get();
        Activity between = Robolectric.buildActivity(OtherActivity.class).create().get();
        Activity second = Robolectric.buildActivity(Activity.class).create().get();
        app.addActivity(first);
        app.addActivity(between);
        // The list is [first, between] here. OtherActivity is on top, so it is not to be started,
        // while the plain Activity is.
        assertFalse(app.needStart(other));
        assertTrue(app.needStart(plain));
        app.addActivity(second);

        // Adding second finished only the earlier entry of its class. between, of another class,
        // is untouched.
        assertTrue(first.isFinishing());
        assertFalse(between.isFinishing());
        assertFalse(second.isFinishing());
        // The finished first activity is still counted: addActivity finishes older copies but does
        // not remove them.
        assertEquals(3, app.getActivities().size());
        assertFalse(app.needStart(plain));
        assertTrue(app.needStart(other));
        assertTrue(app.needStart("cn.ixlara.com.other.bookdetail.BookDetailActivity"));
        // Lookup by class name returns the earliest matching entry, even though it is finishing.
        assertSame(first, app.getActivitie(plain));

        app.removeActivity(between);
        assertEquals(2, app.getActivities().size());
        assertFalse(app.getActivities().contains(between));
    }
}
