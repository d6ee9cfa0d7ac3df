/*
 * Opens the app's SQLite database workout_db at schema version 5 and keeps one process-wide helper
 * that holds a writable handle. Schema steps live in private methods tagged @Update(version = n):
 * onCreate builds weight_record and then runs every tagged method, while onUpgrade runs only those
 * above the old version and at or below the new one. Both gather the methods by reflection into a
 * TreeMap, so they execute in ascending version order. Weight records are saved as
 * update-or-insert keyed by date and read back sorted by date.
 */
package com.biz.adlibs;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import com.obbetix.base.LogUtil;
import slim.female.fitness.workout.WorkoutApplication;
import slim.female.fitness.workout.storage.annotation.Update;

public class WorkoutDbHelper extends SQLiteOpenHelper {
    public final static String TAG = WorkoutDbHelper.class.getSimpleName();
    /**
     * Set by initialize; getInstance falls back to building it from the application context when
     * initialize was never called.
     */
    private static WorkoutDbHelper instance;
    private SQLiteDatabase database;
    private TreeMap<Integer, Method> createMigrations = new TreeMap<>();
    private TreeMap<Integer, Method> upgradeMigrations = new TreeMap<>();

    public WorkoutDbHelper(Context context) {
        super(context, "workout_db", null, 5);
        // Getting the writable database here runs onCreate or onUpgrade during construction, so
        // the schema is current before any query.
        database = getWritableDatabase();
    }

    public static WorkoutDbHelper getInstance() {
        if (instance == null) {
            Log.e(TAG, "需要先初始化操作");
            initialize(WorkoutApplication.getAppContext());
        }
        return instance;
    }

    public static void initialize(Context context) {
        // The application context keeps the stored helper from holding on to an Activity.
        instance = new WorkoutDbHelper(context.getApplicationContext());
    }

    /**
     * Tagged methods must take exactly one SQLiteDatabase, since both onCreate and onUpgrade
     * invoke them with db; IF NOT EXISTS lets a table already present be skipped without error.
     */
    @Update(version = 2)
    private void version2(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS t_step (date INTEGER PRIMARY KEY," +
                "step_count INTEGER," +
                "step_time INTEGER)");
    }

    @Update(version = 3)
    private void version3(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS t_exercise (date INTEGER PRIMARY KEY," +
                "exercise_time INTEGER)");
    }

    @Update(version = 5)
    private void version5(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS t_my_workout (workout_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "workout_name VARCHAR)");
        db.execSQL("CREATE TABLE IF NOT EXISTS t_my_workout_lib (id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "workout_id INTEGER," +
                "lib_id INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS t_my_workout_lib_action (id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "workout_id INTEGER," +
                "lib_id INTEGER," +
                "action_id INTEGER," +
                "action_amount INTEGER)");

        LogUtil.log("version5");
    }

    public void saveWeightRecord(WeightRecord record) {
        ContentValues values = new ContentValues();
        values.put("weight", record.getWeight());
        values.put("date", record.getDate());

        // Update-or-insert: a row with the same date gets the new weight, and a row is inserted
        // only when none matched.
        int rows = database.update("weight_record", values, "date=?",
                new String[]{String.valueOf(record.getDate())});
        if (rows < 1) {
            database.insert("weight_record", null, values);
        }
    }
    
    public List<WeightRecord> getWeightRecords() {
        List<WeightRecord> list = new ArrayList<>();
        String sql = "select * from weight_record order by date ASC";
        Cursor cursor = database.rawQuery(sql, null);
        // moveToFirst is false on an empty table, which yields an empty list.
        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                float weight=cursor.getFloat(cursor.getColumnIndex("weight"));
                long date=cursor.getLong(cursor.getColumnIndex("date"));
                WeightRecord weightRecord=new WeightRecord(weight,date);
                list.add(weightRecord);
                cursor.moveToNext();
            }
        }
        cursor.close();
        return list;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.e(TAG, "db onCreate");
        // Cleared so a repeated onCreate starts from an empty map.
        createMigrations.clear();

        String sql = "CREATE TABLE weight_record (" +
                "id INTEGER PRIMARY KEY," +
                "weight FLOAT," +
                "date INTEGER)";
        db.execSQL(sql);

        // getDeclaredMethods includes private methods, so the private migrations are found, and
        // the TreeMap orders them 2, 3, 5 whatever order reflection returns.
        Method[] methods = WorkoutDbHelper.class.getDeclaredMethods();
        for (Method method : methods) {
            Update update = method.getAnnotation(Update.class);
            if (update != null) {
                int version = update.version();
                createMigrations.put(version, method);
            }
        }

        for (Map.Entry<Integer, Method> integerMethodEntry : createMigrations.entrySet()) {
            Method method = integerMethodEntry.getValue();
            try {
                method.invoke(this, db);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        upgradeMigrations.clear();
        Method[] methods = WorkoutDbHelper.class.getDeclaredMethods();
        for (Method method : methods) {
            Update update = method.getAnnotation(Update.class);
            if (update != null) {
                int version = update.version();
                // Example: upgrading from 3 to 5 runs only version5, while upgrading from 1 to 5
                // runs version2, version3 and version5 in that order.
                if (version > oldVersion && version <= newVersion) {
                    upgradeMigrations.put(version, method);
                }
            }
        }

        for (Map.Entry<Integer, Method> integerMethodEntry : upgradeMigrations.entrySet()) {
            Method method = integerMethodEntry.getValue();
            try {
                method.invoke(this, db);
            } catch (IllegalAccessException e) {
                // As in onCreate, a failure is printed and the loop moves on to the next version.
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
    }
}
