package slim.female.fitness.workout.steps;

import java.util.SortedMap;
import java.util.TreeMap;

/**
 * The day records of table t_step, read and written through com.biz.adlibs.StepDatabase.
 */
public class StepDatabase {

    public StepRecord getRecord(long date) {
        return com.biz.adlibs.StepDatabase.queryStepsBetween(date, date).get(date);
    }

    public void saveRecord(StepRecord record) {
        com.biz.adlibs.StepDatabase.saveStep(record);
    }

    /**
     * Both bounds are inclusive; records come in ascending date order.
     */
    public SortedMap<Long, StepRecord> getRecords(long startDate, long endDate) {
        return new TreeMap<>(com.biz.adlibs.StepDatabase.queryStepsBetween(startDate, endDate));
    }
}
