package slim.female.fitness.workout.meal;

import java.util.ArrayList;

/**
 * One day of the diet asset: the dishes of its four meals.
 */
public class DietPlan {
    private ArrayList<String> mealOne;
    private ArrayList<String> mealTwo;
    private ArrayList<String> mealThree;
    private ArrayList<String> mealFour;

    public ArrayList<String> getMealOne() {
        return mealOne;
    }

    public ArrayList<String> getMealTwo() {
        return mealTwo;
    }

    public ArrayList<String> getMealThree() {
        return mealThree;
    }

    public ArrayList<String> getMealFour() {
        return mealFour;
    }
}
