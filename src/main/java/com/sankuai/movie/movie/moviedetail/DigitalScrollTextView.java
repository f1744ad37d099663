/*
 * TextView that counts a number up from zero to a target and shows it between a prefix and a
 * postfix. setNumber stores the duration and postfix, then animateValue records the start value
 * ("0") and the target. compareValues decides whether to animate and, as a side effect, sets
 * integerMode. When the target is at least zero, a ValueAnimator drives DecimalEvaluator over
 * BigDecimal values and format2 formats each frame; otherwise the target string is shown at once.
 * The animate flag picks grouping separators in the format; it does not decide whether the
 * animation runs.
 */
package com.sankuai.movie.movie.moviedetail;

import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.appcompat.widget.AppCompatTextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.DecimalFormat;

public class DigitalScrollTextView extends AppCompatTextView {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Start value of the current count; animateValue always sets it to "0".
     */
    public String currentValue;
    public long duration;
    public String prefixString;
    public String postfixString;
    /**
     * Target string from the last setNumber; startAnimation parses it again as a BigDecimal.
     */
    public String targetValue;
    /**
     * Recomputed by compareValues on every setValue: true only when both the start and the target
     * parse as BigInteger, and it selects the "###" format in format2.
     */
    public boolean integerMode;

    public DigitalScrollTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, defStyleAttr}, this, changeQuickRedirect, 1141064)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, defStyleAttr}, this, changeQuickRedirect, 1141064);
            return;
        }
        // Defaults are set only on the unpatched path: a 2000 ms duration and empty prefix and
        // postfix.
        currentValue = "0";
        duration = 2000L;
        prefixString = "";
        postfixString = "";
        integerMode = false;
    }

    public DigitalScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 12623837)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 12623837);
            return;
        }
        currentValue = "0";
        duration = 2000L;
        prefixString = "";
        postfixString = "";
        integerMode = false;
    }

    public DigitalScrollTextView(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 1574865)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 1574865);
            return;
        }
        currentValue = "0";
        duration = 2000L;
        prefixString = "";
        postfixString = "";
        integerMode = false;
    }

    public void setDuration(long duration) {
        if (PatchProxy.isSupport(new Object[]{duration}, this, changeQuickRedirect, 2334390)) {
            PatchProxy.accessDispatch(new Object[]{duration}, this, changeQuickRedirect, 2334390);
            return;
        }
        this.duration = duration;
    }

    public final void setNumber(String number, String unit, int durationMs, boolean animate) {
        if (PatchProxy.isSupport(new Object[]{number, unit, durationMs, (byte) (animate ? 1 : 0)}, this, changeQuickRedirect, 13542953)) {
            PatchProxy.accessDispatch(new Object[]{number, unit, durationMs, (byte) (animate ? 1 : 0)}, this, changeQuickRedirect, 13542953);
            return;
        }
        // The int duration is widened to long for the animator.
        setDuration(durationMs);
        setPostfixString(unit);
        setValue(number, animate);
    }

    // 设置数字，从 0 开始
    private void setValue(String aValue, boolean animate) {
        if (PatchProxy.isSupport(new Object[]{aValue, (byte) (animate ? 1 : 0)}, this, changeQuickRedirect, 4595534)) {
            PatchProxy.accessDispatch(new Object[]{aValue, (byte) (animate ? 1 : 0)}, this, changeQuickRedirect, 4595534);
            return;
        }
        // Always starts from "0", so each call restarts the count instead of continuing from the
        // value on screen.
        animateValue("0", aValue, animate);
    }

    private void animateValue(String newValue, String aValue, boolean animate) {
        if (PatchProxy.isSupport(new Object[]{newValue, aValue, (byte) (animate ? 1 : 0)}, this, changeQuickRedirect, 14307934)) {
            PatchProxy.accessDispatch(new Object[]{newValue, aValue, (byte) (animate ? 1 : 0)}, this, changeQuickRedirect, 14307934);
            return;
        }
        currentValue = newValue;
        targetValue = aValue;
        // e.g. target "12.5" against start "0" gives 12.5 >= 0, so it animates; a negative or
        // unparseable target is shown immediately.
        final boolean result = compareValues(currentValue, aValue);
        if (result) {
            startAnimation(animate);
        } else {
            // Shows the target string exactly as given, e.g. "-3" or "abc", with the prefix and
            // postfix around it.
            setText(String.format("%s%s%s", prefixString, aValue, postfixString));
        }
    }

    public void setPrefixString(String s) {
        prefixString = s;
    }

    public void setPostfixString(String s) {
        postfixString = s;
    }

    private void startAnimation(final boolean needSeparate) {
        if (PatchProxy.isSupport(new Object[]{(byte) (needSeparate ? 1 : 0)}, this, changeQuickRedirect, 1427726)) {
            PatchProxy.accessDispatch(new Object[]{(byte) (needSeparate ? 1 : 0)}, this, changeQuickRedirect, 1427726);
            return;
        }
        // Both strings already passed BigDecimal parsing in compareValues, which is the only way
        // this method is reached.
        ValueAnimator animator = ValueAnimator.ofObject(new DecimalEvaluator(), new BigDecimal(currentValue), new BigDecimal(targetValue));
        animator.setDuration(duration);
        // The interpolator reshapes the time fraction (slow start and slow end) before
        // DecimalEvaluator turns it into a value.
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public final void onAnimationUpdate(ValueAnimator animation) {
                BigDecimal number = (BigDecimal) animation.getAnimatedValue();
                // The last frame is formatted too, so a target of "1234.5" with needSeparate true
                // ends on "1,234" (DecimalFormat rounds half-even), not on the raw string.
                setText(String.format("%s%s%s", prefixString, format2(number, needSeparate), postfixString));
            }
        });
        animator.start();
    }

    private String format2(BigDecimal number, boolean needSeparate) {
        if (PatchProxy.isSupport(new Object[]{number, (byte) (needSeparate ? 1 : 0)}, this, changeQuickRedirect, 3992560)) {
            return (String) PatchProxy.accessDispatch(new Object[]{number, (byte) (needSeparate ? 1 : 0)}, this, changeQuickRedirect, 3992560);
        }
        // needSeparate comes first: "#,###" groups thousands with no decimals; otherwise
        // integerMode gives "###" with no decimals; otherwise "0.0" keeps one decimal, e.g. 8.25
        // shows "8.2" and 0.04 shows "0.0".
        String format = needSeparate ? "#,###" : integerMode ? "###" : "0.0";
        return new DecimalFormat(format).format(number);
    }

    private boolean compareValues(String l, String r) {
        if (PatchProxy.isSupport(new Object[]{l, r}, this, changeQuickRedirect, 7443361)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{l, r}, this, changeQuickRedirect, 7443361);
        }
        try {
            // Parsing into BigInteger only tests whether both values are integers; "12.5" throws,
            // which sets integerMode false and prints the stack trace.
            BigInteger lI = new BigInteger(l);
            BigInteger rI = new BigInteger(r);
            integerMode = true;
        } catch (Exception e) {
            integerMode = false;
            e.printStackTrace();
        }
        try {
            // Returns true when target >= start; if either value fails to parse, it returns false
            // and the text is set without animating.
            BigDecimal bdA = new BigDecimal(l);
            BigDecimal bdB = new BigDecimal(r);
            return bdB.compareTo(bdA) >= 0;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 计算类型
     */
    static final class DecimalEvaluator implements TypeEvaluator {
        /**
         * Linear interpolation start + (end - start) * fraction in BigDecimal; the fraction enters
         * through Float.toString as its short decimal text, e.g. fraction 0.5 from 0 to 1200 gives
         * 600.0.
         */
        @Override
        public final Object evaluate(float fraction, Object a, Object b) {
            if (PatchProxy.isSupport(new Object[]{fraction, a, b}, this, changeQuickRedirect, 13808891)) {
                return PatchProxy.accessDispatch(new Object[]{fraction, a, b}, this, changeQuickRedirect, 13808891);
            }
            BigDecimal startBig = (BigDecimal) a;
            BigDecimal endBig = (BigDecimal) b;

            BigDecimal subtract = endBig.subtract(startBig);
            BigDecimal bFraction = new BigDecimal(Float.toString(fraction));
            BigDecimal multiply = subtract.multiply(bFraction);
            return multiply.add(startBig);
        }

        public static ChangeQuickRedirect changeQuickRedirect;
    }
}
