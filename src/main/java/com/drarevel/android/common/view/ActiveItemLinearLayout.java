/*
 * LinearLayout that announces newly visible child positions through scrollToCenter, both to
 * visibilityListeners and to children that implement PositionCallback. scheduleVisibilityUpdate
 * runs updateVisibility 200 ms later, and updateVisibility runs dispatchVisibleItems.
 * notifyResumeMge first empties reportedPositions so the whole visible range is announced again.
 * reportedPositions carries state between passes and is emptied whenever the layout fails the
 * visibility or attachment check.
 */
package com.drarevel.android.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ActiveItemLinearLayout extends LinearLayout implements ResumeNotifier {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds the positions recorded by the last pass. Only selectable PositionCallback children get
     * recorded, so any other position in range reaches the listeners again on every pass.
     */
    public List<Integer> reportedPositions;
    public List<PositionCallback> visibilityListeners;

    /**
     * Any Throwable raised during a pass is swallowed, which leaves reportedPositions however far
     * the pass got.
     */
    private void dispatchVisibleItems() {
        int i;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13241272)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13241272);
            return;
        }
        try {
            // Forgetting every position here makes all visible children count as new once the
            // layout passes the check again.
            if (!ViewUtils.isGlobalVisible(this) || !isAttachedToWindow()) {
                this.reportedPositions.clear();
                return;
            }
            int childCount = getChildCount();
            int i2 = 0;
            // A value of -1 means none was found yet. With children 2, 3 and 5 visible, the loop
            // gives i3=2 and i4=5, and hidden child 4 still falls inside the range used below.
            int i3 = -1;
            int i4 = -1;
            // find the first and last visible children
            while (i2 < childCount) {
                if (ViewUtils.isGlobalVisible(getChildAt(i2))) {
                    if (i3 == -1) {
                        i3 = i2;
                    }
                    i4 = i2;
                }
                i2++;
            }
            // With no visible child the method returns without clearing, so earlier positions stay
            // marked.
            if (i3 < 0) {
                return;
            }
            // Listeners are called for every unreported position without a canSelect check, while
            // the child itself is called only if it accepts canSelect.
            for (int i5 = i3; i5 <= i4; i5++) {
                if (!this.reportedPositions.contains(i5)) {
                    for (PositionCallback positionCallback : this.visibilityListeners) {
                        positionCallback.scrollToCenter(i5);
                    }
                    if (getChildAt(i5) instanceof PositionCallback) {
                        PositionCallback positionCallback2 = (PositionCallback) getChildAt(i5);
                        if (positionCallback2 != null && positionCallback2.canSelect(i5)) {
                            positionCallback2.scrollToCenter(i5);
                        }
                    }
                }
            }
            // The record is rebuilt from the current range only. Example: with previous {2,3} and
            // range 3..5 all selectable, only 4 and 5 were announced above, and the record becomes
            // {3,4,5}.
            this.reportedPositions.clear();
            // Here 0 <= i3 <= i4 holds, so the first iteration already has a valid index.
            do {
                if (getChildAt(i3) instanceof PositionCallback) {
                    PositionCallback positionCallback3 = (PositionCallback) getChildAt(i3);
                    if (positionCallback3 != null && positionCallback3.canSelect(i3)) {
                        this.reportedPositions.add(Integer.valueOf(i3));
                    }
                }
                i = i3 + 1;
                i3 = i;
            } while (i <= i4);
        } catch (Throwable th) {
        }
    }

    /**
     * Each call queues its own delayed pass, and nothing is cancelled or merged.
     */
    public final void scheduleVisibilityUpdate() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1056175)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1056175);
        } else {
            postDelayed(new Runnable() {
                @Override // java.lang.Runnable
                public final void run() {
                    ActiveItemLinearLayout.this.updateVisibility();
                }
            }, 200L);
        }
    }

    public final void updateVisibility() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15574768)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15574768);
        } else {
            dispatchVisibleItems();
        }
    }

    public ActiveItemLinearLayout(Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 4126784)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 4126784);
        }
    }

    public ActiveItemLinearLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, -1);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet}, this, changeQuickRedirect, 13272949)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, changeQuickRedirect, 13272949);
        }
    }

    /**
     * The two shorter constructors reach this one with defStyleAttr -1, so the two lists are
     * created on each path unless a patch takes over.
     */
    public ActiveItemLinearLayout(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet, Integer.valueOf(i)}, this, changeQuickRedirect, 3456110)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet, Integer.valueOf(i)}, this, changeQuickRedirect, 3456110);
            return;
        }
        // Copy-on-write lists iterate over a snapshot, so listeners added or removed during
        // dispatch do not disturb the loop.
        this.reportedPositions = new CopyOnWriteArrayList<>();
        this.visibilityListeners = new CopyOnWriteArrayList<>();
    }

    @Override // com.drarevel.android.common.view.ResumeNotifier
    public void notifyResumeMge() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 854280)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 854280);
            return;
        }
        this.reportedPositions.clear();
        updateVisibility();
    }
}
