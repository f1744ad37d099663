package com.sankuai.meituan.location.core.algorithm;

/**
 * The parameters of the stance (zero-velocity) test that the motion-state recognizer runs on the
 * accelerometer and gyroscope windows: the window length in samples, the local gravity (m/s^2) and
 * the noise deviations of the accelerometer (m/s^2) and gyroscope (rad/s) that weigh the two
 * energies; these are the usual values of the generalized likelihood ratio test of inertial
 * navigation.
 */
public final class PosDriftParameter {
    public static final int window_size = 5;
    public static final double local_gravity = 9.8d;
    public static final double sigma_accelerator = 0.01d;
    public static final double sigma_gyroscope = 0.1d * Math.PI / 180.0d;

    private PosDriftParameter() {
    }
}
