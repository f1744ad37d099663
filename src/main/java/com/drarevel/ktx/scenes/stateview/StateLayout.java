/*
 * Holds a ContentContainer and a StateContainer that both fill this layout, and shows one of them
 * depending on the ViewState. Add and remove calls are redirected, so ordinary children, including
 * ones inflated from XML, land in the content container while the two internal containers stay in
 * place. setState forwards to the state container, whose anonymous subclass gets each state's view
 * from this layout's createStateView. The content container is visible only for CONTENT.
 */
package com.drarevel.ktx.scenes.stateview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class StateLayout extends LinearLayout implements StatefulView {
    /**
     * Holds the real state: getState reads it, and setState reads it back after forwarding.
     */
    private final StateContainer stateContainer;
    private final ContentContainer contentContainer;

    // Children other than the two internal containers are routed into the content container.
    @Override
    public void addView(View child) {
        Intrinsics.checkParameterIsNotNull(child, "child");
        if (child != this.contentContainer && child != this.stateContainer) {
            this.contentContainer.addView(child);
        } else {
            super.addView(child);
        }
    }

    /**
     * The index counts only among the content container's children, not among this layout's two
     * containers.
     */
    @Override
    public void addView(View child, int index) {
        Intrinsics.checkParameterIsNotNull(child, "child");
        if (child != this.contentContainer && child != this.stateContainer) {
            this.contentContainer.addView(child, index);
        } else {
            super.addView(child, index);
        }
    }

    @Override
    public void addView(View child, int width, int height) {
        Intrinsics.checkParameterIsNotNull(child, "child");
        if (child != this.contentContainer && child != this.stateContainer) {
            this.contentContainer.addView(child, width, height);
        } else {
            super.addView(child, width, height);
        }
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        Intrinsics.checkParameterIsNotNull(child, "child");
        if (child != this.contentContainer && child != this.stateContainer) {
            this.contentContainer.addView(child, params);
        } else {
            super.addView(child, params);
        }
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        Intrinsics.checkParameterIsNotNull(child, "child");
        if (child != this.contentContainer && child != this.stateContainer) {
            this.contentContainer.addView(child, index, params);
        } else {
            super.addView(child, index, params);
        }
    }

    /**
     * A call that names either internal container is ignored, so neither can be detached; any
     * other view is removed from the content container.
     */
    @Override
    public void removeView(View view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        if (view != this.contentContainer && view != this.stateContainer) {
            this.contentContainer.removeView(view);
        }

    }

    /**
     * Clears only the content container; the two containers and any cached state views stay.
     */
    @Override
    public void removeAllViews() {
        this.contentContainer.removeAllViews();
    }

    @Override
    public void removeAllViewsInLayout() {
        this.contentContainer.removeAllViewsInLayout();
    }

    /**
     * The index refers to the content container's children, as in addView(child, index).
     */
    @Override
    public void removeViewAt(int index) {
        this.contentContainer.removeViewAt(index);
    }

    @Override
    public void removeViewInLayout(View view) {
        this.contentContainer.removeViewInLayout(view);
    }

    @Override
    public void removeViews(int start, int count) {
        this.contentContainer.removeViews(start, count);
    }

    @Override
    public void removeViewsInLayout(int start, int count) {
        this.contentContainer.removeViewsInLayout(start, count);
    }

    public ViewState getState() {
        return this.stateContainer.getState();
    }

    public void setState(ViewState value) {
        Intrinsics.checkParameterIsNotNull(value, "value");
        if (this.stateContainer.getState() != value) {
            this.stateContainer.setState(value);
            // The state is read back instead of using value because interceptors may have replaced
            // the request; for example, asking for ERROR but ending at CONTENT keeps the content
            // shown.
            boolean viewIsContent = this.stateContainer.getState() == ViewState.CONTENT;
            // After these two lines exactly one container is visible, matching the start, where
            // the state is CONTENT and the state container is GONE.
            this.contentContainer.setVisibility(viewIsContent ? View.VISIBLE : View.GONE);
            this.stateContainer.setVisibility(viewIsContent ? View.GONE : View.VISIBLE);
        }

    }

    public StateLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Mask 6 gives the state container no attributes and style 0, so none of this layout's XML
        // values reach it.
        this.stateContainer = new StateContainer(context, (AttributeSet)null, 0, 6, (DefaultConstructorMarker)null) {
            @Override
            public final View createStateView(ViewState state) {
                Intrinsics.checkParameterIsNotNull(state, "state");
                return StateLayout.this.createStateView(state);
            }
        };
        // The content container gets this layout's attributes and default style, so values set in
        // XML apply to it as well.
        this.contentContainer = new ContentContainer(context, attrs, defStyleAttr);
        // The attrs carry this layout's android:tag too; the data-binding tag belongs to this layout only.
        this.contentContainer.setTag(null);
        this.stateContainer.setVisibility(View.GONE);
        // The containers are added through super, so the content container comes first and the
        // state container second, each MATCH_PARENT in both directions.
        super.addView((View)this.contentContainer, -1, -1);
        super.addView((View)this.stateContainer, -1, -1);
    }

    // Default-argument bridge: bit 2 of the mask drops the attribute set, bit 4 the default style.
    public StateLayout(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public StateLayout(Context context, AttributeSet attrs) {
        // Mask 4 sets bit 4 only, so attrs are kept and the default style becomes 0.
        this(context, attrs, 0, 4, null);
    }

    public StateLayout(Context context) {
        this(context, null, 0, 6, null);
    }
}
