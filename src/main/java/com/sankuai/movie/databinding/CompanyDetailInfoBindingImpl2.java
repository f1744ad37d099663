/*
 * Concrete binding for the company detail info layout. The public constructor has mapBindings walk
 * the inflated tree into an 18-slot array, using sViewsWithIds to place views found by id. The
 * private constructor then casts those slots into the parent's typed fields. No expressions are
 * bound, so dirtyFlags only records whether a bind pass is pending. invalidateAll sets it and
 * requests a rebind, hasPendingBindings reads it, and executeBindings clears it, each under the
 * instance lock.
 */
package com.sankuai.movie.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.common.view.EllipsisTextView;
import com.drarevel.android.common.view.RoundImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.company.ExpandableLinearLayout;

public final class CompanyDetailInfoBindingImpl2 extends CompanyDetailInfoBinding2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * No included layouts, so mapBindings receives null for includes.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    /**
     * Nonzero means a bind pass is pending; read and written inside synchronized(this).
     */
    public long dirtyFlags;
    /**
     * Root ScrollView from slot 0, kept here because the parent class has no field for it.
     */
    public ScrollView scrollView;

    // View ids mapped to their index in the bound views array.
    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Slots 0 to 2 have no id entry: slot 0 is the root, and slots 1 and 2 are found by
        // mapBindings through their binding tags, which the constructor later clears.
        sparseIntArray.put(R.id.ll_cmp_header, 3);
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

    public CompanyDetailInfoBindingImpl2(DataBindingComponent component, View view) {
        // 18 is the slot count and must exceed the largest mapped index, 17, so every view has a
        // place in the array.
        this(component, view, mapBindings(component, view, 18, sIncludes, sViewsWithIds));
        Object[] args = {component, view};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 14475594)) {
            PatchProxy.accessDispatch(args, this, redirect, 14475594);
        }
    }

    private CompanyDetailInfoBindingImpl2(DataBindingComponent component, View view, Object[] views) {
        // Each slot goes to one parameter, e.g. views[10] becomes infoLayout and views[17]
        // celebritiesRecycler; changing an index in sViewsWithIds means changing the matching cast
        // here.
        super(component, view, 0, (ExpandableLinearLayout) views[10], (RoundImageView) views[4], (LinearLayout) views[3], (LinearLayout) views[2], (LinearLayout) views[1], (LinearLayout) views[16], (LinearLayout) views[11], (LinearLayout) views[13], (RecyclerView) views[17], (RecyclerView) views[15], (TextView) views[14], (TextView) views[6], (EllipsisTextView) views[9], (TextView) views[5], (TextView) views[7], (TextView) views[12], (TextView) views[8]);
        Object[] args = {component, view, views};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 137715)) {
            PatchProxy.accessDispatch(args, this, redirect, 137715);
            return;
        }
        // -1 sets every bit until invalidateAll below overwrites it with 1.
        this.dirtyFlags = -1L;
        // Clears the binding tags on the tagged views and the root; setRootTag then ties the root
        // view back to this binding.
        this.contentLayout.setTag(null);
        this.introLayout.setTag(null);
        ScrollView scrollView = (ScrollView) views[0];
        this.scrollView = scrollView;
        scrollView.setTag(null);
        setRootTag(view);
        // Marks the new binding as pending and requests its first bind pass.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 3260713)) {
            PatchProxy.accessDispatch(args, this, redirect, 3260713);
            return;
        }
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean hasPendingBindings() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 14127474)) {
            return (Boolean) PatchProxy.accessDispatch(args, this, redirect, 14127474);
        }
        synchronized (this) {
            // After construction dirtyFlags is 1, so this returns true until executeBindings
            // resets it to 0.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void executeBindings() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 7298593)) {
            PatchProxy.accessDispatch(args, this, redirect, 7298593);
            return;
        }
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
}
