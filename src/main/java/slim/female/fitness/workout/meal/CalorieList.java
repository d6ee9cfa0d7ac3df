/*
 * Declares an activity that only runs its base class's creation step and sets no layout or state
 * of its own.
 */
package slim.female.fitness.workout.meal;

import android.os.Bundle;

import slim.female.fitness.workout.BaseActivity;

public class CalorieList extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
