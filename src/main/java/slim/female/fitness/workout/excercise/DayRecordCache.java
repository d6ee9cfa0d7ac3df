/*
 * Caches per-day Progress records in a sorted map keyed by day number, and loads from ExerciseDao
 * when the cache misses. getRange and getRecord both look in the cache first. On a miss they fetch
 * a window that starts six days before the requested start and merge it into the cache. They can
 * then fill gaps with zero-time records.
 */
package slim.female.fitness.workout.excercise;

import com.biz.adlibs.ExerciseDao;

import java.util.SortedMap;
import java.util.TreeMap;

public class DayRecordCache {

    /**
     * Grows only by merging loaded windows, and no entry is ever removed.
     */
    private SortedMap<Long, Progress> records;

    {
        records = new TreeMap<>();
    }

    /**
     * Builds a new map with one entry for each day from start to end inclusive. For example,
     * 10..12 with only day 11 cached gives the cached 11 plus zero records for 10 and 12, and
     * those zero records are not added to the cache.
     */
    private SortedMap<Long, Progress> fillMissing(long start, long end) {
        SortedMap<Long, Progress> ret = new TreeMap<>();
        for (long i = start; i <= end; i++) {
            Progress record;
            if (records.containsKey(i)) {
                record = records.get(i);
                ret.put(i, record);
            } else {
                record = new Progress(i, 0);
                ret.put(i, record);
            }
        }
        return ret;
    }

    public SortedMap<Long, Progress> getRange(long dateFrom, long dateTo, boolean fillEmpty) {
        if (dateTo < dateFrom) {
            throw new IllegalArgumentException("dateTo should not smaller than dateFrom, now dateTo is "
                    + dateTo + " dateFrom is " + dateFrom);
        }
        Progress exercise0 = records.get(dateFrom);
        Progress exercise1 = records.get(dateTo);
        // Only the two endpoints are checked, so days between them may still be absent from the
        // returned view.
        if (exercise0 != null && exercise1 != null) {
            // Adding 1 makes the exclusive upper bound of subMap include dateTo.
            return records.subMap(dateFrom, dateTo + 1);
        }

        SortedMap<Long, Progress> records = ExerciseDao.getExercisesBetween(dateFrom - 6, dateTo);
        this.records.putAll(records);

        if (fillEmpty) {
            return fillMissing(dateFrom, dateTo);
        }

        return this.records.subMap(dateFrom, dateTo + 1);
    }

    public Progress getRecord(long date, boolean fillEmpty) {
        Progress progress = records.get(date);
        if (progress != null) {
            return progress;
        }

        SortedMap<Long, Progress> records = ExerciseDao.getExercisesBetween(date - 6, date);
        this.records.putAll(records);
        Progress loaded = this.records.get(date);
        return loaded == null && fillEmpty ? new Progress(date, 0) : loaded;
    }
}
