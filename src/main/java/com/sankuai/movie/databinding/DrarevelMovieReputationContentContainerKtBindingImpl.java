/*
 * Concrete binding for the container layout: it takes the two content views that mapBindings pulls
 * out of the inflated roots, hands them to the parent constructor, and tracks pending work in
 * mDirtyFlags. Construction clears the view tags, tags the roots and calls invalidateAll, which
 * sets the flag and requests a rebind. executeBindings later resets the flag without touching any
 * view, setVariable returns true for any id, and onFieldChange always returns false. The same
 * PatchProxy check precedes each method body as in the parent.
 */
package com.sankuai.movie.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DrarevelMovieReputationContentContainerKtBindingImpl extends DrarevelMovieReputationContentContainerKtBinding {

    /**
     * Hides the parent's field of the same name, so the checks in this class use their own
     * redirect.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Both this and sViewsWithIds stay null, so mapBindings gets neither included layouts nor an
     * id-to-index table.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * Nonzero means a rebind is pending; every read and write here is done under
     * synchronized(this).
     */
    public long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public DrarevelMovieReputationContentContainerKtBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // The 2 is the number of binding slots, filled as bindings[0] and bindings[1] and cast in
        // the other constructor. The this call runs first, so that constructor has already
        // finished its work before the patch check below.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 2, sIncludes, sViewsWithIds));

        Object[] args = {bindingComponent, roots};
        ChangeQuickRedirect changeQuickRedirect = DrarevelMovieReputationContentContainerKtBindingImpl.changeQuickRedirect;
        if (PatchProxy.isSupport (args, this, changeQuickRedirect, false, "bccce6d3f6af6c3e9926e99b6960a8c9",4611686018427387904L)) {
            PatchProxy.accessDispatch (args, this, changeQuickRedirect, false, "bccce6d3f6af6c3e9926e99b6960a8c9");
        }
    }
    public DrarevelMovieReputationContentContainerKtBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // roots[0] becomes the binding's root; the 0 local fields fit with onFieldChange never
        // reporting a change.
        super(bindingComponent, roots[0], 0
            , (com.sankuai.movie.reputation.view.MovieReputationScoreContentView) bindings[0]
            , (com.sankuai.movie.reputation.view.MovieReputationWishContentView) bindings[1]
            );

        Object[] args = {bindingComponent, roots, bindings};
        ChangeQuickRedirect changeQuickRedirect = DrarevelMovieReputationContentContainerKtBindingImpl.changeQuickRedirect;
        if (PatchProxy.isSupport (args, this, changeQuickRedirect, false, "da75ac1a1ad779750d19697ac51eacea",4611686018427387904L)) {
            PatchProxy.accessDispatch (args, this, changeQuickRedirect, false, "da75ac1a1ad779750d19697ac51eacea");
        } else {
            // All bits are marked dirty first; invalidateAll then replaces this with 0x1.
            this.mDirtyFlags = -1L;
            // Clears the tags on both views now that the binding holds them in fields.
            this.scoreContentView.setTag(null);
            this.wisContentView.setTag(null);
            // Stores this binding on the roots so later lookups on those views can return it.
            setRootTag(roots);
            invalidateAll();
        }
    }

    @Override
    public void invalidateAll() {
        Object[] args = {};
        ChangeQuickRedirect changeQuickRedirect = DrarevelMovieReputationContentContainerKtBindingImpl.changeQuickRedirect;
        if (PatchProxy.isSupport (args, this, changeQuickRedirect, false, "9feaecc1f86664d813a9a1f8b1b0026d",4611686018427387904L)) {
            PatchProxy.accessDispatch (args, this, changeQuickRedirect, false, "9feaecc1f86664d813a9a1f8b1b0026d");
        } else {
            synchronized(this) {
                    // Assigns exactly 0x1, dropping any other bits such as the -1 set in the
                    // constructor.
                    mDirtyFlags = 0x1L;
            }
            // Schedules a binding pass that ends in executeBindings rather than running it at
            // once.
            requestRebind();
        }
    }

    @Override
    public boolean hasPendingBindings() {
        Object[] args = {};
        ChangeQuickRedirect changeQuickRedirect = DrarevelMovieReputationContentContainerKtBindingImpl.changeQuickRedirect;
        if (PatchProxy.isSupport (args, this, changeQuickRedirect, false, "f2891615b51bb01b86ca46a77ad86eb1",4611686018427387904L)) {
            return ((Boolean)PatchProxy.accessDispatch (args, this, changeQuickRedirect, false, "f2891615b51bb01b86ca46a77ad86eb1")).booleanValue();
        } else {
            synchronized(this) {
                // Reads under the same lock as the writes, so a flag set by another thread is seen
                // here.
                if (mDirtyFlags != 0) {
                    return true;
                }
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Stores nothing and returns true for every variableId.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so no change is ever reported and no rebind follows.
        return false;
    }

    @Override
    public void executeBindings() {
        Object[] args = {};
        ChangeQuickRedirect changeQuickRedirect = DrarevelMovieReputationContentContainerKtBindingImpl.changeQuickRedirect;
        if (PatchProxy.isSupport (args, this, changeQuickRedirect, false, "76a7746338dbd38813a425090b9a5cc5",4611686018427387904L)) {
            PatchProxy.accessDispatch (args, this, changeQuickRedirect, false, "76a7746338dbd38813a425090b9a5cc5");
        } else {
            // nothing is bound; only clear the dirty flags
            synchronized(this) {
                // For example, after construction the flag is 0x1; this pass sets it to 0, so
                // hasPendingBindings then returns false.
                mDirtyFlags = 0;
            }
        }
    }
}
