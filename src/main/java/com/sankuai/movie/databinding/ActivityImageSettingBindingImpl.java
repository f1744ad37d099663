/*
 * Implements the image-setting binding, driving the visibility of three mode views from the
 * loadMode string. The constructor lets mapBindings fill a ten-slot array: slot 0 holds the root
 * LinearLayout, slots 1 to 3 the three mode TextViews, and slots 4 to 9 the ids listed in
 * sViewsWithIds. It then sets the flags and asks for a rebind. setLoadMode and invalidateAll set
 * bits in mDirtyFlags under the instance lock and call requestRebind. executeBindings takes and
 * clears those bits under the same lock, compares loadMode with FIT, HIGH and USUAL, and passes
 * each result to the shared setVisibility adapter.
 */
package com.sankuai.movie.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.drarevel.ktx.scenes.databinding.adapters.CommonBindingAdaptersKtKt;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public final class ActivityImageSettingBindingImpl extends ActivityImageSettingBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view id to its slot in the array that mapBindings returns. Slots 0 to 3 are not
     * listed here; they hold the root and the three bound TextViews.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // Bit 0 marks a loadMode change, bit 1 a full invalidation.
    public long mDirtyFlags;
    /**
     * The root view from slot 0, kept so that its binding tag can be cleared.
     */
    public LinearLayout mboundView0;

    static {
        sViewsWithIds.put(R.id.image_load_mode_fit, 4);
        sViewsWithIds.put(R.id.fit_title, 5);
        sViewsWithIds.put(R.id.image_load_mode_high, 6);
        sViewsWithIds.put(R.id.high_title, 7);
        sViewsWithIds.put(R.id.image_load_mode_usual, 8);
        sViewsWithIds.put(R.id.usual_title, 9);
    }

    public ActivityImageSettingBindingImpl(DataBindingComponent component, View view) {
        // Java requires the delegating call to come first, so mapBindings and all field setup
        // finish before this PatchProxy check runs. That is why the check has no early return to
        // skip anything.
        this(component, view, mapBindings(component, view, 10, sIncludes, sViewsWithIds));
        Object[] objArr = {component, view};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 8432291)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 8432291);
        }
    }

    private ActivityImageSettingBindingImpl(DataBindingComponent component, View view, Object[] objArr) {
        // Slot numbers must match sViewsWithIds. For example, fit_title is put at 5 and objArr[5]
        // is passed as fitTitle; changing one side without the other swaps views.
        super(component, view, 0, (TextView) objArr[1], (TextView) objArr[5], (TextView) objArr[2], (TextView) objArr[7], (RelativeLayout) objArr[4], (RelativeLayout) objArr[6], (RelativeLayout) objArr[8], (TextView) objArr[3], (TextView) objArr[9]);
        Object[] args = {component, view, objArr};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 13851121)) {
            PatchProxy.accessDispatch(args, this, redirect, 13851121);
            return;
        }
        // All bits are set here until invalidateAll() overwrites the flags with 2 just below.
        this.mDirtyFlags = -1;
        // Clears the binding tags that mapBindings used to place these views in slots 1 to 3, and
        // the root in slot 0 below.
        this.fitMode.setTag(null);
        this.highMode.setTag(null);
        LinearLayout linearLayout = (LinearLayout) objArr[0];
        this.mboundView0 = linearLayout;
        linearLayout.setTag(null);
        this.usualMode.setTag(null);
        // setRootTag stores this binding on the root view, so DataBindingUtil.getBinding can later
        // find it from that view.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8644174)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8644174);
            return;
        }
        // Marks a full rebind, so the next executeBindings() recomputes all three visibilities whatever loadMode
        // holds.
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        // requestRebind schedules executeBindings instead of running it now, so several changes
        // before the next pass collapse into one.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11449125)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11449125)).booleanValue();
        }
        synchronized (this) {
            // Any set bit counts as pending: a value of 1, 2 or 3 means the views have not caught
            // up with the data.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void setLoadMode(String loadMode) {
        if (PatchProxy.isSupport(new Object[]{loadMode}, this, changeQuickRedirect, 13451688)) {
            PatchProxy.accessDispatch(new Object[]{loadMode}, this, changeQuickRedirect, 13451688);
            return;
        }
        this.loadMode = loadMode;
        synchronized (this) {
            // The field is written before the bit is set, so a executeBindings() that sees bit 0 also sees the
            // new string.
            this.mDirtyFlags |= 1;
        }
        // Notifies property-change callbacks for the given bindable id. This is separate from the
        // view update requested on the next line.
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        boolean isUsual;
        boolean isHigh;
        boolean isFit;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3911100)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3911100);
            return;
        }
        long dirtyFlags;
        synchronized (this) {
            // Taking and zeroing the flags inside one lock means a setLoadMode that runs after
            // this point sets bit 0 again and causes a further pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Read outside the lock. A null or unrecognised mode makes all three checks below false.
        String mode = this.loadMode;
        // Either bit triggers the update. For example, 1 after setLoadMode or 2 after invalidateAll() both
        // give a nonzero mask.
        long changed = dirtyFlags & 3;
        if (changed != 0) {
            // Example: mode "HIGH" gives isFit false, isHigh true and isUsual false. Because
            // equals is called on each literal, a null mode needs no separate check.
            isFit = "FIT".equals(mode);
            isHigh = "HIGH".equals(mode);
            isUsual = "USUAL".equals(mode);
        } else {
            isUsual = false;
            isFit = false;
            isHigh = false;
        }
        // When neither bit was set, the three views are left untouched.
        if (changed != 0) {
            CommonBindingAdaptersKtKt.setVisibility(this.fitMode, isFit);
            CommonBindingAdaptersKtKt.setVisibility(this.highMode, isHigh);
            CommonBindingAdaptersKtKt.setVisibility(this.usualMode, isUsual);
        }
    }
}
