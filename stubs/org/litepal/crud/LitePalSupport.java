/*
 * Stand-in for LitePal's LitePalSupport (LitePal is served by no registry here): only save(),
 * which stores the object's public fields as a new row of a table named after its class.
 */
package org.litepal.crud;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.litepal.LitePal;

public class LitePalSupport {

    public boolean save() {
        String table = getClass().getSimpleName().toLowerCase();
        StringBuilder columns = new StringBuilder("id integer primary key autoincrement");
        ContentValues values = new ContentValues();
        for (Field field : getClass().getFields()) {
            if (Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            // Numeric affinity stores the text of a number as that number.
            columns.append(", ").append(field.getName()).append(field.getType().isPrimitive() ? " numeric" : " text");
            try {
                Object value = field.get(this);
                values.put(field.getName(), value == null ? null : String.valueOf(value));
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        SQLiteDatabase db = LitePal.getDatabase();
        try {
            db.execSQL("create table if not exists " + table + " (" + columns + ")");
            return db.insert(table, null, values) != -1;
        } finally {
            db.close();
        }
    }
}
