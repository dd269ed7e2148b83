package com.valsafen.android.api.vr;

/**
 * The VRDirection describes the angles of a vector originating at the position of the viewer looking outward.
 * Non-defined angles are defaulted to 0.
 * Angles defined with values outside of the -180 to 180 range are defaulted to 0.
 */
public class VRDirection {
    public final double pitch;
    public final double roll;
    public final double yaw;

    /**
     * @param pitch rotation around the lateral axis (looking up / looking down)
     * @param yaw rotation around the vertical axis (looking left / looking right)
     */
    public VRDirection(double pitch, double yaw) {
        this(pitch, 0d, yaw);
    }

    /**
     * @param pitch rotation around the lateral axis (looking up / looking down)
     * @param roll rotation around the longitudinal axis (tilting the view)
     * @param yaw rotation around the vertical axis (looking left / looking right)
     */
    public VRDirection(double pitch, double roll, double yaw) {
        // Each angle is checked on its own, so one value out of range zeroes only that angle.
        this.yaw = normalize(yaw);
        this.roll = normalize(roll);
        this.pitch = normalize(pitch);
    }

    private double normalize(double a) {
        // The bounds are inclusive, so -180 and 180 are kept while 180.5 becomes 0. NaN fails both
        // comparisons and is kept as it is.
        if (a < -180d || a > 180d) {
            return 0;
        } else {
            return a;
        }
    }

    public double getPitch() {
        return pitch;
    }

    public double getRoll() {
        return roll;
    }

    public double getYaw() {
        return yaw;
    }

    @Override
    public String toString() {
        // Rounds to two decimals for display only, so 12.345678 prints as 12.35. The stored fields
        // keep full precision.
        double p = Math.round(pitch * 100d) / 100d;
        double r = Math.round(roll * 100d) / 100d;
        double y = Math.round(yaw * 100d) / 100d;

        return "VRDir{ pitch=" + p + ", roll=" + r + ", yaw=" + y + " }";
    }
}
