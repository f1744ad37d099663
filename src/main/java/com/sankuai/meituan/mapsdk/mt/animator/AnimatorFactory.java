/*
 * Maps an Animation's type to the Animator that plays it on a given target. Alpha, scale,
 * translate, rotate and set cast the target to IMarker, EMERGE casts it to IPolyline and FRAME
 * casts it to IPictorial, so the caller must pass a target that matches the type. SetAnimator
 * calls back into create for each child, so sets can nest.
 */
package com.sankuai.meituan.mapsdk.mt.animator;

import android.animation.Animator;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.maps.interfaces.IMarker;
import com.sankuai.meituan.mapsdk.maps.interfaces.IPictorial;
import com.sankuai.meituan.mapsdk.maps.interfaces.IPolyline;
import com.sankuai.meituan.mapsdk.maps.model.animation.Animation;
import com.sankuai.meituan.mapsdk.maps.model.animation.EmergeAnimation;
import com.sankuai.meituan.mapsdk.maps.model.animation.FrameAnimation;

/**
 * 描述: animation 动画体生成工厂
 */
public final class AnimatorFactory {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns an animator that has not been started, so the caller must start it. A type with no
     * case returns null, and a target of the wrong kind throws ClassCastException at the cast.
     */
    public static Animator create(Object target, Animation animation) {
        if (PatchProxy.isSupport(new Object[]{target, animation}, null, AnimatorFactory.changeQuickRedirect, 11693057)) {
            return (Animator) PatchProxy.accessDispatch(new Object[]{target, animation}, null, AnimatorFactory.changeQuickRedirect, 11693057);
        }

        switch (animation.getType()) {
            case ALPHA:
                return new AlphaAnimator((IMarker) target, animation);
            case SCALE:
                return new ScaleAnimator((IMarker) target, animation);
            case TRANSLATE:
                return new TranslateAnimator((IMarker) target, animation);
            case ROTATE:
                return new RotateAnimator((IMarker) target, animation);
            case SET:
                return new SetAnimator((IMarker) target, animation);
            case EMERGE:
                // EMERGE and FRAME animators extend ValueAnimator directly rather than the marker
                // base class, so they take the concrete animation subtype here.
                return new PolylineEmergeAnimator((IPolyline) target, (EmergeAnimation) animation);
            case FRAME:
                return new FrameAnimator((IPictorial) target, (FrameAnimation) animation);
            default:
                return null;
        }
    }
}
