/*
 * Fades the action bar background, the status bar tint and the title colors in as a header view
 * scrolls away. The constructor finds the support action bar, an optional custom title view and
 * the toolbar. initBars then tints the status bar, builds the color drawables and registers an
 * ActionBarScrollListener on the anchor's ViewTreeObserver. Each scroll change reaches
 * updateScrollAlpha through handleScroll, which turns the anchor's on-screen offset into an alpha
 * from 0 to 1 and passes it to setAlpha; setAlpha tints every bar and notifies the optional
 * ScrollProgressListener. Most methods first ask PatchProxy whether a redirect is registered for
 * their id and, if so, dispatch to it instead of running their body.
 */
package com.sankuai.common.utils;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import com.readystatesoftware.systembartint.SystemBarTintManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public final class ActionBarScrollHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ActionBar actionBar;
    public Activity activity;
    public ColorDrawable backgroundDrawable;
    public int backgroundColorRes;
    public View anchorView;
    public int[] anchorLocation;
    public LayerDrawable layerDrawable;
    /**
     * Last alpha given to setAlpha; it starts at -1 so that the first real value from 0 to 1
     * always differs and is applied.
     */
    public float lastAlpha;
    /**
     * Status bar height (when tinting is on) plus action bar height: the part of the anchor that
     * lies behind the bars.
     */
    public int offset;
    public int overlayColor;
    public int[] rootLocation;
    public ColorDrawable titleColorDrawable;
    public int titleColorRes;
    public PorterDuffColorFilter overlayFilter;
    public SystemBarTintManager statusBarHelper;
    public TextView titleView;
    public Toolbar toolbar;
    /**
     * How far, in pixels, the anchor's top has moved above the root view's top; positive once the
     * header scrolls up.
     */
    public int scrolledY;
    /**
     * Scroll position where the fade begins; below it the bars stay transparent.
     */
    public int fadeStart;
    /**
     * Scroll position where the bars become fully opaque: the anchor's measured height minus
     * offset.
     */
    public int scrollLimit;
    public ScrollProgressListener progressListener;

    /**
     * Static bridge that lets ActionBarScrollListener reach the private updateScrollAlpha.
     */
    public static void handleScroll(ActionBarScrollHelper actionBarScrollHelper) {
        actionBarScrollHelper.updateScrollAlpha();
    }

    /**
     * Pixels over which alpha ramps from 0 to 1. A value of 0 means the geometry is not yet
     * computed, so the next updateScrollAlpha call computes it.
     */
    public int fadeDistance;

    /**
     * Receives each newly applied alpha, from 0 (transparent) to 1 (opaque).
     */
    public interface ScrollProgressListener {
        void onProgress(float f);
    }

    // The color argument is ignored; the default action bar color is always used.
    public ActionBarScrollHelper(Activity activity, View view, int colorRes) {
        this(activity, view, R.color.actionbar_color, 0);
        // The four-argument constructor has already run when this check happens, so a redirect
        // here adds to its setup rather than replacing it.
        Object[] params = {activity, view, R.color.actionbar_color};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 15981529)) {
            PatchProxy.accessDispatch(params, this, redirect, 15981529);
        }
    }

    /**
     * Both colors are resource ids; a titleColorRes of 0 leaves titleColorDrawable null, so title
     * colors are never faded.
     */
    public ActionBarScrollHelper(Activity activity, View view, int backgroundColorRes, int titleColorRes) {
        Object[] params = {activity, view, Integer.valueOf(backgroundColorRes), Integer.valueOf(titleColorRes)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 11790931)) {
            PatchProxy.accessDispatch(params, this, redirect, 11790931);
            return;
        }
        this.fadeDistance = 0;
        this.offset = 0;
        this.lastAlpha = -1.0f;
        this.anchorLocation = new int[2];
        this.rootLocation = new int[2];
        this.activity = activity;
        if (activity instanceof AppCompatActivity) {
            ActionBar supportActionBar = ((AppCompatActivity) activity).getSupportActionBar();
            this.actionBar = supportActionBar;
            if (!(supportActionBar == null || supportActionBar.getCustomView() == null)) {
                // The title view is looked up only inside a custom action bar view; without one it
                // stays null and only the toolbar title is tinted.
                this.titleView = (TextView) this.actionBar.getCustomView().findViewById(R.id.user_profile_actionbar_title);
            }
        }
        // May be null when the decor view holds no view with this id; setAlpha then skips the
        // toolbar colors.
        this.toolbar = (Toolbar) activity.getWindow().getDecorView().findViewById(com.horcrux.svg.R.id.action_bar);
        this.anchorView = view;
        this.backgroundColorRes = backgroundColorRes;
        this.titleColorRes = titleColorRes;
        // initBars reads anchorView and both color ids, so it must run after they are assigned.
        initBars();
    }

    private void initBars() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 9957105)) {
            PatchProxy.accessDispatch(params, this, redirect, 9957105);
            return;
        }
        this.statusBarHelper = new SystemBarTintManager(this.activity);
        this.statusBarHelper.setStatusBarTintEnabled(true);
        this.statusBarHelper.setTintResource(this.backgroundColorRes);
        // Each helper built on the same anchor adds the status bar height to its top padding
        // again.
        if (this.statusBarHelper.isStatusBarTintEnabled()) {
            View view = this.anchorView;
            view.setPadding(view.getPaddingLeft(), this.anchorView.getPaddingTop() + this.statusBarHelper.getConfig().getStatusBarHeight(), this.anchorView.getPaddingRight(), this.anchorView.getPaddingBottom());
        }
        // The drawable holds the full color; setAlpha later changes only its alpha.
        this.backgroundDrawable = new ColorDrawable(ContextCompat.getColor(this.activity, this.backgroundColorRes));
        if (this.titleColorRes != 0) {
            this.titleColorDrawable = new ColorDrawable(ContextCompat.getColor(this.activity, this.titleColorRes));
        }
        // With no anchor or no action bar, no listener is registered, so the alpha changes only
        // through direct setAlpha calls.
        registerScrollListener();
    }

    public int getStatusBarHeight() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 15735994)) {
            return ((Integer) PatchProxy.accessDispatch(params, this, redirect, 15735994)).intValue();
        }
        SystemBarTintManager helper = this.statusBarHelper;
        if (helper != null) {
            return helper.getConfig().getStatusBarHeight();
        }
        // Returns 0 when initBars never created the tint manager, for example because its body was
        // redirected.
        return 0;
    }

    /**
     * Both arguments are ARGB color ints, not resource ids. lastAlpha is not reset, so the action
     * bar shows the new drawable and DARKEN overlay only after setAlpha next receives a different
     * value.
     */
    public void setBackgroundColor(int color, int overlayColor) {
        Object[] params = {Integer.valueOf(color), Integer.valueOf(overlayColor)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 5967457)) {
            PatchProxy.accessDispatch(params, this, redirect, 5967457);
            return;
        }
        this.statusBarHelper.setTintDrawable(new ColorDrawable(color));
        this.backgroundDrawable = new ColorDrawable(color);
        this.overlayColor = overlayColor;
        this.overlayFilter = new PorterDuffColorFilter(this.overlayColor, PorterDuff.Mode.DARKEN);
    }

    private void registerScrollListener() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 9093669)) {
            PatchProxy.accessDispatch(params, this, redirect, 9093669);
        } else if (this.anchorView != null && this.actionBar != null) {
            this.anchorView.getViewTreeObserver().addOnScrollChangedListener(new ActionBarScrollListener(this));
        }
    }

    private void updateScrollAlpha() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 702155)) {
            PatchProxy.accessDispatch(params, this, redirect, 702155);
            return;
        }
        int i = 0;
        // Geometry is computed on the first call, from the heights read at that moment. Example:
        // status bar 24 and action bar 56 give offset 80; an anchor 480 tall gives scrollLimit
        // 400, fadeStart (400-80)*0.8 = 256 and fadeDistance 144.
        if (this.fadeDistance == 0) {
            if (this.statusBarHelper.isStatusBarTintEnabled()) {
                i = this.statusBarHelper.getConfig().getStatusBarHeight();
            }
            this.offset = i + this.actionBar.getHeight();
            this.scrollLimit = this.anchorView.getMeasuredHeight() - this.offset;
            // Fading begins after 80% of the remaining header height has scrolled away.
            this.fadeStart = (int) ((this.scrollLimit - this.offset) * 0.8);
            this.fadeDistance = this.scrollLimit - this.fadeStart;
            // A header too short to fade makes this call return without changing the alpha.
            if (this.fadeDistance <= 0) {
                return;
            }
        }
        View view = this.anchorView;
        view.getLocationOnScreen(this.anchorLocation);
        view.getRootView().getLocationOnScreen(this.rootLocation);
        int[] location = this.anchorLocation;
        // Subtracting the root view's position makes the anchor's top relative to the window; a
        // relative top of -328 gives scrolledY 328.
        location[0] = location[0] - this.rootLocation[0];
        location[1] = location[1] - this.rootLocation[1];
        this.scrolledY = -location[1];
        // Inside the fade zone alpha rises linearly; with the numbers above, scrolledY 328 gives
        // (328-256)/144 = 0.5.
        if (this.scrolledY >= this.fadeStart && this.scrolledY < this.scrollLimit) {
            setAlpha(((float) (this.scrolledY - this.fadeStart)) * 1.0f / this.fadeDistance);
        } else if (this.scrolledY < this.scrollLimit && ViewCompat.isAttachedToWindow(this.anchorView)) {
            setAlpha(0.0f);
        } else {
            setAlpha(1.0f);
        }
    }

    /**
     * Expects f from 0 to 1. A value equal to the last one applied does nothing, which keeps
     * repeated scroll callbacks cheap.
     */
    public void setAlpha(float f) {
        Object[] params = {Float.valueOf(f)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 11362389)) {
            PatchProxy.accessDispatch(params, this, redirect, 11362389);
        } else if (Float.compare(f, this.lastAlpha) != 0) {
            this.lastAlpha = f;
            this.statusBarHelper.setTintAlpha(f);
            // Converts to an 8-bit alpha; 0.5 gives 127.
            int i = (int) (255.0f * f);
            this.backgroundDrawable.setAlpha(i);
            if (this.overlayFilter != null) {
                // ColorDrawable scales the overlay color's own alpha by i, and a fresh DARKEN
                // filter is built from the scaled color.
                ColorDrawable colorDrawable = new ColorDrawable(this.overlayColor);
                colorDrawable.setAlpha(i);
                this.overlayFilter = new PorterDuffColorFilter(colorDrawable.getColor(), PorterDuff.Mode.DARKEN);
            }
            if (this.actionBar != null) {
                // When a layer drawable is set, it takes precedence over the single background
                // drawable and its overlay filter.
                if (this.layerDrawable != null) {
                    this.layerDrawable.setAlpha(i);
                    this.actionBar.setBackgroundDrawable(this.layerDrawable);
                } else {
                    if (this.overlayFilter != null) {
                        this.backgroundDrawable.setColorFilter(this.overlayFilter);
                    }
                    this.actionBar.setBackgroundDrawable(this.backgroundDrawable);
                }
            }
            // One titleColorDrawable drives both the custom title view and the toolbar title and
            // subtitle, so both get the same faded color.
            if (this.titleView != null && this.titleColorDrawable != null) {
                this.titleColorDrawable.setAlpha(i);
                this.titleView.setTextColor(this.titleColorDrawable.getColor());
            }
            if (!(this.toolbar == null || this.titleColorDrawable == null)) {
                this.titleColorDrawable.setAlpha(i);
                this.toolbar.setTitleTextColor(this.titleColorDrawable.getColor());
                this.toolbar.setSubtitleTextColor(this.titleColorDrawable.getColor());
            }
            if (this.progressListener != null) {
                this.progressListener.onProgress(f);
            }
        }
    }

    /**
     * Replaces any earlier listener; passing null stops notifications.
     */
    public void setProgressListener(ScrollProgressListener scrollProgressListener) {
        this.progressListener = scrollProgressListener;
    }
}
