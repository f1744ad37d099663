package com.meituan.android.indentifycard;

/**
 * Finds a bank card in a camera frame (NV21) through the card recognizer's native library: whether
 * the frame is sharp enough, the card cut out of it as ARGB pixels, and the card image cleared
 * below its number strip. Where the library is absent no frame is sharp and no card is found.
 */
public class ExtractBankCard {

    public native boolean isClear(byte[] frame, int width, int height);

    public native int extractBankCard(byte[] frame, int width, int height, int[] card, int left, int top);

    public native int getLegalImage(int width, int height, int[] card, int bottom);

    public boolean isClearSafety(byte[] frame, int width, int height) {
        try {
            return BankCard.LOADED && isClear(frame, width, height);
        } catch (Throwable ignored) {
            return false;
        }
    }

    /** 1 when a card was found and cut out into card; 0 otherwise. */
    public int extractBankCardSafety(byte[] frame, int width, int height, int[] card, int left, int top) {
        try {
            return BankCard.LOADED ? extractBankCard(frame, width, height, card, left, top) : 0;
        } catch (Throwable ignored) {
            return 0;
        }
    }

    public int getLegalImageSafety(int width, int height, int[] card, int bottom) {
        try {
            return BankCard.LOADED ? getLegalImage(width, height, card, bottom) : 0;
        } catch (Throwable ignored) {
            return 0;
        }
    }
}
