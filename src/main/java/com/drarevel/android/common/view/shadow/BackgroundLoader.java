/*
 * Loads a Drawable through Glide at the target view's measured size and sets the result as that
 * view's background, optionally with rounded corners. Each method adds a one-shot layout listener
 * that loads after the next layout, and also loads at once when the view already has a nonzero
 * measured width and height. A view that is already measured can therefore get two loads. Except
 * for the uniform radius-0 path, each result is applied only while the view's tag under
 * R.id.action_container still equals the given tag, so a late result for a view now bound to a
 * different tag is dropped. The uniform method center-crops, and for a nonzero radius it also
 * rounds; the per-corner method uses CornerRadiusTransformation, or no transform when all four
 * radii are 0.
 */
package com.drarevel.android.common.view.shadow;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.drarevel.android.common.view.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;

/**
 * Holds only static methods and keeps no state between calls.
 */
public final class BackgroundLoader {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     *
     * @param valueSource 加载原
     * @param value 加载目标控件
     * @param radius 圆角半径
     * @param tag 防乱序标记
     */
    public static void loadBackground(final View value, final Drawable valueSource, final float radius, final String tag) {
        if (PatchProxy.isSupport(new Object[]{value, valueSource, radius, tag}, null, changeQuickRedirect, 13326970)) {
            PatchProxy.accessDispatch(new Object[]{value, valueSource, radius, tag}, null, changeQuickRedirect, 13326970);
            return;
        }
        // An exact 0 radius skips rounding. Any other value is cast to int for
        // RoundedCornersTransformation, which throws when the cast gives 0 or less, for example
        // 0.5 or any negative radius.
        if (radius == 0.0f) {
            value.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override // android.view.View.OnLayoutChangeListener
                public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    // Removing the listener first makes it fire at most once, so each later layout
                    // does not start another load.
                    value.removeOnLayoutChangeListener(this);
                    // The measured size is read when the layout happens, so the override matches
                    // the laid-out view, and CenterCrop fills that size.
                    Glide.with(value.getContext()).load(valueSource).transform(new BitmapTransformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(value.getContext())}).override(value.getMeasuredWidth(), value.getMeasuredHeight()).into(new SimpleTarget() {
                        @Override // com.bumptech.glide.request.target.SimpleTarget
                        public final void onResourceReady(Object resource, GlideAnimation transition) {
                            applyBackground((GlideDrawable) resource, transition);
                        }

                        private void applyBackground(GlideDrawable resource, GlideAnimation<? super GlideDrawable> transition) {
                            // setBackground is used only above API level 16, and
                            // setBackgroundDrawable at 16 and below.
                            if (Build.VERSION.SDK_INT <= 16) {
                                value.setBackgroundDrawable(resource);
                            } else {
                                value.setBackground(resource);
                            }
                        }
                    });
                }
            });
            // The immediate load is skipped when either dimension is 0. In that case the
            // listener above loads after the first layout.
            if (value.getMeasuredWidth() == 0 || value.getMeasuredHeight() == 0) {
                return;
            }
            // The listener added above stays registered, so the next layout starts a second load
            // of the same drawable at the then-current size.
            Glide.with(value.getContext()).load(valueSource).transform(new BitmapTransformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(value.getContext())}).override(value.getMeasuredWidth(), value.getMeasuredHeight()).into(new SimpleTarget() {
                @Override // com.bumptech.glide.request.target.SimpleTarget
                public final void onResourceReady(Object resource, GlideAnimation transition) {
                    applyBackground((GlideDrawable) resource, transition);
                }

                private void applyBackground(GlideDrawable resource, GlideAnimation<? super GlideDrawable> transition) {
                    if (Build.VERSION.SDK_INT <= 16) {
                        value.setBackgroundDrawable(resource);
                    } else {
                        value.setBackground(resource);
                    }
                }
            });
            return;
        }
        // CenterCrop runs before RoundedCornersTransformation, so the corners are cut on the
        // already-cropped bitmap.
        value.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override // android.view.View.OnLayoutChangeListener
            public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                value.removeOnLayoutChangeListener(this);
                Glide.with(value.getContext()).load(valueSource).transform(new BitmapTransformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(value.getContext()), new RoundedCornersTransformation(value.getContext(), (int) radius)}).override(value.getMeasuredWidth(), value.getMeasuredHeight()).into(new SimpleTarget() {
                    @Override // com.bumptech.glide.request.target.SimpleTarget
                    public final void onResourceReady(Object resource, GlideAnimation transition) {
                        applyBackground((GlideDrawable) resource, transition);
                    }

                    private void applyBackground(GlideDrawable resource, GlideAnimation<? super GlideDrawable> transition) {
                        // The view must carry a String tag under R.id.action_container when the
                        // result arrives: a missing tag makes equals fail with
                        // NullPointerException, and a non-String tag fails the cast.
                        if (((String) value.getTag(R.id.action_container)).equals(tag)) {
                            if (Build.VERSION.SDK_INT <= 16) {
                                value.setBackgroundDrawable(resource);
                            } else {
                                value.setBackground(resource);
                            }
                        }
                    }
                });
            }
        });
        // As in the radius-0 branch, an unmeasured view relies only on the layout listener.
        if (value.getMeasuredWidth() == 0 || value.getMeasuredHeight() == 0) {
            return;
        }
        // This immediate load applies its result only if the tag comparison still matches.
        Glide.with(value.getContext()).load(valueSource).transform(new BitmapTransformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(value.getContext()), new RoundedCornersTransformation(value.getContext(), (int) radius)}).override(value.getMeasuredWidth(), value.getMeasuredHeight()).into(new SimpleTarget() {
            @Override // com.bumptech.glide.request.target.SimpleTarget
            public final void onResourceReady(Object resource, GlideAnimation transition) {
                applyBackground((GlideDrawable) resource, transition);
            }

            private void applyBackground(GlideDrawable resource, GlideAnimation<? super GlideDrawable> transition) {
                if (((String) value.getTag(R.id.action_container)).equals(tag)) {
                    if (Build.VERSION.SDK_INT <= 16) {
                        value.setBackgroundDrawable(resource);
                    } else {
                        value.setBackground(resource);
                    }
                }
            }
        });
    }

    /**
     *
     * @param valueSource 加载原
     * @param value 加载目标控件
     * @param topLeftRadius 圆角半径
     * @param bottomLeftRadius 圆角半径
     * @param topRightRadius 设置0边缘不圆角
     * @param bottomRightRadius 圆角半径
     * @param tag 防乱序标记
     */
    public static void loadBackgroundWithCorners(final View value, final Drawable valueSource, final float topLeftRadius, final float bottomLeftRadius, final float topRightRadius, final float bottomRightRadius, final String tag) {
        if (PatchProxy.isSupport(new Object[]{value, valueSource, topLeftRadius, bottomLeftRadius, topRightRadius, bottomRightRadius, tag}, null, changeQuickRedirect, 516608)) {
            PatchProxy.accessDispatch(new Object[]{value, valueSource, topLeftRadius, bottomLeftRadius, topRightRadius, bottomRightRadius, tag}, null, changeQuickRedirect, 516608);
            return;
        }
        // With all four radii at 0 no transformation is added, so the drawable is only resized to
        // the override size without cropping, but the tag check still applies.
        if (topLeftRadius == 0.0f && bottomLeftRadius == 0.0f && topRightRadius == 0.0f && bottomRightRadius == 0.0f) {
            value.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override // android.view.View.OnLayoutChangeListener
                public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    value.removeOnLayoutChangeListener(this);
                    Glide.with(value.getContext()).load(valueSource).override(value.getMeasuredWidth(), value.getMeasuredHeight()).into(new SimpleTarget() {
                        @Override // com.bumptech.glide.request.target.SimpleTarget
                        public final void onResourceReady(Object resource, GlideAnimation transition) {
                            applyBackground((GlideDrawable) resource, transition);
                        }

                        private void applyBackground(GlideDrawable resource, GlideAnimation<? super GlideDrawable> transition) {
                            if (((String) value.getTag(R.id.action_container)).equals(tag)) {
                                if (Build.VERSION.SDK_INT <= 16) {
                                    value.setBackgroundDrawable(resource);
                                } else {
                                    value.setBackground(resource);
                                }
                            }
                        }
                    });
                }
            });
            if (value.getMeasuredWidth() == 0 || value.getMeasuredHeight() == 0) {
                return;
            }
            Glide.with(value.getContext()).load(valueSource).override(value.getMeasuredWidth(), value.getMeasuredHeight()).into(new SimpleTarget() {
                @Override // com.bumptech.glide.request.target.SimpleTarget
                public final void onResourceReady(Object resource, GlideAnimation transition) {
                    applyBackground((GlideDrawable) resource, transition);
                }

                private void applyBackground(GlideDrawable resource, GlideAnimation<? super GlideDrawable> transition) {
                    if (((String) value.getTag(R.id.action_container)).equals(tag)) {
                        if (Build.VERSION.SDK_INT <= 16) {
                            value.setBackgroundDrawable(resource);
                        } else {
                            value.setBackground(resource);
                        }
                    }
                }
            });
            return;
        }
        // One instance is shared by the deferred and the immediate load; its getId includes all
        // four radii, so different corner sets are kept apart in Glide's cache.
        final CornerRadiusTransformation cornerRadiusTransformation = new CornerRadiusTransformation(value.getContext(), topLeftRadius, bottomLeftRadius, topRightRadius, bottomRightRadius);
        value.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override // android.view.View.OnLayoutChangeListener
            public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                value.removeOnLayoutChangeListener(this);
                // bitmapTransform sets this transformation in place of the crop used by the
                // uniform method, so the crop is done inside CornerRadiusTransformation itself.
                Glide.with(value.getContext()).load(valueSource).bitmapTransform(cornerRadiusTransformation).override(value.getMeasuredWidth(), value.getMeasuredHeight()).into(new SimpleTarget() {
                    @Override // com.bumptech.glide.request.target.SimpleTarget
                    public final void onResourceReady(Object resource, GlideAnimation transition) {
                        applyBackground((GlideDrawable) resource, transition);
                    }

                    private void applyBackground(GlideDrawable resource, GlideAnimation<? super GlideDrawable> transition) {
                        if (((String) value.getTag(R.id.action_container)).equals(tag)) {
                            if (Build.VERSION.SDK_INT <= 16) {
                                value.setBackgroundDrawable(resource);
                            } else {
                                value.setBackground(resource);
                            }
                        }
                    }
                });
            }
        });
        if (value.getMeasuredWidth() == 0 || value.getMeasuredHeight() == 0) {
            return;
        }
        Glide.with(value.getContext()).load(valueSource).bitmapTransform(cornerRadiusTransformation).override(value.getMeasuredWidth(), value.getMeasuredHeight()).into(new SimpleTarget() {
            @Override // com.bumptech.glide.request.target.SimpleTarget
            public final void onResourceReady(Object resource, GlideAnimation transition) {
                applyBackground((GlideDrawable) resource, transition);
            }

            private void applyBackground(GlideDrawable resource, GlideAnimation<? super GlideDrawable> transition) {
                if (((String) value.getTag(R.id.action_container)).equals(tag)) {
                    if (Build.VERSION.SDK_INT <= 16) {
                        value.setBackgroundDrawable(resource);
                    } else {
                        value.setBackground(resource);
                    }
                }
            }
        });
    }
}
