/*
 * Detects motion from paired accelerometer and gyroscope samples held in two sliding windows of
 * window_size entries. Each add method drops the oldest sample once its window is full, and a gap
 * of more than 10 seconds on either sensor clears both windows. Only when an accelerometer sample
 * arrives and both windows are full is the statistic recomputed; getMotionState then turns it into
 * a one-hot vector. The noise and gravity parameters are static, copied from PosDriftParameter by
 * the constructor, so all instances share the values set by the latest construction.
 */
package com.sankuai.meituan.location.core.algorithm;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;

public class MotionStateRecognizer {
    /**
     * getMotionState compares against the literal 60000.0, which equals this value, so the two
     * must be changed together.
     */
    public static final double GLRTThread = 60000.0d;
    /**
     * Matches the literal 10-second gap checked in both add methods.
     */
    public static final double ReInitThread = 10.0d;
    public static ChangeQuickRedirect changeQuickRedirect;
    public static double local_gravity;
    public static double sigma_accelerator_2;
    public static double sigma_gyroscope_2;
    public static int window_size;
    /**
     * -1 marks that no statistic has been computed yet; computed values are sums of squares
     * divided by positive variances, so they are never negative.
     */
    public double GLRT;
    public ArrayList<float[]> accelerator_data;
    /**
     * Seconds of the last accelerometer sample, or -1 before the first one; the positive check in
     * the add method therefore skips the gap test for the first sample.
     */
    public double accTimestamp;
    public ArrayList<float[]> gyroscope_data;
    public double gyrTimestamp;

    public MotionStateRecognizer(double d) {
        Object[] args = {Double.valueOf(d)};
        ChangeQuickRedirect changeQuickRedirect = MotionStateRecognizer.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 15288161)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 15288161);
            return;
        }
        this.accTimestamp = -1.0d;
        this.gyrTimestamp = -1.0d;
        this.GLRT = -1.0d;
        window_size = PosDriftParameter.window_size;
        local_gravity = PosDriftParameter.local_gravity;
        // Squaring the standard deviations gives the variances that divide each term in
        // calculateGLRT.
        sigma_accelerator_2 = Math.pow(PosDriftParameter.sigma_accelerator, 2.0d);
        sigma_gyroscope_2 = Math.pow(PosDriftParameter.sigma_gyroscope, 2.0d);
        // init must run before any add call, because the add methods and reInit use the lists it
        // creates.
        init();
    }

    public void init() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MotionStateRecognizer.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 639014)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 639014);
            return;
        }
        // init replaces the lists and resets GLRT but leaves both timestamps as they were, unlike
        // reInit.
        this.accelerator_data = new ArrayList<>();
        this.gyroscope_data = new ArrayList<>();
        this.GLRT = -1.0d;
    }

    private void reInit() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MotionStateRecognizer.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 3229534)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 3229534);
            return;
        }
        // A gap on either sensor clears both windows and both timestamps, so the paired windows
        // restart together.
        this.accelerator_data.clear();
        this.gyroscope_data.clear();
        this.GLRT = -1.0d;
        this.accTimestamp = -1.0d;
        this.gyrTimestamp = -1.0d;
    }

    // One-hot state: index 4 = no result yet, index 0 = GLRT below threshold, index 1 = GLRT at or above threshold
    public double[] getMotionState() {
        // Worked cases: GLRT -1 gives {0,0,0,0,1}, 5000 gives {1,0,0,0,0}, and 60000 gives
        // {0,1,0,0,0}; indices 2 and 3 are never set to 1 here.
        double[] state = new double[5];
        double glrt = this.GLRT;
        if (glrt < 0.0d) {
            state[0] = 0.0d;
            state[1] = 0.0d;
            state[2] = 0.0d;
            state[3] = 0.0d;
            state[4] = 1.0d;
        } else if (glrt < 60000.0d) {
            state[0] = 1.0d;
            state[1] = 0.0d;
            state[2] = 0.0d;
            state[3] = 0.0d;
            state[4] = 0.0d;
        } else {
            state[0] = 0.0d;
            state[1] = 1.0d;
            state[2] = 0.0d;
            state[3] = 0.0d;
            state[4] = 0.0d;
        }
        return state;
    }

    public void add_accelerator_data(long timestampNanos, float[] values) {
        Object[] args = {new Long(timestampNanos), values};
        ChangeQuickRedirect changeQuickRedirect = MotionStateRecognizer.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 3139310)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 3139310);
            return;
        }
        // Example: 12,500,000,000 ns is 12.5 s; if the previous sample was at 1.0 s, the 11.5 s
        // gap exceeds 10 and both windows are cleared before this sample is stored.
        double timestampSeconds = ((double) timestampNanos) / 1.0E9d;
        double lastTimestamp = this.accTimestamp;
        if (lastTimestamp > 0.0d && timestampSeconds - lastTimestamp > 10.0d) {
            reInit();
        }
        this.accTimestamp = timestampSeconds;
        // Removing the oldest before adding keeps the size at window_size once the window is full.
        if (this.accelerator_data.size() == window_size) {
            this.accelerator_data.remove(0);
        }
        // The array is stored by reference, so a caller must pass a fresh array for each sample.
        this.accelerator_data.add(values);
        // After a clear, GLRT stays -1 until both windows have refilled and a new accelerometer
        // sample arrives.
        if (this.accelerator_data.size() == window_size && this.gyroscope_data.size() == window_size) {
            this.GLRT = calculateGLRT(this.accelerator_data, this.gyroscope_data);
        }
    }

    public void add_gyroscope_data(long timestampNanos, float[] values) {
        Object[] args = {new Long(timestampNanos), values};
        ChangeQuickRedirect changeQuickRedirect = MotionStateRecognizer.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 15226749)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 15226749);
            return;
        }
        double timestampSeconds = ((double) timestampNanos) / 1.0E9d;
        double lastTimestamp = this.gyrTimestamp;
        if (lastTimestamp > 0.0d && timestampSeconds - lastTimestamp > 10.0d) {
            reInit();
        }
        this.gyrTimestamp = timestampSeconds;
        if (this.gyroscope_data.size() == window_size) {
            this.gyroscope_data.remove(0);
        }
        // Gyroscope samples never trigger a recomputation, so the statistic reflects gyroscope
        // data only as of the next accelerometer sample.
        this.gyroscope_data.add(values);
    }

    // Average over the window of the gravity-compensated acceleration energy plus the angular rate energy,
    // each weighted by its noise variance
    private double calculateGLRT(ArrayList<float[]> accSamples, ArrayList<float[]> gyrSamples) {
        Object[] args = {accSamples, gyrSamples};
        ChangeQuickRedirect changeQuickRedirect = MotionStateRecognizer.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 7845380)) {
            return ((Double) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 7845380)).doubleValue();
        }
        // The mean acceleration direction, scaled to local_gravity, serves as the gravity estimate
        // that each sample's residual is measured against; a zero mean gives norm 0, and the
        // residuals become infinite or NaN.
        double[] residual = new double[3];
        float[] mean = MathOperation.mean(accSamples, window_size, 3);
        double norm = MathOperation.norm(mean, 3);
        double sum = 0.0d;
        // Samples are paired by their position in each window, not by timestamp.
        for (int i = 0; i < window_size; i++) {
            for (int k = 0; k < 3; k++) {
                residual[k] = ((double) accSamples.get(i)[k]) - ((local_gravity * ((double) mean[k])) / norm);
            }
            for (int k = 0; k < 3; k++) {
                sum += ((residual[k] * residual[k]) / sigma_accelerator_2) + (((double) (gyrSamples.get(i)[k] * gyrSamples.get(i)[k])) / sigma_gyroscope_2);
            }
        }
        // Example: with window_size 2 and a summed energy of 120000, the result is 60000, which
        // getMotionState maps to index 1.
        return sum / ((double) window_size);
    }
}
