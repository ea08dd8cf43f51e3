/*
 * Opens one BookyDatabase per process in onCreate and hands it out through a static lookup on the
 * application context.
 */
package yu.yftz.crhserviceguide.read;

import android.app.Application;
import android.content.Context;

import unnamed.BookyDatabase;

public class BookyApp extends Application {

    private BookyDatabase database;

    @Override
    public void onCreate() {
        super.onCreate();
        database = new BookyDatabase(this);
    }

    /**
     * Throws ClassCastException when the application is not a BookyApp.
     */
    public static BookyDatabase getDatabase(Context context) {
        return ((BookyApp) context.getApplicationContext()).database;
    }

    @Override
    public void onTerminate() {
        if (database != null) database.close();
        super.onTerminate();
    }
}
