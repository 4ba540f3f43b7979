package com.ixlara.corelibrary.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ixlara.corelibrary.db.orm.annotation.Table;
import com.ixlara.corelibrary.log.Logger;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stores beans in SQLite, one table a class: the table is named by the class's {@link Table}, else
 * by its simple name, and made on first use from the bean's instance fields (String as TEXT,
 * whole numbers and booleans as INTEGER, double and float as REAL; fields of other types are not
 * stored). A field "id" is the auto-increment primary key. A where is the body of a WHERE clause,
 * given as it is, and may end with GROUP BY or ORDER BY; values this class writes itself are bound
 * as parameters. Lists come back empty, never null.
 */
public final class Database {
    private static final Map<String, Database> instances = new HashMap<>();
    private static final String ID = "id";

    private final SQLiteOpenHelper helper;
    private final Set<String> tables = new HashSet<>();
    private boolean debug;
    /** the application whose files hold the database */
    private final Context owner;

    private Database(Context context, String name) {
        owner = context.getApplicationContext() == null ? context : context.getApplicationContext();
        helper = new SQLiteOpenHelper(owner, name, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /**
     * The one instance for the database file name (a new one when another application object
     * runs, as a new test's does).
     */
    public static Database create(Context context, String name) {
        synchronized (instances) {
            Database db = instances.get(name);
            Context app = context.getApplicationContext() == null ? context : context.getApplicationContext();
            if (db == null || db.owner != app) {
                if (db != null) {
                    db.helper.close();
                }
                db = new Database(context, name);
                instances.put(name, db);
            }
            return db;
        }
    }

    /** As {@link #create(Context, String)}; debug logs each SQL statement. */
    public static Database create(Context context, String name, boolean debug) {
        Database db = create(context, name);
        db.debug = debug;
        return db;
    }

    public <T> List<T> findAll(Class<T> cls) {
        return query(cls, tableName(cls), null, null);
    }

    public <T> List<T> findAll(Class<T> cls, String orderBy) {
        return query(cls, tableName(cls), null, " ORDER BY " + orderBy);
    }

    public <T> List<T> findAllByWhere(Class<T> cls, String where) {
        return query(cls, tableName(cls), " WHERE " + where, null);
    }

    /** The row whose id is id; null when there is none. */
    public <T> T findById(Object id, Class<T> cls) {
        List<T> list = query(cls, tableName(cls), " WHERE " + ID + " = ?", null, String.valueOf(id));
        return list.isEmpty() ? null : list.get(0);
    }

    /** True when the class's table holds any row. */
    public boolean checkDataExist(Class<?> cls) {
        return count(cls, tableName(cls), null) > 0;
    }

    public boolean checkDataExist(Class<?> cls, String where) {
        return count(cls, tableName(cls), where) > 0;
    }

    /** The number of rows matching where in the named table, made from cls when it is absent. */
    public int checkDataCountWithTableName(Class<?> cls, String table, String where) {
        return count(cls, table, where);
    }

    /** Inserts obj; a bean with an id field gets the new row's id. */
    public void save(Object obj) {
        saveWithTableName(obj, tableName(obj.getClass()));
    }

    /** Inserts obj into the named table, made from obj's class when it is absent. */
    public synchronized void saveWithTableName(Object obj, String table) {
        checkTable(obj.getClass(), table);
        ContentValues values = values(obj);
        values.remove(ID);
        log("INSERT INTO " + table + " " + values);
        long rowId = helper.getWritableDatabase().insertOrThrow(table, null, values);
        Field id = idField(obj.getClass());
        if (id != null) {
            try {
                if (id.getType() == long.class || id.getType() == Long.class) {
                    id.set(obj, rowId);
                } else {
                    id.set(obj, (int) rowId);
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Writes every column of obj but its id to the row with obj's id. */
    public void update(Object obj) {
        Field id = idField(obj.getClass());
        if (id == null) {
            throw new IllegalArgumentException(obj.getClass().getName() + " has no id field");
        }
        try {
            updateWhere(obj, ID + " = ?", String.valueOf(id.get(obj)));
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Writes every column of obj but its id to the rows matching where. */
    public void update(Object obj, String where) {
        updateWhere(obj, where);
    }

    private synchronized void updateWhere(Object obj, String where, String... args) {
        String table = tableName(obj.getClass());
        checkTable(obj.getClass(), table);
        ContentValues values = values(obj);
        values.remove(ID);
        log("UPDATE " + table + " SET " + values + " WHERE " + where);
        helper.getWritableDatabase().update(table, values, where, args);
    }

    public synchronized void deleteByWhere(Class<?> cls, String where, Object... args) {
        String table = tableName(cls);
        checkTable(cls, table);
        exec("DELETE FROM " + table + " WHERE " + where, args);
    }

    public synchronized void deleteAll(Class<?> cls) {
        String table = tableName(cls);
        checkTable(cls, table);
        exec("DELETE FROM " + table);
    }

    private synchronized int count(Class<?> cls, String table, String where) {
        checkTable(cls, table);
        String sql = "SELECT COUNT(*) FROM " + table + (where == null ? "" : " WHERE " + where);
        log(sql);
        Cursor cursor = helper.getReadableDatabase().rawQuery(sql, null);
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
        }
    }

    private synchronized <T> List<T> query(Class<T> cls, String table, String where, String orderBy, String... args) {
        checkTable(cls, table);
        String sql = "SELECT * FROM " + table + (where == null ? "" : where) + (orderBy == null ? "" : orderBy);
        log(sql);
        List<T> list = new ArrayList<>();
        Cursor cursor = helper.getReadableDatabase().rawQuery(sql, args);
        try {
            Constructor<T> constructor = cls.getDeclaredConstructor();
            constructor.setAccessible(true);
            List<Field> fields = columns(cls);
            while (cursor.moveToNext()) {
                T bean = constructor.newInstance();
                for (Field field : fields) {
                    int index = cursor.getColumnIndex(field.getName());
                    if (index >= 0 && !cursor.isNull(index)) {
                        field.set(bean, read(cursor, index, field.getType()));
                    }
                }
                list.add(bean);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot read " + cls.getName(), e);
        } finally {
            cursor.close();
        }
        return list;
    }

    private static Object read(Cursor cursor, int index, Class<?> type) {
        if (type == String.class) {
            return cursor.getString(index);
        } else if (type == int.class || type == Integer.class) {
            return cursor.getInt(index);
        } else if (type == long.class || type == Long.class) {
            return cursor.getLong(index);
        } else if (type == double.class || type == Double.class) {
            return cursor.getDouble(index);
        } else if (type == float.class || type == Float.class) {
            return cursor.getFloat(index);
        } else if (type == short.class || type == Short.class) {
            return cursor.getShort(index);
        }
        return cursor.getInt(index) != 0;
    }

    private static ContentValues values(Object obj) {
        ContentValues values = new ContentValues();
        try {
            for (Field field : columns(obj.getClass())) {
                Object value = field.get(obj);
                String name = field.getName();
                if (value == null) {
                    values.putNull(name);
                } else if (value instanceof Boolean) {
                    values.put(name, (Boolean) value ? 1 : 0);
                } else if (value instanceof Double || value instanceof Float) {
                    values.put(name, ((Number) value).doubleValue());
                } else if (value instanceof Number) {
                    values.put(name, ((Number) value).longValue());
                } else {
                    values.put(name, value.toString());
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    /**
     * Adds to cls's table each column of cls that it lacks, as a table made by an older version of
     * the bean does. A table that is not there is left to be made on first use.
     */
    public void addMissingColumns(Class<?> cls) {
        String table = tableName(cls);
        Set<String> present = new HashSet<>();
        Cursor cursor = helper.getWritableDatabase().rawQuery("PRAGMA table_info(" + table + ")", null);
        try {
            while (cursor.moveToNext()) {
                present.add(cursor.getString(cursor.getColumnIndex("name")));
            }
        } finally {
            cursor.close();
        }
        if (present.isEmpty()) {
            return;
        }
        for (Field field : columns(cls)) {
            if (!present.contains(field.getName())) {
                exec("ALTER TABLE " + table + " ADD COLUMN " + field.getName() + " " + sqlType(field.getType()));
            }
        }
    }

    /** Makes the table from cls's columns unless it is there. */
    private void checkTable(Class<?> cls, String table) {
        if (tables.contains(table)) {
            return;
        }
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table).append(" (");
        boolean first = true;
        for (Field field : columns(cls)) {
            if (!first) {
                sql.append(", ");
            }
            first = false;
            sql.append(field.getName()).append(' ');
            if (field.getName().equals(ID) && isWhole(field.getType())) {
                sql.append("INTEGER PRIMARY KEY AUTOINCREMENT");
            } else {
                sql.append(sqlType(field.getType()));
            }
        }
        exec(sql.append(")").toString());
        tables.add(table);
    }

    private void exec(String sql, Object... args) {
        log(sql);
        helper.getWritableDatabase().execSQL(sql, args);
    }

    private void log(String sql) {
        if (debug) {
            Logger.i("Database: " + sql);
        }
    }

    private static String tableName(Class<?> cls) {
        Table table = cls.getAnnotation(Table.class);
        return table != null ? table.name() : cls.getSimpleName();
    }

    private static Field idField(Class<?> cls) {
        for (Field field : columns(cls)) {
            if (field.getName().equals(ID) && isWhole(field.getType())) {
                return field;
            }
        }
        return null;
    }

    /** The stored fields of cls and its superclasses, made accessible. */
    private static List<Field> columns(Class<?> cls) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
                        || sqlType(field.getType()) == null) {
                    continue;
                }
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    private static boolean isWhole(Class<?> type) {
        return type == int.class || type == Integer.class || type == long.class || type == Long.class;
    }

    private static String sqlType(Class<?> type) {
        if (type == String.class) {
            return "TEXT";
        } else if (isWhole(type) || type == short.class || type == Short.class
                || type == boolean.class || type == Boolean.class) {
            return "INTEGER";
        } else if (type == double.class || type == Double.class || type == float.class || type == Float.class) {
            return "REAL";
        }
        return null;
    }
}
