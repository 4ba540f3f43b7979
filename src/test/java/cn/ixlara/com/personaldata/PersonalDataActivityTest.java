package cn.ixlara.com.personaldata;

import static cn.ixlara.com.personaldata.AccountScreens.PASSWORD;
import static cn.ixlara.com.personaldata.AccountScreens.USER;
import static cn.ixlara.com.personaldata.AccountScreens.open;
import static cn.ixlara.com.personaldata.AccountScreens.tap;
import static cn.ixlara.com.personaldata.AccountScreens.waitForFinish;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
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
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PersonalDataActivityTest {
    @Before
    public void setUp() {
        Backend.start();
        AccountScreens.reset();
    }

    @After
    public void tearDown() {
        AccountScreens.reset();
        Backend.stop();
    }

    private static EditText editText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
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
        AccountScreens.login(USER, PASSWORD);
        PersonalDataActivity profile = open(PersonalDataActivity.class);
        assertEquals(USER, ((TextView) profile.findViewById(R.id.personal_nickname)).getText().toString());
        assertEquals(profile.getString(R.string.sex_male), ((TextView) profile.findViewById(R.id.personal_sex)).getText().toString());

        tap(profile, R.id.nickname_bg);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        editText(dialog.getWindow().getDecorView()).setText("Reader Lee");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.run(profile, 16);
        assertEquals("Reader Lee", ((TextView) profile.findViewById(R.id.personal_nickname)).getText().toString());

        shadowOf(profile).clickMenuItem(android.R.id.home);
        waitForFinish(profile);
        assertEquals("Reader Lee", IMReadApplication.currentUser.getUser_name());
        assertEquals("Reader Lee", Database.create(profile, "imread.db").findById(1, UserModel.class).getUser_name());
        // The server keeps it: a new login brings it back.
        AccountScreens.login(AccountScreens.PHONE, PASSWORD);
        assertEquals("Reader Lee", IMReadApplication.currentUser.getUser_name());
    }
}
