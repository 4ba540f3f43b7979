/*
 * Opens the product tour at a chosen page and checks what its start buttons do. The third page's
 * start button records in Prefs that the tour was shown and for which app version, then starts the
 * permissions screen and finishes. The last page lets the user pick a reading preference before
 * starting the main screen. Each test sets the application's held permissions through the shadow
 * application.
 */
package cn.ixlara.com.other.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.CheckBox;

import cn.ixlara.com.AppDriver;
import cn.ixlara.com.R;
import cn.ixlara.com.main.MainActivity;
import cn.ixlara.com.other.permission.PermissionsActivity;

import com.ixlara.corelibrary.utils.AppUtil;
import com.ixlara.corelibrary.utils.Prefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProductTourActivityTest {

    /**
     * Asserts the pager has four pages, jumps without smooth scrolling, and runs the activity for
     * 300 ms so the chosen page settles before it is tapped.
     */
    private static ProductTourActivity openOnPage(int page) {
        ProductTourActivity tour = Robolectric.buildActivity(ProductTourActivity.class).setup().get();
        ViewPager pager = (ViewPager) tour.findViewById(R.id.pager);
        assertEquals(4, pager.getAdapter().getCount());
        pager.setCurrentItem(page, false);
        AppDriver.run(tour, 300);
        return tour;
    }

    @Test
    public void startOnTheThirdPageRecordsTheTourAndAsksForTheMissingPermissions() {
        ProductTourActivity tour = openOnPage(2);
        AppDriver.tap(tour.findViewById(R.id.welcome3_start));
        assertTrue(Prefs.getBoolean("HAS_SHOW_WELCOME", false));
        assertEquals(AppUtil.getAppVersionName(tour), Prefs.getString("APP_VERSION_NAME", ""));
        Intent next = shadowOf(tour).getNextStartedActivity();
        assertEquals(PermissionsActivity.class.getName(), next.getComponent().getClassName());
        // The lookup defaults to true, so the assertion fails both when the extra is true and when
        // it is missing.
        assertFalse(next.getBooleanExtra("PERMISSION_SD_CARD", true));
        assertTrue(tour.isFinishing());
    }

    @Test
    public void lastPagePicksTheReadingPreferenceAndStartsTheMainScreen() {
        // With these permissions held in this test, the start button is expected to open the main
        // screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.WRITE_SETTINGS);
        ProductTourActivity tour = openOnPage(3);
        // Before any tap, the stored preference already reads "1".
        assertEquals("1", Prefs.getString("READ_PREFERENCES", ""));
        AppDriver.tap(tour.findViewById(R.id.girl_rel));
        // Tapping the second row stores "2" and leaves only its checkbox checked.
        assertEquals("2", Prefs.getString("READ_PREFERENCES", ""));
        assertTrue(((CheckBox) tour.findViewById(R.id.girl_checkbox)).isChecked());
        assertFalse(((CheckBox) tour.findViewById(R.id.boy_checkbox)).isChecked());

        AppDriver.tap(tour.findViewById(R.id.startBtn));
        assertEquals(MainActivity.class.getName(), shadowOf(tour).getNextStartedActivity().getComponent().getClassName());
    }
}
