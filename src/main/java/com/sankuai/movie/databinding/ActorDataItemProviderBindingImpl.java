package com.sankuai.movie.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.views.AvatarImage;
import com.sankuai.movie.R;

/**
 * Binding with no variables for actor_data_item_provider. All views are captured once at
 * construction, and executeBindings() sets no view values.
 */
public final class ActorDataItemProviderBindingImpl extends ActorDataItemProviderBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;
    public LinearLayout root;

    // Index of each view with an id in the bindings array
    static {
        // Index 0 is kept for the root, so ids start at 1 and the array size below is 3 + 1 = 4.
        sViewsWithIds.put(R.id.provider_avatar, 1);
        sViewsWithIds.put(R.id.provider_name, 2);
        sViewsWithIds.put(R.id.provider_count, 3);
    }

    public ActorDataItemProviderBindingImpl(DataBindingComponent bindingComponent, View view) {
        // 4 slots: the root at 0 plus the three ids registered above. Adding an id means raising
        // this count.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
        Object[] objArr = new Object[]{bindingComponent, view};
        ChangeQuickRedirect changeQuickRedirect = ActorDataItemProviderBindingImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 16226229)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 16226229);
        }
    }

    private ActorDataItemProviderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index order and parameter order differ. bindings[3] (provider_count) goes to count and
        // bindings[2] (provider_name) goes to name, matching the superclass order of avatar,
        // count, name.
        super(bindingComponent, root, 0, (AvatarImage) bindings[1], (TextView) bindings[3], (TextView) bindings[2]);
        Object[] objArr = new Object[]{bindingComponent, root, bindings};
        ChangeQuickRedirect changeQuickRedirect = ActorDataItemProviderBindingImpl.changeQuickRedirect;
        // If a patch takes over, the early return leaves root null and the flags at 0.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 6437665)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 6437665);
            return;
        }
        // -1 sets every bit of the flags; invalidateAll() below replaces it with 1.
        this.mDirtyFlags = -1;
        this.root = (LinearLayout) bindings[0];
        this.root.setTag((Object) null);
        setRootTag(root);
        // invalidateAll() runs last, so the flags are raised only after root is assigned.
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so no field change is reported as handled.
        return false;
    }

    @Override
    public final boolean hasPendingBindings() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = ActorDataItemProviderBindingImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 14717439)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 14717439)).booleanValue();
        }
        synchronized (this) {
            // Non-zero means the constructor or invalidateAll() set the flag and executeBindings() has not run since.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = ActorDataItemProviderBindingImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 7609107)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 7609107);
            return;
        }
        synchronized (this) {
            // 1 is the only flag bit in use, since there are no variables.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = ActorDataItemProviderBindingImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 10622180)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 10622180);
            return;
        }
        synchronized (this) {
            // The flags are cleared under the same lock that hasPendingBindings() reads them and invalidateAll() writes them.
            this.mDirtyFlags = 0;
        }
    }
}
