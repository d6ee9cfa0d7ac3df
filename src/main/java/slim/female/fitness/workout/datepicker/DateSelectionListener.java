/*
 * Callback interface that receives a chosen date as a Joda DateTime.
 */
package slim.female.fitness.workout.datepicker;

import org.joda.time.DateTime;

public interface DateSelectionListener {
    public void onDateSelected(DateTime dateTime);
}
