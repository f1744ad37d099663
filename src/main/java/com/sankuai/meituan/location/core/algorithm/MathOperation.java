/*
 * Static helpers on float vectors: a component-wise mean over a list of samples and a Euclidean
 * length over a prefix of one vector.
 */
package com.sankuai.meituan.location.core.algorithm;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;

public class MathOperation {
    public static ChangeQuickRedirect changeQuickRedirect;

    // Component-wise mean of the first `count` vectors, each with `dims` components
    public static float[] mean(ArrayList<float[]> samples, int count, int dims) {
        Object[] args = {samples, Integer.valueOf(count), Integer.valueOf(dims)};
        ChangeQuickRedirect changeQuickRedirect = MathOperation.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 3890032)) {
            return (float[]) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 3890032);
        }
        // Each sample is divided by count before being added, so the sum never grows to count
        // times the mean; for {2,4} and {4,8} with count 2 the result is {1+2, 2+4} = {3,6}. With
        // count 0 the loop does not run and all components stay 0. The list must hold at least
        // count samples, each with at least dims components.
        float[] result = new float[dims];
        for (int row = 0; row < count; row++) {
            for (int col = 0; col < dims; col++) {
                result[col] = result[col] + (samples.get(row)[col] / ((float) count));
            }
        }
        return result;
    }

    // Euclidean norm of the first `length` components
    public static double norm(float[] vector, int length) {
        Object[] args = {vector, Integer.valueOf(length)};
        ChangeQuickRedirect changeQuickRedirect = MathOperation.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 9198791)) {
            return ((Double) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 9198791)).doubleValue();
        }
        double sum = 0.0d;
        for (int i = 0; i < length; i++) {
            // The square is computed in float and then widened; for {3,4} with length 2 the sum is
            // 25 and the result is 5, and length 0 gives 0.
            sum += (double) (vector[i] * vector[i]);
        }
        return Math.sqrt(sum);
    }
}
