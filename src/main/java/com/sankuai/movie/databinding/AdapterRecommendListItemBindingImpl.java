/*
 * Concrete binding that maps the item's six views and records which of five properties changed in
 * a bit mask. Later it pushes only those changes to the views. Each setter stores the value, ORs
 * in its bit, notifies its property id and requests a rebind. executeBindings takes a snapshot of
 * the mask and clears it under the object lock, then updates each view whose own bit or the
 * all-dirty bit 0x20 is set. The constructor ends with invalidateAll, so the first pass binds
 * every view.
 */
package com.sankuai.movie.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class AdapterRecommendListItemBindingImpl extends AdapterRecommendListItemBinding  {
    public static ChangeQuickRedirect changeQuickRedirect;
    
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    public android.widget.RelativeLayout mboundView0;
    @NonNull
    public android.widget.TextView mboundView4;
    @NonNull
    public android.widget.TextView mboundView5;

    public AdapterRecommendListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings gathers the 6 tagged views into an array. The this(...) call must come
        // first, so the PatchProxy check below runs only after all setup has finished.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
        if (PatchProxy.isSupport(new Object[] {bindingComponent, root}, this, changeQuickRedirect, false, "a6bc7cb91e9026010532ba80b67a2a62", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[] {bindingComponent, root}, this, changeQuickRedirect, false, "a6bc7cb91e9026010532ba80b67a2a62");
        }
    }
    public AdapterRecommendListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable fields. The index order is reversed: ivCover1 gets bindings[3] and
        // ivCover3 gets bindings[1].
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            );
        if (PatchProxy.isSupport(new Object[] {bindingComponent, root, bindings}, this, changeQuickRedirect, false, "049133125cbc14d094fde87a50c7090c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[] {bindingComponent, root, bindings}, this, changeQuickRedirect, false, "049133125cbc14d094fde87a50c7090c");
            return;
        }
        // Sets every bit, but invalidateAll at the end of the constructor replaces this with 0x20.
        this.mDirtyFlags = -1L;
        // Clears the tags used for view mapping once each view has been captured.
        this.ivCover1.setTag(null);
        this.ivCover2.setTag(null);
        this.ivCover3.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        // Links the root view to this binding so that later bind calls on the same view find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d0e5fc504cf4b44d66365989fb67efc9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[] {}, this, changeQuickRedirect, false, "d0e5fc504cf4b44d66365989fb67efc9");
            return;
        }
        synchronized(this) {
                // Plain assignment rather than OR, because 0x20 is included in every mask tested
                // in executeBindings and so covers all properties at once.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "cd73bfc856c8a18f9196e6e4246b2826", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[] {}, this, changeQuickRedirect, false, "cd73bfc856c8a18f9196e6e4246b2826");
        }
        synchronized(this) {
            // Reads under the same lock the setters use, so a bit set on another thread is seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        if (PatchProxy.isSupport(new Object[] {variableId, variable}, this, changeQuickRedirect, false, "3a6282c347584044fbca2e2cbb7cf994", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[] {variableId, variable}, this, changeQuickRedirect, false, "3a6282c347584044fbca2e2cbb7cf994");
        }
        boolean variableSet = true;
        // Maps the generated property ids to setters: 11 totalCount, 3 image3, 14 image2, 13
        // image1, 12 title. Any other id returns false and changes nothing. A non-String value
        // throws ClassCastException at the cast.
        if (11 == variableId) {
            setTotalCount((java.lang.String) variable);
        }
        else if (3 == variableId) {
            setImage3((java.lang.String) variable);
        }
        else if (14 == variableId) {
            setImage2((java.lang.String) variable);
        }
        else if (13 == variableId) {
            setImage1((java.lang.String) variable);
        }
        else if (12 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTotalCount(@Nullable java.lang.String TotalCount) {
        if (PatchProxy.isSupport(new Object[] {TotalCount}, this, changeQuickRedirect, false, "0e58738426c4005ec6b1799b38604ba3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[] {TotalCount}, this, changeQuickRedirect, false, "0e58738426c4005ec6b1799b38604ba3");
            return;
        }
        // The field is written before the bit is set, so a rebind triggered by this bit reads the
        // new value; for example, setTotalCount("12") sets bit 0x1.
        this.mTotalCount = TotalCount;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id, 11, that setVariable routes to this setter.
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setImage3(@Nullable java.lang.String Image3) {
        if (PatchProxy.isSupport(new Object[] {Image3}, this, changeQuickRedirect, false, "35f30ddfc1f9f99eac56b25faa821578", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[] {Image3}, this, changeQuickRedirect, false, "35f30ddfc1f9f99eac56b25faa821578");
            return;
        }
        this.mImage3 = Image3;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setImage2(@Nullable java.lang.String Image2) {
        if (PatchProxy.isSupport(new Object[] {Image2}, this, changeQuickRedirect, false, "5ecd546e4a29004616412d2ad6782e2e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[] {Image2}, this, changeQuickRedirect, false, "5ecd546e4a29004616412d2ad6782e2e");
            return;
        }
        this.mImage2 = Image2;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setImage1(@Nullable java.lang.String Image1) {
        if (PatchProxy.isSupport(new Object[] {Image1}, this, changeQuickRedirect, false, "2e4b863b46e49cd0a5954978f2459be8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[] {Image1}, this, changeQuickRedirect, false, "2e4b863b46e49cd0a5954978f2459be8");
            return;
        }
        this.mImage1 = Image1;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable java.lang.String Title) {
        if (PatchProxy.isSupport(new Object[] {Title}, this, changeQuickRedirect, false, "0144f3fa97445bcf5ecbd0798494657d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[] {Title}, this, changeQuickRedirect, false, "0144f3fa97445bcf5ecbd0798494657d");
            return;
        }
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable local fields there is never a field change to react to.
        return false;
    }

    @Override
    public void executeBindings() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "02a11857270cd5f87dd8e9f0cab7990a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[] {}, this, changeQuickRedirect, false, "02a11857270cd5f87dd8e9f0cab7990a");
            return;
        }
        // Copying the mask and clearing it in one locked step means a setter that runs during
        // binding sets a fresh bit for the next pass instead of losing its change.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String totalCount = mTotalCount;
        java.lang.String image3 = mImage3;
        java.lang.String image2 = mImage2;
        java.lang.String image1 = mImage1;
        java.lang.String title = mTitle;
        java.lang.String totalCountmboundView4 = null;

        // 0x21 is the totalCount bit or the all-dirty bit. For example, "12" becomes "12部", and by
        // string concatenation a null count becomes "null部".
        if ((dirtyFlags & 0x21L) != 0) {
            // read totalCount + "部"
            totalCountmboundView4 = (totalCount) + ("部");
        }
        if ((dirtyFlags & 0x28L) != 0) {
            // Each cover is reloaded only when its own bit (0x8, 0x4 or 0x2) or 0x20 is set. The
            // three calls share their first and last arguments and differ only in the second.
            com.sankuai.movie.ktx.utils.ImageLoadUtils.loadImage(this.ivCover1, image1, 75, 102, 4);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            com.sankuai.movie.ktx.utils.ImageLoadUtils.loadImage(this.ivCover2, image2, 75, 92, 4);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            com.sankuai.movie.ktx.utils.ImageLoadUtils.loadImage(this.ivCover3, image3, 75, 82, 4);
        }
        if ((dirtyFlags & 0x21L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, totalCountmboundView4);
        }
        // 0x30 combines the title bit 0x10 with the all-dirty bit 0x20.
        if ((dirtyFlags & 0x30L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, title);
        }
    }
    // dirty flag
    public  long mDirtyFlags;
    /* flag mapping
        flag 0 (0x1L): totalCount
        flag 1 (0x2L): image3
        flag 2 (0x4L): image2
        flag 3 (0x8L): image1
        flag 4 (0x10L): title
        flag 5 (0x20L): null
    flag mapping end*/
}
