/*
 * Binds the ten child views of one inflated layout to a TVPopularity item through Android data
 * binding. The static sViewsWithIds table assigns each child view id a slot, mapBindings fills an
 * 11-slot array from the root view using it, and the array constructor casts those slots into the
 * parent's typed fields while keeping slot 0 as the root ConstraintLayout. One dirty-flag word,
 * read and written under synchronized (this) after construction, is set by invalidateAll, tested
 * by hasPendingBindings and cleared by executeBindings. Most methods first ask PatchProxy whether
 * changeQuickRedirect has a redirect for them and, if so, hand the call to
 * PatchProxy.accessDispatch instead of running their own body.
 */
package com.sankuai.movie.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.tv.model.TVPopularity;

public class AdapterItemTvPopularityAllPageBindingImpl extends AdapterItemTvPopularityAllPageBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 10 go to child views, and slot 0 is left for the root layout, which is why
     * mapBindings is asked for 11 slots.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * Bit set of pending binding work, where non-zero means pending. After construction it is only
     * touched inside synchronized (this) blocks.
     */
    public long mDirtyFlags;
    @NonNull
    public ConstraintLayout mboundView0;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.fl_wish, 1);
        sViewsWithIds.put(R.id.iv_wish, 2);
        sViewsWithIds.put(R.id.tv_wish, 3);
        sViewsWithIds.put(R.id.iv_cover, 4);
        sViewsWithIds.put(R.id.progress_bar, 5);
        sViewsWithIds.put(R.id.tv_place, 6);
        sViewsWithIds.put(R.id.tv_popularity, 7);
        sViewsWithIds.put(R.id.tv_popularity_diff, 8);
        sViewsWithIds.put(R.id.tv_order, 9);
        sViewsWithIds.put(R.id.tv_title, 10);
    }

    public AdapterItemTvPopularityAllPageBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // Java requires this(...) to run first, so the redirect check below only runs after the
        // array constructor has finished.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
        Object[] objArr = {bindingComponent, root};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e099934419d3e80f1f04f60aad70d905", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e099934419d3e80f1f04f60aad70d905");
        }
    }

    public AdapterItemTvPopularityAllPageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each index must agree with sViewsWithIds. For example, R.id.iv_cover was put at 4, so
        // bindings[4] is the slot cast to ImageView. Editing one table without the other hands the
        // parent the wrong view or fails a cast.
        super(bindingComponent, root, 0, (FrameLayout) bindings[1], (ImageView) bindings[4], (ImageView) bindings[2], (ProgressBar) bindings[5], (TextView) bindings[9], (TextView) bindings[6], (TextView) bindings[7], (TextView) bindings[8], (TextView) bindings[10], (TextView) bindings[3]);
        Object[] objArr = {bindingComponent, root, bindings};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f9953fc13b59e758773af48036225ba8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f9953fc13b59e758773af48036225ba8");
            // A registered redirect replaces the rest of construction, so mboundView0, the root
            // tag and the dirty flags below are left unset.
            return;
        }
        // -1 sets every bit, so the binding already counts as pending before invalidateAll narrows
        // the value to 2.
        this.mDirtyFlags = -1;
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.mboundView0 = constraintLayout;
        constraintLayout.setTag((Object) null);
        // setRootTag records this binding on the root view so it can later be looked up from that
        // view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "13b665d146a9602d8d4ca498ce689044", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "13b665d146a9602d8d4ca498ce689044");
            return;
        }
        synchronized (this) {
            // This assignment overwrites rather than ORs, so any other pending bits are dropped.
            // requestRebind then schedules a binding pass.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f9e33c8e035f5da9f29a37ff83016f80", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f9e33c8e035f5da9f29a37ff83016f80")).booleanValue();
        }
        synchronized (this) {
            // Pending means any bit is set. The value is 0 only after executeBindings has cleared
            // it.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        Object[] objArr = {Integer.valueOf(variableId), variable};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ed58658f039d07b4c166817842426b8d", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ed58658f039d07b4c166817842426b8d")).booleanValue();
        }
        boolean variableSet = true;
        // Only variable id 2 is accepted, and it is cast to TVPopularity. Any other id returns
        // false to tell the caller the variable was not taken.
        if (2 == variableId) {
            setItem((TVPopularity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable TVPopularity Item) {
        // Stores the item without changing mDirtyFlags or calling requestRebind, so setting it
        // alone schedules no binding pass.
        this.mItem = Item;
    }

    @Override
    public void executeBindings() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "24c729161aeca2c26c3498e16c92c7f7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "24c729161aeca2c26c3498e16c92c7f7");
            return;
        }
        // Only clears the pending bits. Nothing here reads mItem or writes to a view.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The parent was built with a local field count of 0, so no observed field is registered
        // and there is no change to react to.
        return false;
    }
}
