/*
 * Concrete binding for actor_data_item_baseinfo with no variables. It resolves the layout's views
 * into the superclass fields and the root LinearLayout once, then only tracks whether a rebind is
 * pending. The public constructor walks the view tree with ViewDataBinding.mapBindings into four
 * slots keyed by viewsWithIds. The private constructor distributes those slots, records this
 * binding on the root and calls invalidateAll. dirtyFlags is changed only inside synchronized
 * (this) after construction: it becomes 1 after invalidateAll and 0 after executeBindings, and
 * hasPendingBindings reports whether it is non-zero.
 */
package com.sankuai.movie.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.drarevel.android.common.view.IcsLinearLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public final class ActorDataItemBaseinfoBindingImpl extends ActorDataItemBaseinfoBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final ViewDataBinding.IncludedLayouts includes;
    public long dirtyFlags;
    /**
     * Root view from slot 0, kept here because the superclass has no field for it.
     */
    public LinearLayout rootLayout;
    public static final SparseIntArray viewsWithIds;

    static {
        includes = null;
        // binding slot of each view that has an id
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.actor_info_title, 1);
        sparseIntArray.put(R.id.actor_intro_content, 2);
        // This id is in the last slot here but is the first constructor argument, so slot order
        // and field order differ.
        sparseIntArray.put(R.id.actor_base_data_layout, 3);
    }

    public ActorDataItemBaseinfoBindingImpl(androidx.databinding.DataBindingComponent component, View view) {
        // 4 covers root slot 0 and the three ids. Adding an id needs both a new entry above and a
        // larger count.
        this(component, view, ViewDataBinding.mapBindings(component, view, 4, includes, viewsWithIds));
        Object[] objArr = {component, view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7452684)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7452684);
        }
    }

    private ActorDataItemBaseinfoBindingImpl(androidx.databinding.DataBindingComponent component, View root, Object[] bindings) {
        // Slot 3 (actor_base_data_layout) goes first as actorBaseDataLayout, then slot 1 as actorInfoTitle
        // and slot 2 as actorIntroContent.
        super(component, root, 0, (IcsLinearLayout) bindings[3], (TextView) bindings[1], (TextView) bindings[2]);
        Object[] objArr = {component, root, bindings};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12576025)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12576025);
            return;
        }
        // This value is immediately replaced by the 1 that invalidateAll writes below.
        this.dirtyFlags = -1L;
        LinearLayout linearLayout = (LinearLayout) bindings[0];
        this.rootLayout = linearLayout;
        // Removes the marker that flagged the root for mapBindings; setRootTag then ties the root
        // view to this binding.
        linearLayout.setTag(null);
        setRootTag(root);
        // Leaves one rebind pending, so executeBindings runs once and clears the flag.
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8662259)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8662259);
            return;
        }
        synchronized (this) {
            // Any non-zero value counts as pending; 1 is the only value this class writes outside
            // its constructor.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 901911)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 901911)).booleanValue();
        }
        synchronized (this) {
            // Read under the same lock that executeBindings uses, so it does not see a
            // half-finished reset.
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10517792)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10517792);
            return;
        }
        synchronized (this) {
            // The only effect of binding: the three views keep whatever the layout gave them.
            this.dirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this never asks for a rebind.
        return false;
    }
}
