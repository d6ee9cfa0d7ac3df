package com.biz.adlibs;

import android.database.DatabaseUtils;

import java.util.ArrayList;
import java.util.List;

import slim.female.fitness.workout.action.ActionCatalog;
import slim.female.fitness.workout.wlibrary.WorkoutEntry;

/**
 * The rows of one custom workout: its eight action libraries, each with the number of actions
 * picked from it, and an ad row after the three free libraries when a banner is at hand.
 */
public class WorkoutModels {
    /**
     * Refilled in place by loadWorkoutList, because the adapter keeps this list.
     */
    public static final List<WorkoutItem> workoutList = new ArrayList<>();

    public static void loadWorkoutList(int workoutId) {
        workoutList.clear();
        for (int library = 1; library <= 8; library++) {
            WorkoutEntry entry = new WorkoutEntry();
            entry.setReps(workoutId);
            // Library n holds the actions of catalog ActionCatalog.STOMACH + n - 1.
            entry.setSets((int) DatabaseUtils.queryNumEntries(WorkoutStore.getDatabase(),
                    "t_my_workout_lib_action", "workout_id=? AND lib_id=?",
                    new String[]{String.valueOf(workoutId),
                            String.valueOf(ActionCatalog.STOMACH + library - 1)}));
            WorkoutItem item = new WorkoutItem();
            item.viewType = 1;
            item.actionType = library;
            item.entry = entry;
            workoutList.add(item);
        }
        if (AdFeed.takeBanner()) {
            workoutList.add(3, new WorkoutItem());
        }
    }

    public static class WorkoutItem {
        /**
         * 0 for an ad row, 1 for a library row.
         */
        public int viewType;
        /**
         * Library, 1 to 8; libraries 4 to 8 need premium.
         */
        public int actionType;
        /**
         * getReps() is the workout id, getSets() the number of actions picked from the library.
         */
        public WorkoutEntry entry;
    }
}
