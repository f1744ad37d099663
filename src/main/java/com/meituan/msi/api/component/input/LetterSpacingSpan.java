/*
 * Sets letter spacing on the paint for both measuring and drawing, so the measured width matches
 * what is drawn.
 */
package com.meituan.msi.api.component.input;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public final class LetterSpacingSpan extends MetricAffectingSpan {
    public float letterSpacing;

    private LetterSpacingSpan(float letterSpacing) {
        this.letterSpacing = letterSpacing;
    }

    @Override
    public final void updateDrawState(TextPaint p) {
        applyLetterSpacing(p);
    }

    @Override
    public final void updateMeasureState(TextPaint p) {
        applyLetterSpacing(p);
    }

    private void applyLetterSpacing(TextPaint p) {
        if (!Float.isNaN(letterSpacing)) {
            p.setLetterSpacing(letterSpacing);
        }
    }

    /**
     * Divides ratio by fontSize to get the em value setLetterSpacing takes: ratio 2 at fontSize 16
     * gives 0.125. Zero over zero gives NaN, which applyLetterSpacing skips.
     */
    public static LetterSpacingSpan fromRatio(float ratio, float fontSize) {
        return new LetterSpacingSpan(ratio / fontSize);
    }

}
