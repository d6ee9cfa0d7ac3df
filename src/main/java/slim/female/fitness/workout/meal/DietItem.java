package slim.female.fitness.workout.meal;

import java.util.List;

/**
 * The whole diet asset as Gson reads it: one plan per day, day 1 first.
 */
public class DietItem {
    private List<DietPlan> plans;

    public List<DietPlan> getPlans() {
        return plans;
    }
}
