/*
 * Shows one of two text views based on a Boolean membership flag: referencedTvLevel is visible
 * when the flag is true, and referencedTvUser when it is false or null. setIsMember and
 * invalidateAll mark bits in mDirtyFlags and request a rebind. executeBindings later swaps the
 * bits out under the lock and applies visibility. The other seven views are mapped and untagged
 * but never changed here.
 */
package com.sankuai.movie.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ViewMineMemberCenterValueBindingImpl extends ViewMineMemberCenterValueBinding {
    /**
     * Static PatchProxy hook checked at the start of each method; a reported redirect sends the
     * call to accessDispatch.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null, so mapBindings maps no included layouts and no id-only views beyond the nine bound
     * ones.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;

    /**
     * mapBindings collects nine views for the constructor below, which uses each index from 0 to 8
     * once; the count has to change if the layout's bound views change.
     */
    public ViewMineMemberCenterValueBindingImpl(DataBindingComponent bindingComponent, View[] roots) {
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 9, sIncludes, sViewsWithIds));
        if (PatchProxy.isSupport(new Object[]{bindingComponent, roots}, this, changeQuickRedirect, false, "c6ab99e3441d04547a692a3ecfeba1d9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{bindingComponent, roots}, this, changeQuickRedirect, false, "c6ab99e3441d04547a692a3ecfeba1d9");
        }
    }

    public ViewMineMemberCenterValueBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Index order follows the layout, not the parameter order: for example bindings[0] is
        // tvBubble, bindings[6] the barrier and bindings[8] tvEnter.
        super(bindingComponent, roots[0], 0
            , (Barrier) bindings[6]
            , (ImageView) bindings[1]
            , (ProgressBar) bindings[3]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[0]
            , (TextView) bindings[8]
            , (TextView) bindings[7]
            , (View) bindings[2]
        );
        // A redirect returns before the tags are cleared and before invalidateAll runs.
        if (PatchProxy.isSupport(new Object[]{bindingComponent, roots, bindings}, this, changeQuickRedirect, false, "4826020826cd5b466c7af0f2665adb5e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{bindingComponent, roots, bindings}, this, changeQuickRedirect, false, "4826020826cd5b466c7af0f2665adb5e");
            return;
        }
        // initialize fields
        this.mDirtyFlags = -1L;
        // Removes the binding marker tags from all nine mapped views before setRootTag registers
        // this binding on the root.
        this.barrier.setTag(null);
        this.ivBubbleArrow.setTag(null);
        this.progressBar.setTag(null);
        this.referencedTvLevel.setTag(null);
        this.referencedTvUser.setTag(null);
        this.tvBubble.setTag(null);
        this.tvEnter.setTag(null);
        this.tvLevelResult.setTag(null);
        this.viewGuide.setTag(null);
        setRootTag(roots);
        // First full pass: mIsMember is still null, so executeBindings shows referencedTvUser and
        // hides referencedTvLevel.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "cfae25e56c7fea2306a356e63b307b1f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "cfae25e56c7fea2306a356e63b307b1f");
            return;
        }
        synchronized (this) {
                // Sets only bit 0x2; executeBindings checks the 0x3 mask, so this forces the same
                // work as a changed flag.
                mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0a7baf872e68d1f7dfb2b85685783473", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0a7baf872e68d1f7dfb2b85685783473");
        }
        synchronized (this) {
            // Stays true from construction until the first executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        if (PatchProxy.isSupport(new Object[]{variableId, variable}, this, changeQuickRedirect, false, "7a7a771e382188b23b9cd7237e586df5", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{variableId, variable}, this, changeQuickRedirect, false, "7a7a771e382188b23b9cd7237e586df5");
        }
        boolean variableSet = true;
        // 10 matches the id that setIsMember reports. A non-Boolean value with that id throws
        // ClassCastException at the cast, and any other id returns false with no side effect.
        if (10 == variableId) {
            setIsMember((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsMember(Boolean IsMember) {
        if (PatchProxy.isSupport(new Object[]{IsMember}, this, changeQuickRedirect, false, "7980adf2f54a41a666f9c42f8e637159", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{IsMember}, this, changeQuickRedirect, false, "7980adf2f54a41a666f9c42f8e637159");
            return;
        }
        // Assigns the value before marking bit 0x1, then notifies listeners and schedules a
        // rebind; the views change later in executeBindings, not here.
        this.mIsMember = IsMember;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields were registered (count 0), so nothing is ever handled.
        return false;
    }

    @Override
    public void executeBindings() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9df35f21fc0aee8e8843cc314d545a4b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9df35f21fc0aee8e8843cc314d545a4b");
            return;
        }
        long dirtyFlags = 0;
        // Taking and clearing the flags together under the lock means changes made after this
        // point set new bits for a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean IsMember = mIsMember;
        int isMember1 = 0;
        int isMemberViewVISIBLEViewGONE = 0;
        boolean isMemberIsMember2 = false;

        // Worked cases: mIsMember true makes referencedTvLevel VISIBLE and referencedTvUser GONE;
        // false or null does the reverse, because safeUnbox turns null into false.
        if ((dirtyFlags & 0x3L) != 0) {
            // read safeUnbox(IsMember)
            boolean isMemberBoolean1 = ViewDataBinding.safeUnbox(IsMember);
            if((dirtyFlags & 0x3L) != 0) {
                if(isMemberBoolean1) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            // read !IsMember
            isMemberIsMember2 = !isMemberBoolean1;
            // read IsMember ? View.VISIBLE : View.GONE
            isMemberViewVISIBLEViewGONE = ((isMemberBoolean1) ? (View.VISIBLE) : (View.GONE));
            if((dirtyFlags & 0x3L) != 0) {
                if(isMemberIsMember2) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

            // read !IsMember ? View.VISIBLE : View.GONE
            isMember1 = ((isMemberIsMember2) ? (View.VISIBLE) : (View.GONE));
        }
        // Both visibilities come from one unboxed value, so after each pass exactly one of the two
        // views is shown.
        if ((dirtyFlags & 0x3L) != 0) {
            this.referencedTvLevel.setVisibility(isMemberViewVISIBLEViewGONE);
            this.referencedTvUser.setVisibility(isMember1);
        }
    }
    // dirty flag
    public long mDirtyFlags;
}
