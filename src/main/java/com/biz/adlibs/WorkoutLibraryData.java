package com.biz.adlibs;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the workout library: the eight body parts, with an ad row after the three free
 * parts when a banner is at hand.
 */
public class WorkoutLibraryData {
    /**
     * Refilled in place by loadLibrary, because the adapter keeps this list.
     */
    public static final List<AdFeed.Item> libraryWorkouts = new ArrayList<>();

    public static void loadLibrary() {
        libraryWorkouts.clear();
        for (int part = 1; part <= 8; part++) {
            libraryWorkouts.add(new AdFeed.Item(1, part));
        }
        if (AdFeed.takeBanner()) {
            libraryWorkouts.add(3, new AdFeed.Item(0, 0));
        }
    }
}
