/*
 * Concrete binding for fragment_movie_view_place, built from the three views that mapBindings
 * collects: the root plus the two ids listed in sViewsWithIds. The root is itself the state
 * layout, so slot 0 becomes stateView, while slots 1 and 2 become the refresh layout and the list.
 * The layout binds no variables, so mDirtyFlags is the only state. invalidateAll sets it to 1 and
 * requests a rebind; executeBindings clears it to 0 without touching any view; hasPendingBindings
 * reports whether it is nonzero.
 */
package com.sankuai.movie.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.ktx.scenes.refreshview.CommonRefreshLayout;
import com.drarevel.ktx.scenes.stateview.CommonStateLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public class FragmentMovieViewPlaceBindingImpl extends FragmentMovieViewPlaceBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Pending-work bits, read and written under synchronized(this). The value is -1 while the
     * constructor runs, 1 after invalidateAll and 0 after executeBindings.
     */
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.refresh_layout, 1);
        sViewsWithIds.put(R.id.recycler_view, 2);
    }

    public FragmentMovieViewPlaceBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        // 3 is the slot count: the root plus the two mapped ids. The resulting array feeds the
        // three-argument constructor.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 3, sIncludes, sViewsWithIds));
        Object[] objArr = {dataBindingComponent, view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5e94788093cf4cd690f90717fb02bf3f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "5e94788093cf4cd690f90717fb02bf3f");
        }
    }

    public FragmentMovieViewPlaceBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // The slot numbers from sViewsWithIds decide the casts: slot 2 is the RecyclerView, slot 1
        // the refresh layout and slot 0 the root, which is the state layout.
        super(dataBindingComponent, view, 0, (RecyclerView) objArr[2], (CommonRefreshLayout) objArr[1], (CommonStateLayout) objArr[0]);
        Object[] objArr2 = {dataBindingComponent, view, objArr};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "176ace0d1bc274b43ebe4afd10ca78fc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "176ace0d1bc274b43ebe4afd10ca78fc");
            return;
        }
        this.mDirtyFlags = -1;
        // Clears the root's plain tag; setRootTag then links this binding to the root view.
        this.stateView.setTag(null);
        setRootTag(view);
        // Marks the binding dirty so the first bind pass is scheduled.
        invalidateAll();
    }

    public void invalidateAll() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "32673d82e8862955376e1f630a952ddb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "32673d82e8862955376e1f630a952ddb");
            return;
        }
        synchronized (this) {
            // A single bit is enough because there are no variables or observed fields to track
            // separately.
            this.mDirtyFlags = 1;
        }
        // Schedules a bind pass instead of running executeBindings right away.
        requestRebind();
    }

    public boolean hasPendingBindings() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "cfe85f01a0fd2b231b38e30aa9d7e165", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "cfe85f01a0fd2b231b38e30aa9d7e165")).booleanValue();
        }
        synchronized (this) {
            // Any nonzero value, including the -1 set during construction, counts as pending.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public void executeBindings() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "18c1bf0f92f0a22ca01f1a385a8edd2b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "18c1bf0f92f0a22ca01f1a385a8edd2b");
            return;
        }
        synchronized (this) {
            // With no expressions to evaluate, clearing the flags is the whole bind pass.
            this.mDirtyFlags = 0;
        }
    }

    public boolean setVariable(int i, @Nullable Object obj) {
        // Reports any variable id as accepted without storing the value.
        return true;
    }

    public boolean onFieldChange(int i, Object obj, int i2) {
        // No observable fields are registered, so a field change never triggers a rebind.
        return false;
    }
}
