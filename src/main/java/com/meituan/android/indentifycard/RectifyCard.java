package com.meituan.android.indentifycard;

/**
 * Finds a bank card in a camera frame (NV21) and straightens it, through the card recognizer's
 * native library: the card's corners in the frame (mX0..mY1), the straightened card's pixels
 * (mData, mWidth by mHeight) and the frame's sharpness (nGradThres), with counts of the frames
 * where a card was and was not found. Where the library is absent no card is ever found.
 */
public class RectifyCard {
    public int mX0;
    public int mX1;
    public int mY0;
    public int mY1;
    public int mWidth;
    public int mHeight;
    public int[] mData;
    public int nGradThres;
    public int nThres;
    public int nDetectFail0;
    public int nDetectFail;
    public int nDetectSuccess;

    /**
     * True when a card was found in the frame; rectify also straightens it into mData.
     */
    public boolean RectifyCard(int width, int height, byte[] frame, boolean rectify) {
        return BankCard.LOADED && rectifyCard(width, height, frame, rectify);
    }

    private native boolean rectifyCard(int width, int height, byte[] frame, boolean rectify);
}
