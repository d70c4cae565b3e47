/*
 * Maps one entity class to a SQLite table by reflection. init collects the class's non-static
 * String fields and creates the table with a TEXT column for each, plus an autoincrement _id;
 * later calls reuse that field list. insert writes the non-null fields. delete and query build a
 * WHERE clause from the non-null fields of a template object, joined with AND and passed as bound
 * arguments. query returns rows newest first by _id and fills a new entity for each row, which
 * needs a no-argument constructor.
 */
package com.example.module.common.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * 以实体类的字符串字段为列的表，表名为实体类名；新记录在前，值都作为参数传给 SQLite
 */
public class BaseDao<T> implements IBaseDao<T> {
    private SQLiteDatabase database;
    private Class<T> entityClass;
    private String table;
    private final List<Field> fields = new ArrayList<>();

    /**
     * Must run before any other method; BaseDaoFactory calls it. CREATE TABLE IF NOT EXISTS leaves
     * an existing table unaltered.
     */
    void init(SQLiteDatabase database, Class<T> entityClass) {
        this.database = database;
        this.entityClass = entityClass;
        table = entityClass.getSimpleName();
        StringBuilder columns = new StringBuilder();
        for (Field field : entityClass.getDeclaredFields()) {
            // Fields of other types, such as int or boolean, are neither stored nor read back.
            if (Modifier.isStatic(field.getModifiers()) || field.getType() != String.class) {
                continue;
            }
            field.setAccessible(true);
            fields.add(field);
            // For String fields name and phone this builds ", name TEXT, phone TEXT" after the _id
            // column.
            columns.append(", ").append(field.getName()).append(" TEXT");
        }
        database.execSQL("CREATE TABLE IF NOT EXISTS " + table + " (_id INTEGER PRIMARY KEY AUTOINCREMENT" + columns + ")");
    }

    @Override
    public long insert(T entity) {
        ContentValues values = new ContentValues();
        for (Field field : fields) {
            String value = get(field, entity);
            // Null fields are omitted, leaving those columns NULL; the result is the new row id,
            // or -1 on error.
            if (value != null) {
                values.put(field.getName(), value);
            }
        }
        return database.insert(table, null, values);
    }

    @Override
    public int delete(T where) {
        List<String> args = new ArrayList<>();
        // A template with every field null gives a null clause, which deletes all rows; the result
        // is the number of rows removed.
        return database.delete(table, where(where, args), args.toArray(new String[0]));
    }

    @Override
    public List<T> query(T where) {
        List<String> args = new ArrayList<>();
        List<T> list = new ArrayList<>();
        // Null columns select all of them, including _id, which is not copied back to the entity;
        // _id DESC puts the latest insert first.
        try (Cursor cursor = database.query(table, null, where(where, args), args.toArray(new String[0]), null, null, "_id DESC")) {
            while (cursor.moveToNext()) {
                // Needs an accessible no-argument constructor; a reflective failure is rethrown as
                // an IllegalStateException.
                T entity = entityClass.newInstance();
                for (Field field : fields) {
                    field.set(entity, cursor.getString(cursor.getColumnIndex(field.getName())));
                }
                list.add(entity);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return list;
    }

    private String where(T where, List<String> args) {
        StringBuilder clause = new StringBuilder();
        for (Field field : fields) {
            String value = get(field, where);
            if (value != null) {
                // Only the field name goes into the SQL text and the value is bound through ?. For
                // example, name="a" with phone=null gives "name = ?" with args [a].
                clause.append(clause.length() == 0 ? "" : " AND ").append(field.getName()).append(" = ?");
                args.add(value);
            }
        }
        // Returns null rather than an empty string, so SQLite applies no filter.
        return clause.length() == 0 ? null : clause.toString();
    }

    private String get(Field field, T entity) {
        try {
            return (String) field.get(entity);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
