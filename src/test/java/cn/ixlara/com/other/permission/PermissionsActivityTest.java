/*
 * Walks the permission screen through its rows, starting with the phone state row already marked
 * as allowed. The test grants storage by handing the screen a permission result with request code
 * 2. It grants write settings through the result of the system settings screen. It then checks the
 * success view and the later start of the main screen.
 */
package cn.ixlara.com.other.permission;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.View;

import cn.ixlara.com.AppDriver;
import cn.ixlara.com.R;
import cn.ixlara.com.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PermissionsActivityTest {

    @Test
    public void allowingEachRowShowsItsTickThenTheSuccessLeadsToTheMainScreen() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), PermissionsActivity.class)
                .putExtra("PERMISSION_PHONE_STATE", true);
        PermissionsActivity screen = Robolectric.buildActivity(PermissionsActivity.class, start).setup().get();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.lt_phone_state_success).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.lt_sd_card_btn).getVisibility());

        screen.findViewById(R.id.btn_permission_sd_card).performClick();
        // Request code 2 is the one the result below is delivered with.
        assertEquals(2, shadowOf(screen).getLastRequestedPermission().requestCode);
        // The grant is made before the result is delivered, so a permission check by the screen
        // agrees with the result.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        screen.onRequestPermissionsResult(2, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(View.VISIBLE, screen.findViewById(R.id.lt_sd_card_success).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.lt_sd_card_btn).getVisibility());

        screen.findViewById(R.id.btn_permission_system_setting).performClick();
        Intent settings = shadowOf(screen).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, settings.getAction());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_SETTINGS);
        // Hands back the result of the settings screen the screen started for WRITE_SETTINGS.
        shadowOf(screen).receiveResult(settings, Activity.RESULT_OK, null);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.lt_success_view).getVisibility());

        // Gives the screen 1000 ms so it can move on from the success view to the main screen.
        AppDriver.run(screen, 1000);
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
