/*
 * Hosts a looping banner ad and shows itself only while it has ad content. Construction inflates
 * the layout, finds the container and starts the view hidden. loadView registers the view for
 * lifecycle events and creates a loader for the given key. A successful load builds an
 * MYBrabeVelAdLoopView sized from the screen width, adds it to the container and makes the view
 * visible; a failed load empties the container, releases the loader and hides the view. The close
 * button and ON_DESTROY both end in clearView, which tears down the loop view, the container
 * contents and the loader.
 */
package com.sankuai.common.views.bannerloop;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.drarevel.utils.DimensionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

import java.util.List;

public class MYBrabeVelAdCustomView extends FrameLayout implements LifecycleObserver {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Taken from the inflated layout in initView; it stays null if a patch returns from the
     * three-argument constructor early, which is why every use checks it.
     */
    public FrameLayout container;
    /**
     * Stays null until the first successful load; onLoadSuccess assigns a new instance each time
     * it runs.
     */
    public MYBrabeVelAdLoopView myBrabeVelAdLoopView;

    /**
     * Delegates through the two-argument constructor to the three-argument one, so initView runs
     * once, in the innermost constructor, before this patch check.
     */
    public MYBrabeVelAdCustomView(@NonNull Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "849d7891afe01f7e8d2325ae46feaf98", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "849d7891afe01f7e8d2325ae46feaf98");
        }
    }

    public MYBrabeVelAdCustomView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "5abf36fc0a5686442a8ef595a8048269", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "5abf36fc0a5686442a8ef595a8048269");
        }
    }

    public MYBrabeVelAdCustomView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "30e8b29f1ca5f7b3a039a21f64b27e4a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "30e8b29f1ca5f7b3a039a21f64b27e4a");
            // Returning here skips initView and the initial GONE, which leaves container null.
            return;
        }
        initView(context);
        // The view stays hidden until onLoadSuccess has content to show.
        setVisibility(GONE);
    }

    private void initView(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "2a43558f1cd25edcbadfc01814b372e2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "2a43558f1cd25edcbadfc01814b372e2");
            return;
        }
        // Passing this as the root attaches the layout's children directly to this FrameLayout, so
        // findViewById can find them right after.
        LayoutInflater.from(context).inflate(R.layout.ui_banner_layout_item, this);
        container = findViewById(R.id.fl_container);
        // Inside the lambda, setVisibility and clearView act on this view. Because clearView
        // releases the loader, the banner appears again only after another loadView call.
        findViewById(com.drarevel.rest.R.id.iv_close).setOnClickListener(view -> {
            if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "9343566d4b440a11246bb9fbdf0f3be6", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "9343566d4b440a11246bb9fbdf0f3be6");
                return;
            }
            setVisibility(GONE);
            clearView();
        });
    }

    /**
     * Set by loadView and read by the load callback and clearView; each loadView call replaces it.
     */
    public BrabeVelAdLoadUtil brabeVelAdLoadUtil;

    public void loadView(Activity activity, String key, Lifecycle lifecycle) {
        if (PatchProxy.isSupport(new Object[]{activity, key, lifecycle}, this, changeQuickRedirect, false, "c5de9f07f134dafc99d9d3eca7d6ecb3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{activity, key, lifecycle}, this, changeQuickRedirect, false, "c5de9f07f134dafc99d9d3eca7d6ecb3");
            return;
        }
        // The observer is registered before the loader is created, so ON_DESTROY still reaches
        // clearView even if create or load throws.
        lifecycle.addObserver(this);
        try {
            // If create, setAdLoadCallback or load throws, the catch block hides the view and no
            // content is added.
            brabeVelAdLoadUtil = BrabeVelAdLoadUtil.create(activity, key);
            brabeVelAdLoadUtil.setAdLoadCallback(new BrabeVelAdLoadUtil.AdLoadCallback() {

                @Override
                public void onLoadFailed() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0bdf3734ddeafb0648e44b9d9dcd617d", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0bdf3734ddeafb0648e44b9d9dcd617d");
                        return;
                    }
                    if (container != null) {
                        container.removeAllViews();
                    }
                    // The loader is released as soon as a load fails, so a retry needs another
                    // loadView call.
                    if (brabeVelAdLoadUtil != null) {
                        brabeVelAdLoadUtil.release();
                    }
                    setVisibility(GONE);
                }

                @Override
                public void onLoadSuccess(List<View> list) {
                    if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false, "7ac09593b6fe3bf6a46d7f5cc205dc16", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, false, "7ac09593b6fe3bf6a46d7f5cc205dc16");
                        return;
                    }
                    // Height is the screen width times 0.25066668, in pixels. For a
                    // width of 1080 the height is about 270.
                    LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, (int) (DimensionUtils.getScreenWidth() * 0.25066668F));
                    // The loop view receives the activity, the computed layout params and the same
                    // lifecycle that loadView was given, then it is filled with the loaded views.
                    myBrabeVelAdLoopView = new MYBrabeVelAdLoopView(activity, params, lifecycle);
                    myBrabeVelAdLoopView.loadSuccess(list);
                    if (container != null) {
                        container.addView(myBrabeVelAdLoopView);
                    }
                    // The view is made visible only after the loop view is in place, so it never
                    // appears empty on success.
                    setVisibility(VISIBLE);
                }
            });
            brabeVelAdLoadUtil.load();

        } catch (Exception e) {
            e.printStackTrace();
            setVisibility(GONE);
        }
    }

    /**
     * The lifecycle adapter calls this method when the owner reaches ON_DESTROY.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c2ff79277675a5dc5f65b22b309e8d29", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c2ff79277675a5dc5f65b22b309e8d29");
            return;
        }
        clearView();
    }

    /**
     * The loop view is destroyed first, then it is removed from the container, and the loader is
     * released last. Each step checks for null, so this can run before any load or after a failed
     * one.
     */
    public void clearView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "322f645200fa0d217aaa90f95032c156", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "322f645200fa0d217aaa90f95032c156");
            return;
        }
        if (myBrabeVelAdLoopView != null) {
            myBrabeVelAdLoopView.destroyBrabeVelLoopView();
        }
        if (container != null) {
            container.removeAllViews();
        }
        if (brabeVelAdLoadUtil != null) {
            brabeVelAdLoadUtil.release();
        }
    }
}
