/*
 * Wraps native card recognition routines for Java callers. cardOcrSafety loads the CardOcr
 * library, then calls cardOcr, and turns any Throwable into a result of 0. Before the constructor
 * and cardOcrSafety run their own code, they ask PatchProxy whether to dispatch elsewhere.
 */
package com.meituan.android.indentifycard;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BankCardOcr {
    /**
     * Passed to every PatchProxy check; when a check reports support, the dispatched call runs in
     * place of the method's own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public BankCardOcr() {
        if (PatchProxy.isSupportConstructor(new Object[0], this, changeQuickRedirect, false, "c7c627dbc87233fea5545888cc74e449", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c7c627dbc87233fea5545888cc74e449", new Class[0], Void.TYPE);
        }
    }

    /**
     * The other native methods rely on the library already being loaded, and within this class
     * only cardOcrSafety loads it.
     */
    public native int cardOcr(int width, int height, int[] pixels, int[] output1, int[] output2, int[] output3);

    public native int cardOcrProb(int width, int height, int[] pixels, int[] output1, int[] output2, int[] output3, float[] probabilities);

    public native boolean downSize(int width, int height, int[] pixels, int targetWidth, int targetHeight, int[] output);

    public native boolean isFocus(int width, int height, int[] pixels, float threshold);

    public int cardOcrSafety(int width, int height, int[] pixels, int[] output1, int[] output2, int[] output3) {
        // If supported, the dispatched Integer is unboxed and returned, skipping library loading
        // and native recognition entirely.
        if (PatchProxy.isSupport(new Object[]{new Integer(width), new Integer(height), pixels, output1, output2, output3}, this, changeQuickRedirect, false, "a14fd934cdb89816a1cbf0cbb2655de7", new Class[]{Integer.TYPE, Integer.TYPE, int[].class, int[].class, int[].class, int[].class}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{new Integer(width), new Integer(height), pixels, output1, output2, output3}, this, changeQuickRedirect, false, "a14fd934cdb89816a1cbf0cbb2655de7", new Class[]{Integer.TYPE, Integer.TYPE, int[].class, int[].class, int[].class, int[].class}, Integer.TYPE)).intValue();
        }
        try {
            // Runs on every call; the JVM ignores repeat loads of the same library name.
            System.loadLibrary("CardOcr");
            return cardOcr(width, height, pixels, output1, output2, output3);
        } catch (Throwable ignored) {
            // Missing library or native failure yields 0
            return 0;
        }
    }
}
