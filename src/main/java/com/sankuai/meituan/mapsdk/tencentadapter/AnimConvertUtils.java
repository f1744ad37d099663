/*
 * Converts the map SDK's own animation models into the matching Tencent map animation objects.
 * toTencentAnimation is the one public entry point: it dispatches on the animation's type to a
 * builder for that kind. Each builder constructs the Tencent object from the kind's own fields,
 * then copies duration, interpolator and listener through setCommonParam. Animation sets call back
 * into toTencentAnimation for each child, so nested sets convert at any depth. Every method first
 * asks PatchProxy whether a replacement is registered for its numeric id on changeQuickRedirect;
 * if so, the call and its result go to accessDispatch and the body is skipped.
 */
package com.sankuai.meituan.mapsdk.tencentadapter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.maps.model.animation.AlphaAnimation;
import com.sankuai.meituan.mapsdk.maps.model.animation.AnimationSet;
import com.sankuai.meituan.mapsdk.maps.model.animation.EmergeAnimation;
import com.sankuai.meituan.mapsdk.maps.model.animation.RotateAnimation;
import com.sankuai.meituan.mapsdk.maps.model.animation.ScaleAnimation;
import com.sankuai.meituan.mapsdk.maps.model.animation.TranslateAnimation;
import com.tencent.tencentmap.mapsdk.maps.model.Animation;
import com.tencent.tencentmap.mapsdk.maps.model.AnimationListener;
import com.tencent.tencentmap.mapsdk.maps.model.BaseAnimation;

import java.util.List;

public final class AnimConvertUtils {

    public static Animation toTencentAnimation(final com.sankuai.meituan.mapsdk.maps.model.animation.Animation sankAnimation) {
        if (PatchProxy.isSupport(new Object[]{sankAnimation}, null, changeQuickRedirect, 6057359)) {
            return (Animation) PatchProxy.accessDispatch(new Object[]{sankAnimation}, null, changeQuickRedirect, 6057359);
        }

        // Null input yields null rather than throwing, so callers must accept a null Tencent
        // animation.
        if (sankAnimation == null) {
            return null;
        }
        final BaseAnimation animation;
        // Each cast below relies on getType() agreeing with the object's concrete class, and a
        // mismatch throws ClassCastException. Any type not listed falls to default and converts to
        // null.
        switch (sankAnimation.getType()) {
            case ALPHA:
                animation = toTencentAlphaAnimation((AlphaAnimation) sankAnimation);
                break;
            case ROTATE:
                animation = toTencentRotateAnimation((RotateAnimation) sankAnimation);
                break;
            case SCALE:
                animation = toTencentScaleAnimation((ScaleAnimation) sankAnimation);
                break;
            case TRANSLATE:
                animation = toTencentTranslateAnimation((TranslateAnimation) sankAnimation);
                break;
            case EMERGE:
                animation = toTencentEmergeAnimation((EmergeAnimation) sankAnimation);
                break;
            case SET:
                animation = toTencentAnimationSet((AnimationSet) sankAnimation);
                break;
            default:
                animation = null;
                break;
        }
        return animation;

    }

    private static com.tencent.tencentmap.mapsdk.maps.model.AnimationSet toTencentAnimationSet(final AnimationSet sankAnimation) {
        if (PatchProxy.isSupport(new Object[]{sankAnimation}, null, changeQuickRedirect, 1399004)) {
            return (com.tencent.tencentmap.mapsdk.maps.model.AnimationSet) PatchProxy.accessDispatch(new Object[]{sankAnimation}, null, changeQuickRedirect, 1399004);
        }

        if (sankAnimation == null) {
            return null;
        }
        // The share-interpolator setting is passed straight to the Tencent set's constructor.
        com.tencent.tencentmap.mapsdk.maps.model.AnimationSet tencentSet = new com.tencent.tencentmap.mapsdk.maps.model.AnimationSet(sankAnimation.isShareInterpolator());
        // Holds the longest child duration, which becomes the set's duration unless flag bit 2 is
        // set. It stays 0 when the list is null or empty.
        long maxduration = 0;
        int flag = sankAnimation.getFlag();
        List<com.sankuai.meituan.mapsdk.maps.model.animation.Animation> animationList = sankAnimation.getAnimationList();
        if (animationList != null) {
            for (com.sankuai.meituan.mapsdk.maps.model.animation.Animation animation : animationList) {
                // Each child goes through the public dispatcher, so a child that is itself a set
                // is converted recursively with its own flag and duration.
                Animation tencentAnimation = toTencentAnimation(animation);
                // flag bit 1: children use the set's interpolator
                if ((flag & 1) == 1) {
                    tencentAnimation.setInterpolator(sankAnimation.getInterpolator());
                }
                tencentSet.addAnimation(tencentAnimation);
                // The maximum is taken from the source children's durations. For example, children
                // of 300 and 500 leave maxduration at 500.
                if (animation.getDuration() > maxduration) {
                    maxduration = animation.getDuration();
                }
            }
        }
        // The set always receives its own interpolator; flag bit 1 only decides whether the
        // children also receive it.
        tencentSet.setInterpolator(sankAnimation.getInterpolator());
        // flag bit 2: use the set's own duration instead of the longest child duration
        if ((flag & 2) == 2) {
            // Example: flag 3 has both bits set, so the children take the set's interpolator and
            // the set keeps its own duration. Flag 1 shares the interpolator but gives the set the
            // longest child duration.
            tencentSet.setDuration(sankAnimation.getDuration());
        } else {
            tencentSet.setDuration(maxduration);
        }
        // Sets do not pass through setCommonParam, so the listener is bridged here with an adapter
        // that forwards start and end to the source listener.
        final com.sankuai.meituan.mapsdk.maps.model.animation.Animation.AnimationListener listener = sankAnimation.getAnimationListener();
        if (listener != null) {
            tencentSet.setAnimationListener(new AnimationListener() {
                @Override
                public void onAnimationStart() {
                    listener.onAnimationStart();
                }

                @Override
                public void onAnimationEnd() {
                    listener.onAnimationEnd();
                }
            });
        }
        return tencentSet;
    }

    private static com.tencent.tencentmap.mapsdk.maps.model.AlphaAnimation toTencentAlphaAnimation(final AlphaAnimation sankAnimation) {
        if (PatchProxy.isSupport(new Object[]{sankAnimation}, null, changeQuickRedirect, 16614227)) {
            return (com.tencent.tencentmap.mapsdk.maps.model.AlphaAnimation) PatchProxy.accessDispatch(new Object[]{sankAnimation}, null, changeQuickRedirect, 16614227);
        }

        if (sankAnimation == null) {
            return null;
        }
        // The alpha animation takes the from and to alpha values directly; the common settings are
        // copied afterwards.
        com.tencent.tencentmap.mapsdk.maps.model.AlphaAnimation tencentAnimation = new com.tencent.tencentmap.mapsdk.maps.model.AlphaAnimation(sankAnimation.getFromAlpha(), sankAnimation.getToAlpha());
        setCommonParam(sankAnimation, tencentAnimation);
        return tencentAnimation;
    }

    private static com.tencent.tencentmap.mapsdk.maps.model.RotateAnimation toTencentRotateAnimation(final RotateAnimation sankAnimation) {
        if (PatchProxy.isSupport(new Object[]{sankAnimation}, null, changeQuickRedirect, 4374250)) {
            return (com.tencent.tencentmap.mapsdk.maps.model.RotateAnimation) PatchProxy.accessDispatch(new Object[]{sankAnimation}, null, changeQuickRedirect, 4374250);
        }

        if (sankAnimation == null) {
            return null;
        }
        // Rotation copies the from and to degrees and the three pivot coordinates, in the order
        // the constructor receives them.
        com.tencent.tencentmap.mapsdk.maps.model.RotateAnimation tencentAnimation = new com.tencent.tencentmap.mapsdk.maps.model.RotateAnimation(
                sankAnimation.getFromdegree(), sankAnimation.getTodegree(),
                sankAnimation.getPivotx(), sankAnimation.getPivoty(), sankAnimation.getPivotz());
        setCommonParam(sankAnimation, tencentAnimation);
        return tencentAnimation;
    }

    private static com.tencent.tencentmap.mapsdk.maps.model.ScaleAnimation toTencentScaleAnimation(final ScaleAnimation sankAnimation) {
        if (PatchProxy.isSupport(new Object[]{sankAnimation}, null, changeQuickRedirect, 16617110)) {
            return (com.tencent.tencentmap.mapsdk.maps.model.ScaleAnimation) PatchProxy.accessDispatch(new Object[]{sankAnimation}, null, changeQuickRedirect, 16617110);
        }

        if (sankAnimation == null) {
            return null;
        }
        // Scale arguments are interleaved as fromX, toX, fromY, toY.
        com.tencent.tencentmap.mapsdk.maps.model.ScaleAnimation tencentAnimation = new com.tencent.tencentmap.mapsdk.maps.model.ScaleAnimation(
                sankAnimation.getFromX(), sankAnimation.getToX(),
                sankAnimation.getFromY(), sankAnimation.getToY());
        setCommonParam(sankAnimation, tencentAnimation);
        return tencentAnimation;
    }

    private static com.tencent.tencentmap.mapsdk.maps.model.TranslateAnimation toTencentTranslateAnimation(final TranslateAnimation sankAnimation) {
        if (PatchProxy.isSupport(new Object[]{sankAnimation}, null, changeQuickRedirect, 8116340)) {
            return (com.tencent.tencentmap.mapsdk.maps.model.TranslateAnimation) PatchProxy.accessDispatch(new Object[]{sankAnimation}, null, changeQuickRedirect, 8116340);
        }

        if (sankAnimation == null) {
            return null;
        }
        // The target is a geographic position, converted to a Tencent LatLng by ConvertUtils
        // before construction.
        com.tencent.tencentmap.mapsdk.maps.model.TranslateAnimation tencentAnimation = new com.tencent.tencentmap.mapsdk.maps.model.TranslateAnimation(
                ConvertUtils.toTencentLatLng(sankAnimation.getTarget()));
        setCommonParam(sankAnimation, tencentAnimation);
        return tencentAnimation;
    }

    private static com.tencent.tencentmap.mapsdk.maps.model.EmergeAnimation toTencentEmergeAnimation(final EmergeAnimation sankAnimation) {
        if (PatchProxy.isSupport(new Object[]{sankAnimation}, null, changeQuickRedirect, 12581326)) {
            return (com.tencent.tencentmap.mapsdk.maps.model.EmergeAnimation) PatchProxy.accessDispatch(new Object[]{sankAnimation}, null, changeQuickRedirect, 12581326);
        }

        if (sankAnimation == null) {
            return null;
        }
        // Uses the same target conversion as the translate builder.
        com.tencent.tencentmap.mapsdk.maps.model.EmergeAnimation tencentAnimation = new com.tencent.tencentmap.mapsdk.maps.model.EmergeAnimation(
                ConvertUtils.toTencentLatLng(sankAnimation.getTarget()));
        setCommonParam(sankAnimation, tencentAnimation);
        return tencentAnimation;
    }

    /**
     * Copies duration and interpolator onto the Tencent animation and, when a listener exists,
     * wraps it in an adapter that forwards start and end. Every single-kind builder calls this
     * after construction, so whatever is added here applies to alpha, rotate, scale, translate and
     * emerge animations but not to sets. Unlike the other methods, the patch check is inverted:
     * the body runs only when no replacement is registered.
     */
    private static void setCommonParam(final com.sankuai.meituan.mapsdk.maps.model.animation.Animation sankAnimation, Animation tencentAnimation) {
        if (!PatchProxy.isSupport(new Object[]{sankAnimation, tencentAnimation}, null, changeQuickRedirect, 6333398)) {
            tencentAnimation.setDuration(sankAnimation.getDuration());
            tencentAnimation.setInterpolator(sankAnimation.getInterpolator());
            final com.sankuai.meituan.mapsdk.maps.model.animation.Animation.AnimationListener listener = sankAnimation.getAnimationListener();
            // With no listener, none is set and the Tencent animation keeps its default.
            if (listener != null) {
                tencentAnimation.setAnimationListener(new AnimationListener() {
                    @Override
                    public void onAnimationStart() {
                        listener.onAnimationStart();
                    }

                    @Override
                    public void onAnimationEnd() {
                        listener.onAnimationEnd();
                    }
                });
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{sankAnimation, tencentAnimation}, null, changeQuickRedirect, 6333398);
        }

    }


    /**
     * Redirect target consulted by every PatchProxy check in this class. It is static so the
     * static methods can read it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

}
