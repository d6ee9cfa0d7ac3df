/*
 * Holds a length with its unit and converts by way of centimeters, since each unit stores its size
 * in centimeters.
 */
package slim.female.fitness.workout.util.unit;

public class Length {
    private final float value;
    private final Unit unit;

    public Length(float value, Unit unit) {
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
     * Converts to centimeters, then divides by the target unit's size; for example, 1 mi to km
     * gives 1 * 160934.4 / 100000 = 1.609344.
     */
    public Length convert(Unit target) {
        return new Length(value * unit.centimeters / target.centimeters, target);
    }

    /**
     * Splits the length into whole feet and the inches left over, e.g. 170 cm gives 5 ft 6.93 in.
     */
    public Length[] convert() {
        float inches = convert(Unit.IN).getValue();
        // The int cast drops the fraction. The inches keep whatever is left, so float rounding can
        // show in them.
        int feet = (int) (inches / 12);
        return new Length[]{new Length(feet, Unit.FT), new Length(inches - feet * 12, Unit.IN)};
    }

    public enum Unit {
        CM(1f, "cm"),
        IN(2.54f, "in"),
        FT(30.48f, "ft"),
        KM(100000f, "km"),
        MI(160934.4f, "mi");

        private final float centimeters;
        private final String mark;

        Unit(float centimeters, String mark) {
            this.centimeters = centimeters;
            this.mark = mark;
        }

        public String getMark() {
            return mark;
        }
    }
}
