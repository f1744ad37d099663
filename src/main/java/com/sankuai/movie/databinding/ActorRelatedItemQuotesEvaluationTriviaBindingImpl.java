/*
 * Concrete binding for the trivia layout, with no variables, that locates seven views once and
 * hands six of them to the base class. The static sViewsWithIds table gives each id a slot in the
 * array built by mapBindings. The private constructor casts those slots into the base fields and
 * keeps slot 0 as root. After construction, invalidateAll() leaves mDirtyFlags at 1 and requests a
 * rebind. executeBindings() only resets the flags to 0, and hasPendingBindings() reads them under
 * the same lock. A patch on changeQuickRedirect may take over any method.
 */
package com.sankuai.movie.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public final class ActorRelatedItemQuotesEvaluationTriviaBindingImpl extends ActorRelatedItemQuotesEvaluationTriviaBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Filled once by the static block below; mapBindings uses it to decide which slot each id's
     * view goes into.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;
    public RelativeLayout root;

    // Index of each view with an id in the bindings array
    static {
        // Slots 1 to 6 follow the ids and slot 0 is kept for the root, so the array needs 7
        // entries.
        sViewsWithIds.put(R.id.content, 1);
        sViewsWithIds.put(R.id.spokesman_container, 2);
        sViewsWithIds.put(R.id.spokesman, 3);
        sViewsWithIds.put(R.id.provider_container, 4);
        sViewsWithIds.put(R.id.provider_text, 5);
        sViewsWithIds.put(R.id.divider, 6);
    }

    public ActorRelatedItemQuotesEvaluationTriviaBindingImpl(DataBindingComponent bindingComponent, View view) {
        // 7 is the root plus the six ids registered in sViewsWithIds.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds));
        Object[] objArr = new Object[]{bindingComponent, view};
        ChangeQuickRedirect changeQuickRedirect = ActorRelatedItemQuotesEvaluationTriviaBindingImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 2027826)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 2027826);
        }
    }

    private ActorRelatedItemQuotesEvaluationTriviaBindingImpl(DataBindingComponent bindingComponent, View root2, Object[] bindings) {
        // Slots are passed in the base constructor's order, not the table's. For example, divider
        // comes from slot 6 but is the second view argument, and spokesmanContainer from slot 2 is
        // the last.
        super(bindingComponent, root2, 0, (TextView) bindings[1], (View) bindings[6], (RelativeLayout) bindings[4], (TextView) bindings[5], (TextView) bindings[3], (RelativeLayout) bindings[2]);
        Object[] objArr = new Object[]{bindingComponent, root2, bindings};
        ChangeQuickRedirect changeQuickRedirect = ActorRelatedItemQuotesEvaluationTriviaBindingImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 6525007)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 6525007);
            return;
        }
        // -1 sets every bit of the flags; invalidateAll() below replaces it with 1.
        this.mDirtyFlags = -1;
        // Slot 0 holds the root; the cast fails if the layout's root is not a RelativeLayout.
        this.root = (RelativeLayout) bindings[0];
        // Clears the plain tag the root carried when mapBindings put it in slot 0.
        this.root.setTag((Object) null);
        setRootTag(root2);
        // invalidateAll() runs last, so the flags are raised only after root is assigned and setRootTag(root2) has run.
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean hasPendingBindings() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = ActorRelatedItemQuotesEvaluationTriviaBindingImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 7710194)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 7710194)).booleanValue();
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
        ChangeQuickRedirect changeQuickRedirect = ActorRelatedItemQuotesEvaluationTriviaBindingImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 12460376)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 12460376);
            return;
        }
        synchronized (this) {
            // Any prior value becomes 1, including the -1 from construction; a call after
            // executeBindings() moves 0 to 1.
            this.mDirtyFlags = 1;
        }
        // Runs outside the lock and schedules the pass that ends in executeBindings().
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = ActorRelatedItemQuotesEvaluationTriviaBindingImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 15502856)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 15502856);
            return;
        }
        synchronized (this) {
            // The flags are cleared under the same lock that hasPendingBindings() reads them and invalidateAll() writes them.
            this.mDirtyFlags = 0;
        }
    }
}
