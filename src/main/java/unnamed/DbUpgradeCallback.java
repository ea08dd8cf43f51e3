/*
 * Callback that receives a SQLite database with its old and new version numbers.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

public interface DbUpgradeCallback {
    void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);
}
