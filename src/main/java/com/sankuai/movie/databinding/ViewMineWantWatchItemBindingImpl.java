/*
 * Concrete binding for view_mine_want_watch_item that binds no variables, so its only state is
 * mDirtyFlags. Construction runs mapBindings over five slots and passes the found views to the
 * superclass in its parameter order. It then clears their tags, tags the root and calls
 * invalidateAll. Afterwards, invalidateAll sets the flags to 1 and asks for a rebind,
 * executeBindings resets them to 0, and hasPendingBindings returns true while they are nonzero.
 */
package com.sankuai.movie.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ViewMineWantWatchItemBindingImpl extends ViewMineWantWatchItemBinding {
    /**
     * Hides the superclass field of the same name, so the patch checks in this class consult this
     * handle.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final SparseIntArray sViewsWithIds = null;
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Holds -1 in the constructor, 1 after invalidateAll and 0 after executeBindings.
     */
    public long mDirtyFlags;
    public ViewMineWantWatchItemBindingImpl(DataBindingComponent bindingComponent, View[] views) {
        // The five slots match the five view fields. Because this() runs first, a dispatch in the
        // check below cannot skip that work.
        this(bindingComponent, views, mapBindings(bindingComponent, views, 5, sIncludes, sViewsWithIds));
        Object[] objArr = {bindingComponent, views};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "780d7abcdd4c43591700b70a1e723f19", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "780d7abcdd4c43591700b70a1e723f19");
        }
    }
    public ViewMineWantWatchItemBindingImpl(DataBindingComponent bindingComponent, View[] views, Object[] bindings) {
        // Slots map as 0 title, 1 title number, 2 subtitle, 3 subtitle number and 4 arrow. They
        // are reordered here to fit the superclass parameters.
        super(bindingComponent, views[0], 0
            , (ImageView) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[0]
            , (TextView) bindings[1]
        );
        Object[] objArr = {bindingComponent, views, bindings};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6c16aa3465728dbf3a2d395aac34e58e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6c16aa3465728dbf3a2d395aac34e58e");
            return;
        }
        this.mDirtyFlags = -1;
        // The views' tags let mapBindings locate them. They are cleared now that the fields hold
        // the views.
        this.ivArrow.setTag((Object) null);
        this.tvSubtitle.setTag((Object) null);
        this.tvSubtitleNumber.setTag((Object) null);
        this.tvTitle.setTag((Object) null);
        this.tvTitleNumber.setTag((Object) null);
        setRootTag(views);
        // Replaces the -1 set above with 1 and schedules executeBindings through requestRebind.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6e636915bd0d11eca92f2240ae98c0d9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6e636915bd0d11eca92f2240ae98c0d9");
            return;
        }
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6950c68ac92c6c5434eb82a5e1a718fb", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6950c68ac92c6c5434eb82a5e1a718fb")).booleanValue();
        }
        synchronized (this) {
            // True from invalidateAll until the next executeBindings.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any variable id without storing it.
        return true;
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes never request a rebind.
        return false;
    }
    @Override
    public void executeBindings() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "57bcbc4c614e1db8b14b6c3b269d89e3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "57bcbc4c614e1db8b14b6c3b269d89e3");
            return;
        }
        synchronized (this) {
            // With no expressions, resetting the flags is all a rebind does.
            this.mDirtyFlags = 0;
        }
    }
}
