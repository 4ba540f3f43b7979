/*
 * Robolectric tests for the profile screen: a nickname edited in its dialog is saved when the
 * screen is left, and a picture picked from the gallery and then cropped is uploaded as the
 * avatar. Each test logs in through the shared AccountScreens helpers and opens the screen. It
 * then drives dialogs, menu items and activity results through Robolectric shadows, and checks the
 * result in the in-memory user, the local "imread.db" database and the stub backend. The backend
 * is started and the account helpers are reset before each test, then reset and stopped after it,
 * so no test depends on another's login.
 */
package cn.ixlara.com.personaldata;

import static cn.ixlara.com.personaldata.AccountScreens.PASSWORD;
import static cn.ixlara.com.personaldata.AccountScreens.USER;
import static cn.ixlara.com.personaldata.AccountScreens.open;
import static cn.ixlara.com.personaldata.AccountScreens.tap;
import static cn.ixlara.com.personaldata.AccountScreens.waitForFinish;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import cn.ixlara.com.AppDriver;
import cn.ixlara.com.IMReadApplication;
import cn.ixlara.com.R;
import cn.ixlara.com.bean.UserModel;
import cn.ixlara.com.testing.Backend;

import com.ixlara.corelibrary.db.Database;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class PersonalDataActivityTest {
    /**
     * The backend must be running before the account helpers are reset, so the two calls run in
     * this order.
     */
    @Before
    public void setUp() {
        Backend.start();
        AccountScreens.reset();
    }

    /**
     * Reset comes before stop, the reverse of setUp, so the helpers are cleared while the backend
     * is still up.
     */
    @After
    public void tearDown() {
        AccountScreens.reset();
        Backend.stop();
    }

    /**
     * Searches the view tree depth first and returns the first EditText it meets, or null when the
     * tree has none; the dialog's input field is found this way because the test does not look it
     * up by id.
     */
    private static EditText editText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            // Children are searched in index order and each subtree is finished before the next
            // child, so a nested field in child 0 wins over a direct field in child 1.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = editText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void anEditedNicknameIsSavedOnLeaving() throws Exception {
        // A logged-in account starts with its user name as the nickname and male as the sex, which
        // the next two assertions check.
        AccountScreens.login(USER, PASSWORD);
        PersonalDataActivity profile = open(PersonalDataActivity.class);
        assertEquals(USER, ((TextView) profile.findViewById(R.id.personal_nickname)).getText().toString());
        assertEquals(profile.getString(R.string.sex_male), ((TextView) profile.findViewById(R.id.personal_sex)).getText().toString());

        tap(profile, R.id.nickname_bg);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog is the latest one shown, opened by tapping the nickname row.
        editText(dialog.getWindow().getDecorView()).setText("Reader Lee");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets pending work on the screen run before the nickname label is checked.
        AppDriver.run(profile, 16);
        assertEquals("Reader Lee", ((TextView) profile.findViewById(R.id.personal_nickname)).getText().toString());

        // Pressing the toolbar's home item is what leaves the screen, and leaving is when the test
        // expects the nickname to be saved.
        shadowOf(profile).clickMenuItem(android.R.id.home);
        waitForFinish(profile);
        assertEquals("Reader Lee", IMReadApplication.currentUser.getUser_name());
        // The saved user is read back as row id 1 of the local database, so the change has to
        // reach storage as well as memory.
        assertEquals("Reader Lee", Database.create(profile, "imread.db").findById(1, UserModel.class).getUser_name());
        // The server keeps it: a new login brings it back.
        AccountScreens.login(AccountScreens.PHONE, PASSWORD);
        assertEquals("Reader Lee", IMReadApplication.currentUser.getUser_name());
    }

    /** A picture picked from the gallery and cropped becomes the avatar: the server then serves it. */
    @Test
    public void aCroppedPictureIsUploadedAsTheAvatar() throws Exception {
        // The avatar is taken from the logged-in user, so its URL before the change is kept for
        // the wait below.
        AccountScreens.login(USER, PASSWORD);
        final PersonalDataActivity profile = open(PersonalDataActivity.class);
        final String before = IMReadApplication.currentUser.getPortraitUrl();
        tap(profile, R.id.header_img);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        ShadowActivity.IntentForResult gallery = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        // A content URI stands for the picked image; receiving it as the pick's result is what
        // makes the screen start the crop step.
        shadowOf(profile).receiveResult(gallery.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        ShadowActivity.IntentForResult crop = shadowOf(profile).getNextStartedActivityForResult();
        // The crop must be started for result with request code 424, the code the screen's result
        // handling is expected to answer.
        assertEquals(424, crop.requestCode);

        // A 200 by 200 bitmap is returned under the "data" extra as the crop result; the same size
        // is checked on the served image, so it shows that the upload keeps the picture's
        // dimensions.
        Bitmap cropped = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        cropped.eraseColor(Color.BLUE);
        shadowOf(profile).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
        // Objects.equals is used so that a null URL before the upload still counts as unchanged
        // until a new one arrives.
        AccountScreens.waitFor(profile, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !java.util.Objects.equals(IMReadApplication.currentUser.getPortraitUrl(), before);
            }
        });
        // The new URL is fetched over plain HTTP and decoded, proving the server really serves the
        // uploaded picture and not only that the field changed.
        InputStream served = new URL(IMReadApplication.currentUser.getPortraitUrl()).openStream();
        Bitmap avatar = BitmapFactory.decodeStream(served);
        served.close();
        assertEquals(200, avatar.getWidth());
        assertEquals(200, avatar.getHeight());
    }
}
