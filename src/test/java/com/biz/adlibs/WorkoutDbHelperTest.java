package com.biz.adlibs;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import slim.female.fitness.workout.wlibrary.WorkoutEntry;

/**
 * The schema of workout_db: a fresh install and an upgrade from version 3 both end with the
 * custom-workout tables, and an upgrade keeps the stored weights.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkoutDbHelperTest {

    private static int countTables(SQLiteDatabase db) {
        Cursor cursor = db.rawQuery("SELECT count(*) FROM sqlite_master WHERE type='table' AND name IN"
                + " ('weight_record', 't_step', 't_exercise', 't_my_workout', 't_my_workout_lib',"
                + " 't_my_workout_lib_action')", null);
        cursor.moveToFirst();
        int count = cursor.getInt(0);
        cursor.close();
        return count;
    }

    @Test
    public void aFreshInstallHasEveryTable() {
        SQLiteDatabase db = WorkoutDbHelper.getInstance().getWritableDatabase();
        assertEquals(6, countTables(db));
        assertEquals(5, db.getVersion());
    }

    @Test
    public void anUpgradeFromVersionThreeAddsTheWorkoutTables() {
        Context context = RuntimeEnvironment.getApplication();
        WorkoutDbHelper.getInstance().close();
        context.deleteDatabase("workout_db");
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("workout_db"), null);
        old.execSQL("CREATE TABLE weight_record (id INTEGER PRIMARY KEY, weight FLOAT, date INTEGER)");
        old.execSQL("CREATE TABLE t_step (date INTEGER PRIMARY KEY, step_count INTEGER, step_time INTEGER)");
        old.execSQL("CREATE TABLE t_exercise (date INTEGER PRIMARY KEY, exercise_time INTEGER)");
        ContentValues weight = new ContentValues();
        weight.put("weight", 61.5f);
        weight.put("date", 19000L);
        old.insert("weight_record", null, weight);
        old.setVersion(3);
        old.close();

        WorkoutDbHelper.initialize(context);

        assertEquals(6, countTables(WorkoutDbHelper.getInstance().getWritableDatabase()));
        List<WeightRecord> weights = WorkoutDbHelper.getInstance().getWeightRecords();
        assertEquals(1, weights.size());
        assertEquals(61.5f, weights.get(0).getWeight(), 0.001f);
        WorkoutStore.saveWorkout("Evening");
        List<WorkoutEntry> workouts = WorkoutStore.getWorkouts();
        assertEquals("Evening", workouts.get(0).getName());
    }
}
