// Stand-in for LitePal's DataSupport (org.litepal, not served here): save(), findAll(Class, long...) and
// deleteAll(Class, String...) over Android's SQLite. Each model class gets a table named after it, made
// from its fields by reflection; every value goes to SQL as a parameter.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * 数据表模型基类
 * 表名为类名, 列为类中 (含父类, 不含本类) 非 static / transient 的整数、小数、boolean、String、Date 字段;
 * 名为 id 的字段对应自增主键, 保存后写回生成的 id
 */
public class DataSupport {

    /** 已保存的行 id, 0 表示尚未保存 */
    private long baseObjId;

    /**
     * 保存: 未保存过则插入一行, 否则更新该行
     *
     * @return 是否成功
     */
    public boolean save() {
        // Only reflection failures return false here, and a missing LitePal.initialize or a
        // failing CREATE TABLE throws, whereas LitePal's save() catches any exception and returns
        // false.
        try {
            SQLiteDatabase db = LitePal.getDatabase();
            String table = createTable(getClass(), db);
            List<Field> fields = columns(getClass());
            ContentValues values = new ContentValues();
            for (Field field : fields) {
                if (!isIdField(field)) {
                    putValue(values, quote(field.getName()), field.get(this));
                }
            }
            if (baseObjId > 0 && db.update(table, values, "id = ?",
                    new String[]{String.valueOf(baseObjId)}) > 0) {
                return true;
            }
            long id = db.insert(table, "id", values);
            if (id == -1) {
                return false;
            }
            baseObjId = id;
            for (Field field : fields) {
                if (isIdField(field)) {
                    field.set(this, convert(id, field.getType()));
                }
            }
            return true;
        } catch (IllegalAccessException e) {
            return false;
        }
    }

    /**
     * 查询: 不传 id 时返回全部行, 按保存先后排序
     */
    public static <T> List<T> findAll(Class<T> modelClass, long... ids) {
        SQLiteDatabase db = LitePal.getDatabase();
        StringBuilder sql = new StringBuilder("SELECT * FROM ").append(createTable(modelClass, db));
        String[] args = new String[ids.length];
        if (ids.length > 0) {
            sql.append(" WHERE id IN (");
            for (int i = 0; i < ids.length; i++) {
                sql.append(i == 0 ? "?" : ", ?");
                args[i] = String.valueOf(ids[i]);
            }
            sql.append(')');
        }
        sql.append(" ORDER BY id");
        List<T> rows = new ArrayList<>();
        Cursor cursor = db.rawQuery(sql.toString(), args);
        try {
            List<Field> fields = columns(modelClass);
            Constructor<T> constructor = modelClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            while (cursor.moveToNext()) {
                T row = constructor.newInstance();
                for (Field field : fields) {
                    int index = cursor.getColumnIndex(isIdField(field) ? "id" : field.getName());
                    if (index >= 0 && !cursor.isNull(index)) {
                        field.set(row, readValue(cursor, index, field.getType()));
                    }
                }
                if (row instanceof DataSupport) {
                    ((DataSupport) row).baseObjId = cursor.getLong(cursor.getColumnIndexOrThrow("id"));
                }
                rows.add(row);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot build rows of " + modelClass.getName(), e);
        } finally {
            cursor.close();
        }
        return rows;
    }

    /**
     * 删除: conditions[0] 为 where 子句 (值用 ? 占位), 其后为各占位的值; 不传条件时删除全部行
     *
     * @return 删除的行数
     */
    public static int deleteAll(Class<?> modelClass, String... conditions) {
        SQLiteDatabase db = LitePal.getDatabase();
        String table = createTable(modelClass, db);
        if (conditions == null || conditions.length == 0) {
            return db.delete(table, null, null);
        }
        return db.delete(table, conditions[0], Arrays.copyOfRange(conditions, 1, conditions.length));
    }

    /** 建表 (已存在则跳过), 返回加引号的表名 */
    private static String createTable(Class<?> modelClass, SQLiteDatabase db) {
        String table = quote(modelClass.getSimpleName());
        // CREATE TABLE IF NOT EXISTS never adds columns for fields added to a model later, so an
        // existing table keeps its old columns, whereas real LitePal alters tables when the
        // version in litepal.xml is raised.
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table)
                .append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : columns(modelClass)) {
            if (!isIdField(field)) {
                sql.append(", ").append(quote(field.getName())).append(' ').append(sqlType(field.getType()));
            }
        }
        db.execSQL(sql.append(')').toString());
        return table;
    }

    /** 要存的字段 */
    private static List<Field> columns(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = modelClass; c != null && c != DataSupport.class && c != Object.class;
             c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers)
                        && !field.isSynthetic() && sqlType(field.getType()) != null) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    private static boolean isIdField(Field field) {
        Class<?> type = field.getType();
        return (field.getName().equalsIgnoreCase("id") || field.getName().equalsIgnoreCase("_id"))
                && (type == int.class || type == long.class || type == Integer.class || type == Long.class);
    }

    /** 字段类型对应的列类型, 不支持的类型返回 null (不存) */
    private static String sqlType(Class<?> type) {
        if (type == String.class) {
            return "TEXT";
        }
        if (type == float.class || type == double.class || type == Float.class || type == Double.class) {
            return "REAL";
        }
        if (type == int.class || type == long.class || type == short.class || type == byte.class
                || type == boolean.class || type == Integer.class || type == Long.class
                || type == Short.class || type == Byte.class || type == Boolean.class || type == Date.class) {
            return "INTEGER";
        }
        return null;
    }

    private static void putValue(ContentValues values, String key, Object value) {
        if (value == null) {
            values.putNull(key);
        } else if (value instanceof String) {
            values.put(key, (String) value);
        } else if (value instanceof Boolean) {
            values.put(key, (Boolean) value ? 1 : 0);
        } else if (value instanceof Float || value instanceof Double) {
            values.put(key, ((Number) value).doubleValue());
        } else if (value instanceof Date) {
            values.put(key, ((Date) value).getTime());
        } else {
            values.put(key, ((Number) value).longValue());
        }
    }

    private static Object readValue(Cursor cursor, int index, Class<?> type) {
        if (type == String.class) {
            return cursor.getString(index);
        }
        if (type == boolean.class || type == Boolean.class) {
            return cursor.getLong(index) != 0;
        }
        if (type == float.class || type == Float.class) {
            return cursor.getFloat(index);
        }
        if (type == double.class || type == Double.class) {
            return cursor.getDouble(index);
        }
        if (type == Date.class) {
            return new Date(cursor.getLong(index));
        }
        return convert(cursor.getLong(index), type);
    }

    /** 整数转为字段的整数类型 */
    private static Object convert(long value, Class<?> type) {
        if (type == int.class || type == Integer.class) {
            return (int) value;
        }
        if (type == short.class || type == Short.class) {
            return (short) value;
        }
        if (type == byte.class || type == Byte.class) {
            return (byte) value;
        }
        return value;
    }

    private static String quote(String name) {
        return '"' + name + '"';
    }
}
