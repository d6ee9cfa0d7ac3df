/*
 * Holds a weight with its unit and converts by way of kilograms.
 */
package slim.female.fitness.workout.util.unit;

public class Weight {
    private final float value;
    private final Unit unit;

    public Weight(float value, Unit unit) {
        this.value = value;
        this.unit = unit;
    }

    public float getValue() {
        return value;
    }

    public Unit getUnit() {
        return unit;
    }

    /**
     * Converts to kilograms, then divides by the target unit's kilograms; for example, 10 lb to kg
     * gives 10 * 0.45359237 / 1 = 4.5359237, and 1 kg to lb gives about 2.2046.
     */
    public Weight convert(Unit target) {
        return new Weight(value * unit.kilograms / target.kilograms, target);
    }

    public enum Unit {
        KG(1f, "kg"),
        LB(0.45359237f, "lb");

        private final float kilograms;
        private final String mark;

        Unit(float kilograms, String mark) {
            this.kilograms = kilograms;
            this.mark = mark;
        }

        public String getMark() {
            return mark;
        }
    }
}
