/*
 * Concrete binding for activity_wish_look_movie_layout that maps the inflated tree to view fields
 * once and has no bindable variables. The public constructor calls ViewDataBinding.mapBindings
 * with twelve slots and the viewsWithIds table. The private constructor distributes the resulting
 * array to the superclass fields, records this binding on the root and starts with a pending
 * rebind. dirtyFlags, read and written under the binding's own lock, is the only per-instance
 * state: invalidateAll sets it to 1, hasPendingBindings tests it, and executeBindings resets it to
 * 0 with no view updates.
 */
package com.sankuai.movie.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public final class ActivityWishLookMovieLayoutBindingImpl extends ActivityWishLookMovieLayoutBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null: this layout declares no included layouts.
     */
    public static final ViewDataBinding.IncludedLayouts includes;
    public long dirtyFlags;
    public static final SparseIntArray viewsWithIds;

    static {
        includes = null;
        // binding slot of each view that has an id
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        // The ids take slots 1 to 11 in this order. Slot 0 is reserved for the root, which the
        // constructor reads as bindings[0].
        sparseIntArray.put(R.id.fl_content, 1);
        sparseIntArray.put(R.id.delete_layout, 2);
        sparseIntArray.put(R.id.delete_count, 3);
        sparseIntArray.put(R.id.button_delete, 4);
        sparseIntArray.put(R.id.cs_layout, 5);
        sparseIntArray.put(R.id.ic_back, 6);
        sparseIntArray.put(R.id.rg_nav, 7);
        sparseIntArray.put(R.id.rb_wish_look, 8);
        sparseIntArray.put(R.id.rb_look_over, 9);
        // This id is written in camel case as R.id.tvTitle, unlike the snake_case ids around it,
        // and the lookup depends on that exact name.
        sparseIntArray.put(R.id.tvTitle, 10);
        sparseIntArray.put(R.id.tv_movie_edit, 11);
    }

    public ActivityWishLookMovieLayoutBindingImpl(androidx.databinding.DataBindingComponent component, View view) {
        // 12 is root slot 0 plus the eleven ids above. The count must exceed the highest slot
        // number in viewsWithIds.
        this(component, view, ViewDataBinding.mapBindings(component, view, 12, includes, viewsWithIds));
        Object[] objArr = {component, view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12583319)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12583319);
        }
    }

    private ActivityWishLookMovieLayoutBindingImpl(androidx.databinding.DataBindingComponent component, View root, Object[] bindings) {
        // Slot 4 becomes buttonDelete, 9 rbLookOver, 8 rbWishLook, 0 rootLayout, 11
        // (tv_movie_edit) tvMovieEdit, and 10 (tvTitle) tvTitle. The order follows the super
        // parameters, not the slots.
        super(component, root, 0, (TextView) bindings[4], (ConstraintLayout) bindings[5], (TextView) bindings[3], (RelativeLayout) bindings[2], (FrameLayout) bindings[1], (ImageView) bindings[6], (RadioButton) bindings[9], (RadioButton) bindings[8], (RadioGroup) bindings[7], (RelativeLayout) bindings[0], (TextView) bindings[11], (TextView) bindings[10]);
        Object[] objArr = {component, root, bindings};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11494631)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11494631);
            return;
        }
        // invalidateAll at the end of the constructor overwrites this with 1.
        this.dirtyFlags = -1L;
        // rootLayout was set by the super constructor from slot 0. Clearing its tag removes the
        // marker mapBindings relied on, and setRootTag then stores this binding on root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Leaves a rebind pending from the start, so hasPendingBindings is true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16177634)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16177634);
            return;
        }
        synchronized (this) {
            // The binding has no variables, so a single bit is enough to mean that everything is
            // dirty.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13145393)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13145393)).booleanValue();
        }
        synchronized (this) {
            // A non-zero value means invalidateAll has run since the last executeBindings.
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15525092)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15525092);
            return;
        }
        synchronized (this) {
            // With no expressions in this binding, executing it only clears the pending state;
            // none of the twelve views is changed.
            this.dirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false because the binding registers no observable fields.
        return false;
    }
}
