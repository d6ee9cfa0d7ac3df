/*
 * Saves and reads daily step records in table t_step of the WorkoutDbHelper database, keyed by the
 * date column. saveStep writes a record, and queryStepsBetween reads a date range, turning each
 * row into a StepRecord through cursorToStep.
 */
package com.biz.adlibs;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.Map;
import java.util.TreeMap;

import slim.female.fitness.workout.steps.StepRecord;

public class StepDatabase {

    public static SQLiteDatabase getDatabase() {
        return WorkoutDbHelper.getInstance().getWritableDatabase();
    }

    public static void saveStep(StepRecord step) {
        ContentValues values = new ContentValues();
        values.put("date", step.getDate());
        values.put("step_count", step.getSteps());
        values.put("step_time", step.getDuration());

        SQLiteDatabase database = getDatabase();
        // Update first and insert only when no row matched, so saving the same date twice replaces
        // the values instead of adding a second row.
        int updatedRows = database.update("t_step", values, "date=?",
                new String[]{String.valueOf(step.getDate())});
        if (updatedRows < 1) {
            database.insert("t_step", null, values);
        }
    }


    /**
     * Both bounds are inclusive; the TreeMap returns records in ascending date order, and when two
     * rows share a date the later row read replaces the earlier one.
     */
    public static Map<Long, StepRecord> queryStepsBetween(long startDate, long endDate) {
        Map<Long, StepRecord> records = new TreeMap<>();
        Cursor cursor = getDatabase().query(
                "t_step", null, String.format("%s >= ? AND %s <= ?", "date", "date"),
                new String[]{String.valueOf(startDate), String.valueOf(endDate)}, null, null, null);
        // moveToFirst is false for an empty result, which skips the loop and returns an empty map.
        if (cursor.moveToFirst()) {
            StepRecord step;
            do {
                step = cursorToStep(cursor);
                records.put(step.getDate(), step);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return records;
    }

    private static StepRecord cursorToStep(Cursor cursor) {
        long date = cursor.getLong(cursor.getColumnIndex("date"));
        int stepCount = cursor.getInt(cursor.getColumnIndex("step_count"));
        long time = cursor.getLong(cursor.getColumnIndex("step_time"));

        return new StepRecord(date, stepCount, time);
    }
}
