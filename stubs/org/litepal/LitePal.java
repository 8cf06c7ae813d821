/*
 * Stand-in for LitePal's entry point (LitePal is served by no registry here): only the members
 * this app calls. It keeps the app's Context and opens the SQLite database that the rows of
 * LitePalSupport objects are stored in.
 */
package org.litepal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class LitePal {
    private static Context context;

    public static void initialize(Context context) {
        LitePal.context = context;
    }

    public static SQLiteDatabase getDatabase() {
        return context.openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
    }
}
