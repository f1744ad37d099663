/*
 * Stateless interpolator shared through INSTANCE that returns VerificationFrameView.interpolate
 * for each animation fraction.
 */
package com.meituan.passport.view;

import android.view.animation.Interpolator;

public final class VerificationInterpolator implements Interpolator {
    public static final VerificationInterpolator INSTANCE = new VerificationInterpolator();

    @Override
    public final float getInterpolation(float input) {
        return VerificationFrameView.interpolate(input);
    }
}
