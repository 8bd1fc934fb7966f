/*
 * Returns the bearing, in degrees clockwise from north, from a latitude and longitude in degrees
 * to the fixed point whose radian coordinates are the two constants. The arctangent only spans
 * -90..90, so the two later blocks may add 180 depending on the side the caller is on.
 */
package com.ixnolio.alhaj.utils.qibla;

public class QiblaDirectionCalculator {
    public static final double QIBLA_LATITUDE = Math.toRadians(21.423333) ;
    public static final double QIBLA_LONGITUDE = Math.toRadians(39.823333) ;

    public static double getQiblaDirectionFromNorth(double latitudeDegrees,double longitudeDegree) {
        double currentLatitude = Math.toRadians(latitudeDegrees);
        double currentLongitude = Math.toRadians(longitudeDegree);
        double deltaLongitude = (QIBLA_LONGITUDE - currentLongitude);
        // Math.atan loses the signs of numerator and denominator; for latitude 51.5 and longitude
        // 0 the ratio is about -1.795, giving about -60.9.
        double qiblaDirectionFromNorth = Math.toDegrees(Math.atan(Math.sin(deltaLongitude)/
                (Math.cos(currentLatitude) * Math.tan(QIBLA_LATITUDE) -
                        Math.sin(currentLatitude) * Math.cos(deltaLongitude))));
        // A longitude east of the point, or more than 180 degrees west of it, puts the target
        // westward; north of the point, a westward result in 0..90 or an eastward one below 0 gets
        // 180 added, so the example becomes about 119.1.
        if (currentLatitude > QIBLA_LATITUDE &&
                (((currentLongitude > QIBLA_LONGITUDE || currentLongitude < QIBLA_LONGITUDE + Math.toRadians(-180)) &&
                        qiblaDirectionFromNorth > 0 && qiblaDirectionFromNorth <= 90) ||
                (!(currentLongitude > QIBLA_LONGITUDE) && !(currentLongitude < QIBLA_LONGITUDE + Math.toRadians(-180)) &&
                        qiblaDirectionFromNorth > -90 && qiblaDirectionFromNorth < 0))) {
            qiblaDirectionFromNorth += 180;
        }
        // South of the point the westward case excludes 90 and the eastward case includes 0; a
        // latitude exactly equal to the point's gets no shift.
        if (currentLatitude < QIBLA_LATITUDE) {
            if ((currentLongitude > QIBLA_LONGITUDE || currentLongitude < QIBLA_LONGITUDE + Math.toRadians(-180)) &&
                    qiblaDirectionFromNorth > 0 && qiblaDirectionFromNorth < 90) {
                qiblaDirectionFromNorth += 180;
            }
            if (!(currentLongitude > QIBLA_LONGITUDE) && !(currentLongitude < QIBLA_LONGITUDE + Math.toRadians(-180)) &&
                    qiblaDirectionFromNorth > -90 && qiblaDirectionFromNorth <= 0) {
                qiblaDirectionFromNorth += 180;
            }
        }
        // The result is not wrapped to 0..360. After the 180 shifts it lies in -90..270.

        return qiblaDirectionFromNorth;
    }
}
