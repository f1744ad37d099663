/*
 * Approve widget variant that differs from ApproveView only in the layout it returns, so bindView,
 * renderApprove and the count logic run unchanged on the no-border layout. It declares its own
 * static changeQuickRedirect, which hides the parent's field, so patches for these constructors
 * are looked up separately from ApproveView's.
 */
package com.drarevel.android.business.viewinject.impl;

import android.content.Context;
import android.util.AttributeSet;

import com.drarevel.android.business.viewinject.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ApproveViewNoBorder extends ApproveView {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ApproveViewNoBorder(Context context) {
        super(context);
        Object[] args = new Object[]{context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if(PatchProxy.isSupport(args, this, redirect, false, "dfa6de6935a641eada6b239728a68e4f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "dfa6de6935a641eada6b239728a68e4f");
        }
    }

    public ApproveViewNoBorder(Context context, AttributeSet attrs) {
        super(context, attrs);
        Object[] args = new Object[]{context, attrs};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if(PatchProxy.isSupport(args, this, redirect, false, "ca772543f4bba248c860482bade8d656", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "ca772543f4bba248c860482bade8d656");
        }
    }

    public ApproveViewNoBorder(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Object[] args = new Object[]{context, attrs, Integer.valueOf(defStyleAttr)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if(PatchProxy.isSupport(args, this, redirect, false, "30e32a12d07d6322dcc137826f2c592d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "30e32a12d07d6322dcc137826f2c592d");
        }
    }

    /**
     * bindView casts the views found under iv_up, tv_upcount and iv_add, so this layout needs
     * those ids with matching ImageView and TextView types.
     */
    @Override
    public int getLayoutId() {
        return R.layout.drarevel_viewinject_approve_no_border;
    }
}
