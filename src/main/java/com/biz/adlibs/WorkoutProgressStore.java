package com.biz.adlibs;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import slim.female.fitness.workout.wlibrary.WorkoutProgress;

/**
 * The actions picked for the custom workouts, in t_my_workout_lib_action: one row per workout,
 * library and action, holding the action's count. A WorkoutProgress carries the action id as its
 * progress and the count.
 */
public class WorkoutProgressStore {

    private static final String TABLE = "t_my_workout_lib_action";
    private static final String WHERE_ACTION = "workout_id=? AND lib_id=? AND action_id=?";

    /**
     * Stores the count of an action, replacing the count it had.
     */
    public static void saveProgress(int workoutId, int libId, int actionId, int count) {
        ContentValues values = new ContentValues();
        values.put("workout_id", workoutId);
        values.put("lib_id", libId);
        values.put("action_id", actionId);
        values.put("action_amount", count);
        SQLiteDatabase db = WorkoutStore.getDatabase();
        int rows = db.update(TABLE, values, WHERE_ACTION, args(workoutId, libId, actionId));
        if (rows < 1) {
            db.insert(TABLE, null, values);
        }
    }

    public static void deleteProgress(int workoutId, int libId, int actionId) {
        WorkoutStore.getDatabase().delete(TABLE, WHERE_ACTION, args(workoutId, libId, actionId));
    }

    /**
     * The stored count of one action: a list of one, or empty when the action is not picked.
     */
    public static List<WorkoutProgress> queryProgress(int workoutId, int libId, int actionId) {
        return query(WHERE_ACTION, args(workoutId, libId, actionId));
    }

    /**
     * Every action picked for the workout, in the order they were picked: the workout's plan.
     */
    public static List<WorkoutProgress> queryAll(int workoutId) {
        return query("workout_id=?", new String[]{String.valueOf(workoutId)});
    }

    private static List<WorkoutProgress> query(String selection, String[] selectionArgs) {
        List<WorkoutProgress> result = new ArrayList<>();
        Cursor cur = WorkoutStore.getDatabase().query(TABLE, new String[]{"action_id", "action_amount"},
                selection, selectionArgs, null, null, "id ASC");
        while (cur.moveToNext()) {
            WorkoutProgress progress = new WorkoutProgress();
            progress.setProgress(cur.getInt(0));
            progress.setCount(cur.getInt(1));
            result.add(progress);
        }
        cur.close();
        return result;
    }

    private static String[] args(int workoutId, int libId, int actionId) {
        return new String[]{String.valueOf(workoutId), String.valueOf(libId), String.valueOf(actionId)};
    }
}
