package com.biz.adlibs;

import java.util.ArrayList;
import java.util.List;

import slim.female.fitness.workout.wlibrary.WorkoutEntry;

/**
 * The rows of the my-workouts list: the user's workouts from WorkoutStore, with an ad row after
 * the first one when a banner is at hand.
 */
public class TrackingKeys {
    /**
     * The log tag of the dialog that adds a workout.
     */
    public static final String MY_WORKOUT_KEY = "my_workout";

    /**
     * Refilled in place by loadMyWorkouts, because the adapter keeps this list.
     */
    public static final List<WorkoutItem> myWorkouts = new ArrayList<>();

    public static void loadMyWorkouts() {
        myWorkouts.clear();
        for (WorkoutEntry entry : WorkoutStore.getWorkouts()) {
            WorkoutItem item = new WorkoutItem();
            item.viewType = 1;
            item.entry = entry;
            myWorkouts.add(item);
        }
        if (!myWorkouts.isEmpty() && AdFeed.takeBanner()) {
            myWorkouts.add(1, new WorkoutItem());
        }
    }

    public static class WorkoutItem {
        /**
         * 0 for an ad row, 1 for a workout row.
         */
        public int viewType;
        /**
         * The workout: its id is getReps(), its name getName().
         */
        public WorkoutEntry entry;
    }
}
