/*
 * Static helpers for the t_my_workout table, reached through the WorkoutDbHelper singleton's
 * writable database. getWorkouts turns every row into a WorkoutEntry, and saveWorkout adds a name
 * unless it is already stored.
 */
package com.biz.adlibs;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import slim.female.fitness.workout.wlibrary.WorkoutEntry;

public class WorkoutStore {

    public static List<WorkoutEntry> getWorkouts() {
        List<WorkoutEntry> result = new ArrayList<WorkoutEntry>();
        SQLiteDatabase db = getDatabase();

        // All columns are read with no filter or ordering, so the list follows whatever row order
        // SQLite returns.
        Cursor cur = db.query("t_my_workout", null, null, null, null, null, null);
        // moveToFirst is false on an empty table, so the loop is skipped and an empty list is
        // returned.
        if (cur.moveToFirst()) {
            do {
                String name = cur.getString(cur.getColumnIndex("workout_name"));
                int id = cur.getInt(cur.getColumnIndex("workout_id"));

                WorkoutEntry entry = new WorkoutEntry();
                // The row's workout_id is stored in the entry's reps field.
                entry.setReps(id);
                entry.setName(name);

                result.add(entry);
            } while (cur.moveToNext());
        }

        cur.close();
        return result;
    }

    // Inserts the workout only if no row with the same name exists yet
    public static void saveWorkout(String workout) {
        ContentValues entry = new ContentValues();
        entry.put("workout_name", workout);

        SQLiteDatabase db = getDatabase();
        // The update writes the same name back, so it changes nothing. Its matched-row count tells
        // whether the name exists: with 0 rows it inserts, and with 1 or more it returns.
        int rows = db.update("t_my_workout", entry, "workout_name=?", new String[]{String.valueOf(workout)});
        if (rows < 1) {
            db.insert("t_my_workout", null, entry);
        }
    }

    public static SQLiteDatabase getDatabase() {
        return WorkoutDbHelper.getInstance().getWritableDatabase();
    }

}
