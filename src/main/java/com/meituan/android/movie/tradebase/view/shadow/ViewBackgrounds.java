/*
 * Loads a drawable through Picasso, resized to a view's measured size, and sets the result as that
 * view's background. Each method registers a layout listener that removes itself on its first call
 * and then loads at the size measured at that moment. Each also starts a load at once if the view
 * already has a non-zero measured width or height, so an already measured view can be loaded
 * twice. The two methods differ in their zero checks, in noFade and in the tag check on the
 * result.
 */
package com.meituan.android.movie.tradebase.view.shadow;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

import com.meituan.android.movie.tradebase.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.PicassoDrawable;
import com.squareup.picasso.PicassoDrawableTarget;

public final class ViewBackgrounds {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Does nothing unless f is exactly 0.0f; any other value leaves the view and its background
     * untouched.
     */
    public static void loadBackground(final View view, final Drawable drawable, float f, final String str) {
        Object[] objArr = {view, drawable, new Float(f), str};
        ChangeQuickRedirect changeQuickRedirect = ViewBackgrounds.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 12796568)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 12796568);
        } else if (f == 0.0f) {
            view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                public final void onLayoutChange(View changedView, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
                    // Removing the listener first makes it one-shot, so later layout passes do not
                    // start new loads.
                    view.removeOnLayoutChangeListener(this);
                    // The size is read when the layout change fires, so a view measured at 300 by
                    // 120 gets a 300 by 120 drawable; noFade sets it without Picasso's fade-in.
                    Picasso.with(view.getContext()).load(drawable).noFade().resize(view.getMeasuredWidth(), view.getMeasuredHeight()).into(new PicassoDrawableTarget() {
                        public final void onResourceReady(PicassoDrawable picassoDrawable, Picasso.LoadedFrom loadedFrom) {
                            super.onResourceReady(picassoDrawable, loadedFrom);
                            // API 16 and older take the setBackgroundDrawable path, and API 17 and
                            // newer use setBackground.
                            if (Build.VERSION.SDK_INT <= 16) {
                                view.setBackgroundDrawable(picassoDrawable);
                            } else {
                                view.setBackground(picassoDrawable);
                            }
                        }
                    });
                }
            });
            // Covers a view that is already measured and may not lay out again soon. A view with
            // both dimensions 0 waits for the listener alone, which avoids a resize to 0 by 0.
            if (view.getMeasuredWidth() != 0 || view.getMeasuredHeight() != 0) {
                Picasso.with(view.getContext()).load(drawable).noFade().resize(view.getMeasuredWidth(), view.getMeasuredHeight()).into(new PicassoDrawableTarget() {
                    public final void onResourceReady(PicassoDrawable picassoDrawable, Picasso.LoadedFrom loadedFrom) {
                        super.onResourceReady(picassoDrawable, loadedFrom);
                        if (Build.VERSION.SDK_INT <= 16) {
                            view.setBackgroundDrawable(picassoDrawable);
                        } else {
                            view.setBackground(picassoDrawable);
                        }
                    }
                });
            }
        }
    }

    /**
     * Acts only when f, f2, f3 and f4 are all 0. The load started from the layout listener applies
     * its result only while the view's action_container tag equals str, so a view reused for
     * another request keeps its newer background. The immediate load below applies its result
     * under the same check.
     */
    public static void loadBackgroundWithTag(final View view, final Drawable drawable, float f, float f2, float f3, float f4, final String str) {
        Object[] objArr = {view, drawable, new Float(f), new Float(f2), new Float(f3), new Float(f4), str};
        ChangeQuickRedirect changeQuickRedirect = ViewBackgrounds.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 13816135)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 13816135);
        } else if (f == 0.0f && f2 == 0.0f && f3 == 0.0f && f4 == 0.0f) {
            view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                public final void onLayoutChange(View changedView, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
                    view.removeOnLayoutChangeListener(this);
                    // Unlike loadBackground there is no noFade call, so Picasso's default fade-in
                    // applies here.
                    Picasso.with(view.getContext()).load(drawable).resize(view.getMeasuredWidth(), view.getMeasuredHeight()).into(new PicassoDrawableTarget() {
                        public final void onResourceReady(PicassoDrawable picassoDrawable, Picasso.LoadedFrom loadedFrom) {
                            super.onResourceReady(picassoDrawable, loadedFrom);
                            // only apply if the view is still tagged for this request
                            if (((String) view.getTag(R.id.action_container)).equals(str)) {
                                if (Build.VERSION.SDK_INT <= 16) {
                                    view.setBackgroundDrawable(picassoDrawable);
                                } else {
                                    view.setBackground(picassoDrawable);
                                }
                            }
                        }
                    });
                }
            });
            // Same zero check as in loadBackground. The view must hold a String tag under
            // action_container by the time either load completes, because the result handlers cast
            // that tag and call equals on it.
            if (view.getMeasuredWidth() != 0 || view.getMeasuredHeight() != 0) {
                Picasso.with(view.getContext()).load(drawable).resize(view.getMeasuredWidth(), view.getMeasuredHeight()).into(new PicassoDrawableTarget() {
                    public final void onResourceReady(PicassoDrawable picassoDrawable, Picasso.LoadedFrom loadedFrom) {
                        super.onResourceReady(picassoDrawable, loadedFrom);
                        // only apply if the view is still tagged for this request
                        if (((String) view.getTag(R.id.action_container)).equals(str)) {
                            if (Build.VERSION.SDK_INT <= 16) {
                                view.setBackgroundDrawable(picassoDrawable);
                            } else {
                                view.setBackground(picassoDrawable);
                            }
                        }
                    }
                });
            }
        }
    }
}
