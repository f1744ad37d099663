/*
 * Blends two colour strings into one packed ARGB int for a fraction f, using a shared
 * ArgbEvaluator. getInstance hands out one lazily created instance through a holder class.
 * Building that instance is what assigns the static evaluator, so interpolateColor always runs
 * after it is set.
 */
package com.drarevel.android.adx.click;

import android.animation.ArgbEvaluator;
import android.graphics.Color;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ColorInterpolator {
    public static ArgbEvaluator evaluator;
    public static transient ChangeQuickRedirect changeQuickRedirect;

    private ColorInterpolator() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2545944)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2545944);
        } else {
            evaluator = new ArgbEvaluator();
        }
    }

    public static ColorInterpolator getInstance() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 4462363) ? (ColorInterpolator) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 4462363) : InstanceHolder.getInstance();
    }

    /**
     * f of 0 yields str's colour and 1 yields str2's; Color.parseColor accepts forms like #RRGGBB
     * or #AARRGGBB and throws IllegalArgumentException for an unknown colour.
     */
    public final int interpolateColor(float f, String str, String str2) {
        Object[] objArr = {new Float(f), str, str2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7279071) ? ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7279071)).intValue() : ((Integer) evaluator.evaluate(f, Integer.valueOf(Color.parseColor(str)), Integer.valueOf(Color.parseColor(str2)))).intValue();
    }

    /**
     * The JVM initializes InstanceHolder, and so builds INSTANCE, on the first getInstance call;
     * class initialization keeps that creation thread-safe.
     */
    static final class InstanceHolder {
        public static transient ChangeQuickRedirect changeQuickRedirect;
        public static final ColorInterpolator INSTANCE = new ColorInterpolator();

        InstanceHolder() {
        }

        public static ColorInterpolator getInstance() {
            return INSTANCE;
        }
    }
}
