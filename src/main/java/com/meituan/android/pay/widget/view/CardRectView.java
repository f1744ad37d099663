package com.meituan.android.pay.widget.view;

/**
 * The digits read off a card and their places on it (left, top, right, bottom each): the number
 * they make, and the part of the card image around them.
 */
public class CardRectView {
    private static final int MAX_DIGITS = 24;
    public final int[] resultNumbers = new int[MAX_DIGITS];
    public final int[] resultRects = new int[MAX_DIGITS * 4];
    private int cropLeft;
    private int cropTop;
    private int cropRight;
    private int cropBottom;

    public CardRectView() {
        java.util.Arrays.fill(resultNumbers, -1);
    }

    public String getCardNumber() {
        StringBuilder number = new StringBuilder();
        for (int digit : resultNumbers) {
            if (digit < 0 || digit > 9) {
                break;
            }
            number.append(digit);
        }
        return number.toString();
    }

    /**
     * The digits' box, grown up and down by margin within an image of the given height.
     */
    public void updateCropArea(int imageHeight, int margin) {
        int digits = getCardNumber().length();
        if (digits == 0) {
            return;
        }
        cropLeft = resultRects[0];
        cropTop = resultRects[1];
        cropRight = resultRects[2];
        cropBottom = resultRects[3];
        for (int i = 1; i < digits; i++) {
            cropLeft = Math.min(cropLeft, resultRects[i * 4]);
            cropTop = Math.min(cropTop, resultRects[i * 4 + 1]);
            cropRight = Math.max(cropRight, resultRects[i * 4 + 2]);
            cropBottom = Math.max(cropBottom, resultRects[i * 4 + 3]);
        }
        cropTop = Math.max(0, cropTop - margin);
        cropBottom = Math.min(imageHeight, cropBottom + margin);
    }

    public int getCropLeft() {
        return cropLeft;
    }

    public int getCropTop() {
        return cropTop;
    }

    public int getCropWidth() {
        return Math.max(1, cropRight - cropLeft);
    }

    public int getCropHeight() {
        return Math.max(1, cropBottom - cropTop);
    }
}
