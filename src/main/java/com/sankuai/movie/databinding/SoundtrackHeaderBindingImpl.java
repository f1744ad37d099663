/*
 * Concrete binding that shows a title and an optional subtitle in a LinearLayout header and keeps
 * a cover ImageView. setTitle and setSubtitle store their string, set a dirty bit and request a
 * rebind, while invalidateAll sets the full-rebind bit. executeBindings takes and clears the bits
 * under the lock and updates only the views whose inputs changed. The subtitle row's visibility is
 * driven by whether the subtitle is empty, and the title view and subtitle views are updated
 * independently.
 */
package com.sankuai.movie.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.drarevel.ktx.scenes.databinding.adapters.CommonBindingAdaptersKtKt;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public final class SoundtrackHeaderBindingImpl extends SoundtrackHeaderBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only music_cover is listed, at slot 4; slots 0 to 3 are the root, the title text, the
     * subtitle layout and the subtitle text, which the private constructor reads directly.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    public LinearLayout rootLayout;
    public TextView titleText;
    public LinearLayout subtitleLayout;
    public TextView subtitleText;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.music_cover, 4);
    }

    public SoundtrackHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Five slots: the four bound views plus the cover at index 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
        Object[] objArr = {bindingComponent, root};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1720293)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1720293);
        }
    }

    private SoundtrackHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[4]);
        Object[] objArr = {bindingComponent, root, bindings};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10842852)) {
            // Starts with every bit set; invalidateAll below narrows it to 4.
            this.mDirtyFlags = -1;
            this.rootLayout = (LinearLayout) bindings[0];
            this.rootLayout.setTag(null);
            this.titleText = (TextView) bindings[1];
            // Tags on the four bound views are cleared once each is held in a field.
            this.titleText.setTag(null);
            this.subtitleLayout = (LinearLayout) bindings[2];
            this.subtitleLayout.setTag(null);
            this.subtitleText = (TextView) bindings[3];
            this.subtitleText.setTag(null);
            setRootTag(root);
            invalidateAll();
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10842852);
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1177334)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1177334);
            return;
        }
        synchronized (this) {
            // 4 is the full-rebind bit: both dirtyFlags & 5 and dirtyFlags & 6 are then nonzero,
            // so title and subtitle are both written.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9835090)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9835090)).booleanValue();
        }
        synchronized (this) {
            // Stays true while any of bits 1, 2 or 4 remains set.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // com.sankuai.movie.databinding.SoundtrackHeaderBinding
    public final void setSubtitle(String Subtitle) {
        Object[] objArr = {Subtitle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5371398)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5371398);
            return;
        }
        // The value is stored before the bit is raised, so a rebind that sees the bit also sees
        // the new string.
        this.subtitle = Subtitle;
        synchronized (this) {
            // OR keeps other pending bits: setTitle then setSubtitle before the next pass leaves 2
            // | 1 = 3, and one executeBindings updates both.
            this.mDirtyFlags |= 1;
        }
        // Notifies registered property-change listeners with this property's id, then schedules
        // the rebind that applies the new text.
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override // com.sankuai.movie.databinding.SoundtrackHeaderBinding
    public final void setTitle(String Title) {
        Object[] objArr = {Title};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 706040)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 706040);
            return;
        }
        this.title = Title;
        synchronized (this) {
            // Bit 2 only selects the title branch: 2 & 6 is 2 while 2 & 5 is 0, so the subtitle
            // views are left alone.
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        boolean hasSubtitle;
        long dirtyFlags;
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8881924)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8881924);
            return;
        }
        synchronized (this) {
            // Copying and clearing under the lock means a setter running during this pass raises a
            // fresh bit and another rebind instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Fields are read after the flags are taken, so a pass triggered by an older setter still
        // shows the latest value.
        String subtitle = this.subtitle;
        String title = this.title;
        // bit 1: subtitle changed, bit 2: title changed, bit 4: full rebind
        long subtitleDirtyFlags = dirtyFlags & 5;
        if (subtitleDirtyFlags != 0) {
            // TextUtils.isEmpty is true for null and for an empty string, so either makes
            // hasSubtitle false.
            hasSubtitle = !TextUtils.isEmpty(subtitle);
        } else {
            // Never read in this case, because every use is guarded by the same subtitleDirtyFlags
            // test.
            hasSubtitle = false;
        }
        if ((dirtyFlags & 6) != 0) {
            // Example: after only invalidateAll the flags are 4, and 4 & 6 is 4, so the title text
            // is written with whatever title holds, null included.
            TextViewBindingAdapter.setText(this.titleText, title);
        }
        if (subtitleDirtyFlags != 0) {
            // Visibility and text change together; the text is written even when the subtitle is
            // empty.
            CommonBindingAdaptersKtKt.setVisibility(this.subtitleLayout, hasSubtitle);
            TextViewBindingAdapter.setText(this.subtitleText, subtitle);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Title and subtitle are plain fields, not observables, so there is no field change to
        // handle.
        return false;
    }
}
