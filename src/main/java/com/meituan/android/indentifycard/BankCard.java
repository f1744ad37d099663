package com.meituan.android.indentifycard;

/**
 * Reads the number off a straightened bank card through the card recognizer's native library,
 * with the model data unpacked at the path given to CreateInstance: whether a card image is too
 * blurred to read, and the digits read with their places. mReady is set once the model is loaded;
 * nBlur and nProcess count the images found blurred and read.
 */
public class BankCard {
    static final boolean LOADED = load();

    public boolean mReady;
    public int nBlur;
    public int nProcess;

    private static boolean load() {
        try {
            System.loadLibrary("CardOcr");
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * Loads the model at the path; false when it, or the library, is missing.
     */
    public boolean CreateInstance(String dataPath) {
        return LOADED && createInstance(dataPath);
    }

    private native boolean createInstance(String dataPath);

    public native boolean BlurDetect(int width, int height, int[] pixels, int frameIndex);

    /**
     * Fills numbers with the digits read, -1 after the last, and rects with each digit's left,
     * top, right and bottom.
     */
    public native void RecognizeCard(int width, int height, int[] pixels, int[] numbers, int[] rects);
}
