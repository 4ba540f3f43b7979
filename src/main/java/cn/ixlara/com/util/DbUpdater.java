package cn.ixlara.com.util;

import android.content.Context;

import cn.ixlara.com.bean.BookAutoPayEntity;
import cn.ixlara.com.bean.BookMarkEntity;
import cn.ixlara.com.bean.BookReadEntity;
import cn.ixlara.com.bean.BookShelfEntity;
import cn.ixlara.com.bean.ReadLogEntity;
import cn.ixlara.com.bean.UserModel;

import com.ixlara.corelibrary.db.Database;
import com.ixlara.corelibrary.utils.AppUtil;
import com.ixlara.corelibrary.utils.Prefs;

/**
 * Brings imread.db up to this version of the app: after an update, each saved bean's table that
 * lacks a column for one of the bean's fields gets it, so rows written before keep working.
 */
public final class DbUpdater {
    static final String KEY_VERSION = "DB_APP_VERSION";
    static final Class<?>[] BEANS = {BookShelfEntity.class, BookReadEntity.class, BookMarkEntity.class,
            ReadLogEntity.class, BookAutoPayEntity.class, UserModel.class};

    private DbUpdater() {
    }

    public static void updatedDB(Context context) {
        int version = AppUtil.getAppVersionCode(context);
        if (Prefs.getInt(KEY_VERSION, -1) == version) {
            return;
        }
        if (context.getDatabasePath("imread.db").exists()) {
            Database database = Database.create(context, "imread.db");
            for (Class<?> bean : BEANS) {
                database.addMissingColumns(bean);
            }
        }
        Prefs.putInt(KEY_VERSION, version);
    }
}
