package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The reader's database: for each book file (by its path) the character offset where reading
 * stopped. Opened by BookyApp and by the reader; close() comes from SQLiteOpenHelper.
 */
public class BookyDatabase extends SQLiteOpenHelper {

    private static final String NAME = "booky.db";
    private static final int VERSION = 1;

    /**
     * A version step drops the old table and builds the current one, so older reading places are
     * not kept.
     */
    private final DbUpgradeCallback upgradeCallback = (db, oldVersion, newVersion) -> {
        db.execSQL("DROP TABLE IF EXISTS read_position");
        onCreate(db);
    };

    public BookyDatabase(Context context) {
        super(context, NAME, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS read_position (path TEXT PRIMARY KEY, position INTEGER NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        upgradeCallback.onUpgrade(db, oldVersion, newVersion);
    }

    /**
     * The saved offset for the book at path, or 0 if it was never opened.
     */
    public int getReadPosition(String path) {
        try (Cursor cursor = getReadableDatabase().rawQuery(
                "SELECT position FROM read_position WHERE path = ?", new String[]{path})) {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        }
    }

    public void saveReadPosition(String path, int position) {
        getWritableDatabase().execSQL(
                "INSERT OR REPLACE INTO read_position (path, position) VALUES (?, ?)",
                new Object[]{path, position});
    }
}
