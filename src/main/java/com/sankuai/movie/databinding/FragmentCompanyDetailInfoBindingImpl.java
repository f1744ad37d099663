/*
 * Provides the concrete binding for fragment_company_detail_info. A static table gives each
 * id-bearing view a slot in an 18-entry array, mapBindings fills that array from the inflated
 * tree, and the constructor hands the slots to the base class as typed views. The binding has no
 * observable fields and its passes write nothing to the views. As a result, the dirty-flag cycle
 * is short: construction sets a pending flag through invalidateAll, requestRebind schedules a
 * pass, and executeBindings only clears the flag. Every method except setVariable and
 * onFieldChange first offers the call to PatchProxy with this class's own changeQuickRedirect.
 */
package com.sankuai.movie.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

@SuppressWarnings("unchecked")
public class FragmentCompanyDetailInfoBindingImpl extends FragmentCompanyDetailInfoBinding  {

    /**
     * The layout has no included layouts, so mapBindings receives null for the include table.
     */
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view id to its slot in the bindings array. For example, R.id.ll_cmp_header goes to
     * slot 3, which the constructor casts to LinearLayout and passes as llCmpHeader. Slots 0 to 2
     * are absent here and are found through their view tags instead.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_cmp_header, 3);
        sViewsWithIds.put(R.id.iv_cmp_logo, 4);
        sViewsWithIds.put(R.id.tv_cmp_name, 5);
        sViewsWithIds.put(R.id.tv_cmp_ename, 6);
        sViewsWithIds.put(R.id.tv_cmp_short_intro, 7);
        sViewsWithIds.put(R.id.tv_cmp_trend, 8);
        sViewsWithIds.put(R.id.tv_cmp_intro, 9);
        sViewsWithIds.put(R.id.ell_cmp_info, 10);
        sViewsWithIds.put(R.id.ll_cmp_summary, 11);
        sViewsWithIds.put(R.id.tv_cmp_summary, 12);
        sViewsWithIds.put(R.id.ll_cmp_works, 13);
        sViewsWithIds.put(R.id.tv_cmp_all_works, 14);
        sViewsWithIds.put(R.id.rc_movies, 15);
        sViewsWithIds.put(R.id.ll_cmp_member, 16);
        sViewsWithIds.put(R.id.rc_celebritis, 17);
    }
    /**
     * The bit 0x1 marks a pending rebind. Reads and writes happen under synchronized(this), except
     * for the initial write in the constructor.
     */
    public long mDirtyFlags;
    /**
     * Holds the root from slot 0, which has no field in the base class.
     */
    public android.widget.ScrollView scrollView;
    /**
     * Hides the base class field of the same name, so redirects for this class's methods are set
     * apart from those of the base class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Java requires this(...) to come first, so the redirect check here can only run after the
     * three-argument constructor has done all the wiring. Eighteen slots cover indices 0 to 17,
     * the highest being 17 for rc_celebritis.
     */
    public FragmentCompanyDetailInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
        Object[] args = {bindingComponent, root};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "80e1b40c70a3a3805c00fe0743da47f0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "80e1b40c70a3a3805c00fe0743da47f0");
        }
    }
    public FragmentCompanyDetailInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields and the slots in the base constructor's parameter order. For
        // example, slot 10 becomes ellCmpInfo and slot 4 becomes ivCmpLogo; a mismatched slot
        // would cast the wrong view and throw ClassCastException.
        super(bindingComponent, root, 0
            , (com.sankuai.movie.company.ExpandableLinearLayout) bindings[10]
            , (com.drarevel.android.common.view.CircleImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[6]
            , (com.drarevel.android.common.view.EllipsisTextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[8]
            );
        Object[] args = {bindingComponent, root, bindings};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "9340906cc1fc56169159639b3d0f502c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "9340906cc1fc56169159639b3d0f502c");
            return;
        }
        // -1L sets every bit, so hasPendingBindings reports true until invalidateAll narrows the
        // flags to 0x1L.
        mDirtyFlags = -1L;
        // Clears the tags by which mapBindings located slots 1, 2 and 0, now that those views are
        // held in fields.
        this.llCmpHistory.setTag(null);
        this.llCmpInfo.setTag(null);
        this.scrollView = (android.widget.ScrollView) bindings[0];
        this.scrollView.setTag(null);
        // Stores this binding on the root view, so a later DataBindingUtil lookup on that view
        // returns it.
        setRootTag(root);
        // Marks the binding dirty and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "ea50fb86993a2e6edb91d2f471635fe7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "ea50fb86993a2e6edb91d2f471635fe7");
            return;
        }
        // The flag is set under the lock before requestRebind, so the pass that request starts
        // sees it.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "c74510c8f0643a0010d46293fed28d72", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(args, this, redirect, false, "c74510c8f0643a0010d46293fed28d72")).booleanValue();
        }
        // Returns true from construction until executeBindings zeroes the flags, then returns
        // false until the next invalidateAll.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any variableId and stores nothing.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Reports no change for every field, so no observable update ever triggers a rebind; with
        // zero local fields, none are registered.
        return false;
    }
    @Override
    public void executeBindings() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "6536530f7394c47e0a68720447636590", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "6536530f7394c47e0a68720447636590");
            return;
        }
        // Writes nothing to the views; each pass only zeroes the flags, which makes
        // hasPendingBindings return false afterwards.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
