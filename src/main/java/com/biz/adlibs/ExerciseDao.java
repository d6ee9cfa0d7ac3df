/*
 * Stores one exercise-time value per date in table t_exercise and reads ranges of them back.
 * saveExercise works as an upsert keyed on the date column. getExercisesBetween turns the rows
 * back into Progress objects through readExercise. The map it returns is sorted by date.
 */
package com.biz.adlibs;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.SortedMap;
import java.util.TreeMap;

import slim.female.fitness.workout.excercise.Progress;

public class ExerciseDao {

	public static SQLiteDatabase getDatabase() {
		return WorkoutDbHelper.getInstance().getWritableDatabase();
	}

	public static void saveExercise(Progress exercise) {
		ContentValues contentValues = new ContentValues();
		// getDate is stored as the date key and getExerciseTime as the exercise time.
		contentValues.put("date", Long.valueOf(exercise.getDate()));
		contentValues.put("exercise_time", Long.valueOf(exercise.getExerciseTime()));

		SQLiteDatabase db = getDatabase();
		// The update runs first, and an insert follows only if no row matched. This keeps one row
		// per date as long as rows are written only through this method.
		int updateCount = db.update("t_exercise",
				contentValues, "date=?",
				new String[] { String.valueOf(exercise.getDate()) });
		if (updateCount < 1) {
			db.insert("t_exercise", null, contentValues);
		}
	}

	public static SortedMap<Long, Progress> getExercisesBetween(long start,
			long end) {
		SortedMap<Long, Progress> exerciseHistory = new TreeMap<Long, Progress>();

		SQLiteDatabase db = ExerciseDao.getDatabase();
		Cursor cursor = db.query("t_exercise", null,
				String.format("%s >= ? AND %s <= ?", "date",
						"date"),
				new String[] { String.valueOf(start), String.valueOf(end) },
				null, null, null);

		if (cursor.moveToFirst()) {
			do {
				Progress w = readExercise(cursor);
				// If two rows share a date, the row read later replaces the earlier one in the
				// map.
				exerciseHistory.put(w.getDate(), w);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return exerciseHistory;
	}

	/**
	 * Expects the cursor to sit on a row that has both the date and exercise_time columns.
	 */
	private static Progress readExercise(Cursor cursor) {
		long date = cursor.getLong(cursor
				.getColumnIndex("date"));
		long lengthMin = cursor.getLong(cursor
				.getColumnIndex("exercise_time"));
		return new Progress(date, lengthMin);
	}

}
