/*
 * Opens the SQLite database that holds one results row per plan day, through a single helper built
 * on the application context. openReadableDatabase and closeDatabase share one static database
 * handle. Each open first closes any handle left from an earlier open, so callers should be done
 * with one handle before another open. onCreate builds the results table with every numeric column
 * defaulting to 0 and seeds it with days 1 to 30.
 */
package slim.female.fitness.workout.meal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class ResultsDatabaseHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "lwDB";
    private static final int DB_VERSION = 1;
    private static ResultsDatabaseHelper instance;
    private static SQLiteDatabase database;

    public ResultsDatabaseHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    public static ResultsDatabaseHelper getInstance(Context context) {
        synchronized (ResultsDatabaseHelper.class) {
            if (instance == null) {
                // The application context keeps the singleton from holding on to an activity.
                instance = new ResultsDatabaseHelper(context.getApplicationContext());
            }
            return instance;
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE results ("
                + "day INTEGER PRIMARY KEY,"
                + "exercise_1 INTEGER DEFAULT 0,"
                + "exercise_2 INTEGER DEFAULT 0,"
                + "exercise_3 INTEGER DEFAULT 0,"
                + "exercise_4 INTEGER DEFAULT 0,"
                + "exercise_5 INTEGER DEFAULT 0,"
                + "diet INTEGER DEFAULT 0,"
                + "weight INTEGER DEFAULT 0,"
                + "percent_done INTEGER DEFAULT 0,"
                + "calories_burned INTEGER DEFAULT 0);");

        // One row per day of the 30-day plan
        for (int i = 1; i <= 30; i++) {
            db.execSQL("INSERT INTO results(\"day\") VALUES " + "(" + i +" );");
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    public static void closeDatabase() {
        if (database != null && database.isOpen()) {
            database.close();
        }
        database = null;
    }

    public static SQLiteDatabase openReadableDatabase(Context context) {
        // Any handle from an earlier open is closed first, so a caller still using that handle
        // would find it closed.
        if (database != null) {
            closeDatabase();
        }

        database = getInstance(context).getReadableDatabase();
        return database;
    }
}
