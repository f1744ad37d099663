/*
 * Describes an animation that takes alpha from a start value to an end value, tagged ALPHA so
 * Animation consumers can tell its kind. The constructor keeps both values exactly as given, with
 * no clamping.
 */
package com.sankuai.meituan.mapsdk.maps.model.animation;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class AlphaAnimation extends Animation {
    public static ChangeQuickRedirect changeQuickRedirect;
    public float fromAlpha;
    public float toAlpha;

    public AlphaAnimation(float fromAlpha, float toAlpha) {
        Object[] args = {new Float(fromAlpha), new Float(toAlpha)};
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        // When a patch is registered for this constructor it runs instead, and this body never
        // sets the fields or the type.
        if (PatchProxy.isSupport(args, this, patchRedirect, 11523154)) {
            PatchProxy.accessDispatch(args, this, patchRedirect, 11523154);
            return;
        }
        this.fromAlpha = 0.0f;
        this.toAlpha = 1.0f;
        this.mType = Animation.AnimationType.ALPHA;
        this.fromAlpha = fromAlpha;
        this.toAlpha = toAlpha;
    }

    public float getFromAlpha() {
        return this.fromAlpha;
    }

    public float getToAlpha() {
        return this.toAlpha;
    }
}
