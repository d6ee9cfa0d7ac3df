/*
 * Tests whether a latitude/longitude point lies in a zone built from axis-aligned boxes.
 * isInRestrictedZone takes the union of six boxes, then subtracts two groups of three boxes each.
 * isInRegion tests one box and isBetween tests one range, so bounds may be given in either order.
 */
package com.biz.adlibs;

public class GeoRegionChecker {

    //判断经纬度是否在受限制区域
    public static boolean isInRestrictedZone(double latitude, double longitude) {
        // Each box is given as north, south, west, east, and its edges are inclusive because
        // isBetween uses >= and <=.
        boolean northern_1 = GeoRegionChecker.isInRegion(latitude, longitude, 49.220401763916016, 42.88990020751953, 79.44619750976562, 96.33000183105469);
        boolean northern_2 = GeoRegionChecker.isInRegion(latitude, longitude, 54.14149856567383, 39.37419891357422, 109.68720245361328, 135.0001983642578);
        boolean northern_3 = GeoRegionChecker.isInRegion(latitude, longitude, 42.88990020751953, 29.529699325561523, 73.12460327148438, 124.14325714111328);
        boolean northern_4 = GeoRegionChecker.isInRegion(latitude, longitude, 29.529699325561523, 26.718599319458008, 82.96839904785156, 97.03520202636719);
        boolean northern_5 = GeoRegionChecker.isInRegion(latitude, longitude, 29.529699325561523, 20.41409683227539, 97.02529907226562, 124.36739349365234);
        boolean northern_6 = GeoRegionChecker.isInRegion(latitude, longitude, 20.41409683227539, 17.87154197692871, 107.97579193115234, 111.74410247802734);
        boolean Northern = northern_1 || northern_2 || northern_3|| northern_4|| northern_5|| northern_6;
        // A point in any of the six boxes counts only when it misses every box in both exclusion
        // groups, while a point outside all six returns false with no further checks.
        if (Northern) {

            // sub-regions excluded from the zone
            boolean HK_1 = GeoRegionChecker.isInRegion(latitude, longitude, 25.398622512817383, 21.785005569458008, 119.9212646484375, 122.49755859375);
            boolean HK_2 = GeoRegionChecker.isInRegion(latitude, longitude, 22.284000396728516, 20.098800659179688, 101.86519622802734, 106.66500091552734);
            boolean HK_3 = GeoRegionChecker.isInRegion(latitude, longitude, 21.542200088500977, 20.48780059814453, 106.45249938964844, 108.0510025024414);
            boolean HK = HK_1 || HK_2 || HK_3;
            if (HK) {
                return false;
            } else {

                boolean RU_1 = GeoRegionChecker.isInRegion(latitude, longitude, 55.817501068115234, 50.32569885253906, 109.03230285644531, 119.12699890136719);
                boolean RU_2 = GeoRegionChecker.isInRegion(latitude, longitude, 55.817501068115234, 49.55739974975586, 127.45680236816406, 137.022705078125);
                boolean RU_3 = GeoRegionChecker.isInRegion(latitude, longitude, 44.8922004699707, 42.56919860839844, 131.26620483398438, 137.022705078125);
                boolean RU = RU_1 || RU_2 || RU_3;
                if (RU) {
                    return false;
                } else {
                    return true;
                }

            }
        } else {
            return false;
        }

    }


    /**
     * Inclusive range check that takes its bounds in either order, so isBetween(5, 10, 0) and
     * isBetween(10, 10, 0) are both true.
     */
    public static boolean isBetween(double a, double b, double c) {
        return a >= Math.min(b, c) && a <= Math.max(b, c);
    }

    /**
     * @param northern         北纬
     * @param southern         南纬
     * @param west             西经
     * @param east             东经
     */
    public static boolean isInRegion(double currentLatitude, double currentLongitude, double northern, double southern, double west, double east) {
        boolean flag = isBetween(currentLatitude, northern, southern);
        if (flag) {
            // Bounds of the same sign give a plain range: west 79.4 and east 96.3 accept a
            // longitude of 80.
            if ((west * east) > 0.0) {
                return isBetween(currentLongitude, west, east);
            } else if (Math.abs(west) + Math.abs(east) < 180.0) {
                return isBetween(currentLongitude, west, east);
            } else {
                // Otherwise the longitude range is split: west 170 and east -170 accept [170, 180]
                // or the range from -170 up to 0.
                return isBetween(currentLongitude, Math.max(west, east), 180.0) || isBetween(currentLongitude, 0.0, Math.min(west, east));
            }
        } else {
            return false;
        }
    }


}
