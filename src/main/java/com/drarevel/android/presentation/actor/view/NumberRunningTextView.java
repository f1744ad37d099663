/*
 * Shows a number in a text view by counting up to it. setNumberText passes the target string and a
 * mode to animateText, which parses the string as a BigDecimal and runs a one-second
 * ValueAnimator. BigDecimalEvaluator steps the value from currentValue to that target, and each
 * frame is formatted with the two-decimal or the whole-number pattern. currentValue is the shared
 * starting point: the constructor sets it to zero, and setValueForAnimateStart replaces it before
 * the next call. Most methods first ask PatchProxy.isSupport whether a redirect is installed in
 * changeQuickRedirect; if so, they hand the call to PatchProxy.accessDispatch instead of running
 * their own body.
 */
package com.drarevel.android.presentation.actor.view;

import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class NumberRunningTextView extends AppCompatTextView {
    /**
     * Mode values compared in animateText: MODE_INTEGER selects integerFormat, MODE_DECIMAL
     * selects decimalFormat, and any other value also falls back to decimalFormat.
     */
    public static int MODE_INTEGER = 1;
    public static int MODE_DECIMAL = 2;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The "0.00" pattern always prints two fraction digits, so 12.5 shows as "12.50".
     */
    public DecimalFormat decimalFormat;
    /**
     * The "0" pattern drops the fraction, so an animated value of 6.25 shows as "6".
     */
    public DecimalFormat integerFormat;
    //动画的初始值
    public BigDecimal currentValue;
    /**
     * Kept so that a new animateText call can cancel an animation that is still running; otherwise
     * two listeners would both write text.
     */
    private ValueAnimator runningAnimator;

    public NumberRunningTextView(Context context) {
        // Delegates first, so the formats and currentValue are set by the two-argument constructor
        // before the redirect check.
        this(context, null);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1d04b0453b4d215b13e59158a50267c8", 4611686018427387904L)) {
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1d04b0453b4d215b13e59158a50267c8");
    }

    public NumberRunningTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "335cb64d297538b757dfa8ea36786cc4", 4611686018427387904L)) {
            this.decimalFormat = new DecimalFormat("0.00");
            this.integerFormat = new DecimalFormat("0");
            this.currentValue = new BigDecimal(0);
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "335cb64d297538b757dfa8ea36786cc4");
    }

    public final void setNumberText(String str, int i) {
        Object[] objArr = {str, new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "907cdb1a4c54bf253ec068000480a088", 4611686018427387904L)) {
            animateText(str, i);
        } else {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "907cdb1a4c54bf253ec068000480a088");
        }
    }

    /**
     * Takes an int, so the start point is always a whole number. It must be called before
     * setNumberText, because the animator reads currentValue when it is built.
     */
    public void setValueForAnimateStart(int i) {
        Object[] objArr = {new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "bfd5ef19b4a7ec4e7631eef6321e8b6d", 4611686018427387904L)) {
            this.currentValue = new BigDecimal(i);
        } else {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "bfd5ef19b4a7ec4e7631eef6321e8b6d");
        }
    }

    private void animateText(String str, int i) {
        Object[] objArr = {str, new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6225513d8cd50aef058cc5e30597dbdc", 4611686018427387904L)) {
            DecimalFormat decimalFormat2 = this.decimalFormat;
            if (i == MODE_INTEGER) {
                decimalFormat2 = this.integerFormat;
            } else if (i == MODE_DECIMAL) {
                decimalFormat2 = this.decimalFormat;
            }
            // Cancelling stops the old update listener from overwriting the new value.
            if (this.runningAnimator != null) {
                this.runningAnimator.cancel();
                this.runningAnimator = null;
            }
            try {
                // A non-numeric str throws NumberFormatException here; the catch below shows the
                // string as given, without animation.
                BigDecimal bigDecimal = new BigDecimal(str);
                // Zero and negative targets such as "0" or "-3" are shown directly, with no
                // count-up and no formatting.
                if (bigDecimal.floatValue() <= 0.0f) {
                    setText(str);
                    return;
                }
                ValueAnimator ofObject = ValueAnimator.ofObject(new BigDecimalEvaluator(), this.currentValue, bigDecimal);
                ofObject.setDuration(1000L);
                // Copied to a final local so that the anonymous listener can capture the chosen
                // format.
                final DecimalFormat decimalFormat3 = decimalFormat2;
                ofObject.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
                        Object[] objArr = {valueAnimator};
                        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8ff19ed72566b8293b4fa21789fae124", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "8ff19ed72566b8293b4fa21789fae124");
                            return;
                        }
                        // Each frame goes through toString and Double so that DecimalFormat can
                        // print it. For example, an animated value of 6.25 gives "6.25" in decimal
                        // mode and "6" in integer mode.
                        String format = decimalFormat3.format(Double.parseDouble(((BigDecimal) valueAnimator.getAnimatedValue()).toString()));
                        NumberRunningTextView.this.setText(format);
                    }
                });
                this.runningAnimator = ofObject;
                ofObject.start();
            } catch (Exception e) {
                e.printStackTrace();
                setText(str);
            }
        } else {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6225513d8cd50aef058cc5e30597dbdc");
        }
    }

    static final class BigDecimalEvaluator implements TypeEvaluator {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override // android.animation.TypeEvaluator
        public final Object evaluate(float f, Object obj, Object obj2) {
            return interpolate(f, (BigDecimal) obj, (BigDecimal) obj2);
        }

        public BigDecimalEvaluator() {
        }

        private BigDecimal interpolate(float f, BigDecimal bigDecimal, BigDecimal bigDecimal2) {
            Object[] objArr = {new Float(f), bigDecimal, bigDecimal2};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            // Linear step start + (end - start) * f. With start 10, end 20 and f 0.25, the result
            // is 10 + 10 * 0.25 = 12.5. new BigDecimal((double) f) keeps the float's exact binary
            // expansion, so results can carry many digits until they are formatted.
            return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "280902d2e3b28e0963a53b4110c21915", 4611686018427387904L) ? (BigDecimal) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "280902d2e3b28e0963a53b4110c21915") : bigDecimal2.subtract(bigDecimal).multiply(new BigDecimal((double) f)).add(bigDecimal);
        }
    }
}
