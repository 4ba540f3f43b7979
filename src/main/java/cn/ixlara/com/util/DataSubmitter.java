package cn.ixlara.com.util;

import android.content.Context;
import android.content.Intent;

import cn.ixlara.com.app.AppConstants;
import cn.ixlara.com.bean.BookShelfEntity;

import com.ixlara.corelibrary.db.Database;
import com.ixlara.corelibrary.utils.Prefs;

import java.util.ArrayList;

/**
 * Run once a user has logged in: the books on the device's shelf are added to the account's shelf,
 * the shelf is to be asked from the server again, and the screens hear ACTION_LOGIN_SUCCESS.
 */
public final class DataSubmitter {
    private DataSubmitter() {
    }

    public static void SubmitData(Context context) {
        ReaderHelper.addOrDelBookshelf(true,
                new ArrayList<BookShelfEntity>(Database.create(context, "imread.db").findAll(BookShelfEntity.class)));
        Prefs.putBoolean("BOOK_SHELF_REQUEST_FLAG", true);
        context.sendBroadcast(new Intent(AppConstants.ACTION_LOGIN_SUCCESS));
    }
}
