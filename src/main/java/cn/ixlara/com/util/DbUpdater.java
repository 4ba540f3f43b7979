package cn.ixlara.com.util;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.ixlara.com.bean.BookAutoPayEntity;
import cn.ixlara.com.bean.BookMarkEntity;
import cn.ixlara.com.bean.BookReadEntity;
import cn.ixlara.com.bean.BookShelfEntity;
import cn.ixlara.com.bean.ReadLogEntity;
import cn.ixlara.com.bean.UserModel;

import com.ixlara.corelibrary.db.orm.annotation.Table;
import com.ixlara.corelibrary.log.Logger;
import com.ixlara.corelibrary.utils.AppUtil;
import com.ixlara.corelibrary.utils.Prefs;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashSet;
import java.util.Set;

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
            SQLiteDatabase db = context.openOrCreateDatabase("imread.db", Context.MODE_PRIVATE, null);
            try {
                for (Class<?> bean : BEANS) {
                    addMissingColumns(db, bean);
                }
            } finally {
                db.close();
            }
        }
        Prefs.putInt(KEY_VERSION, version);
    }

    static void addMissingColumns(SQLiteDatabase db, Class<?> bean) {
        Table table = bean.getAnnotation(Table.class);
        String name = table != null ? table.name() : bean.getSimpleName();
        Set<String> columns = new HashSet<>();
        Cursor cursor = db.rawQuery("PRAGMA table_info(" + name + ")", null);
        try {
            while (cursor.moveToNext()) {
                columns.add(cursor.getString(cursor.getColumnIndex("name")));
            }
        } finally {
            cursor.close();
        }
        if (columns.isEmpty()) {
            return;
        }
        for (Field field : bean.getDeclaredFields()) {
            String type = sqlType(field);
            if (type != null && !columns.contains(field.getName())) {
                Logger.i("DbUpdater: " + name + " gets " + field.getName());
                db.execSQL("ALTER TABLE " + name + " ADD COLUMN " + field.getName() + " " + type);
            }
        }
    }

    private static String sqlType(Field field) {
        int modifiers = field.getModifiers();
        if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()) {
            return null;
        }
        Class<?> type = field.getType();
        if (type == String.class) {
            return "TEXT";
        } else if (type == int.class || type == long.class || type == short.class || type == boolean.class
                || type == Integer.class || type == Long.class || type == Short.class || type == Boolean.class) {
            return "INTEGER";
        } else if (type == double.class || type == float.class || type == Double.class || type == Float.class) {
            return "REAL";
        }
        return null;
    }
}
