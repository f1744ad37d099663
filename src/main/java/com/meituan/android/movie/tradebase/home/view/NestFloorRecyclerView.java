/*
 * Exposure recycler view that adds no behaviour of its own beyond its two constructors.
 */
package com.meituan.android.movie.tradebase.home.view;

import android.content.Context;
import android.util.AttributeSet;

import com.drarevel.android.common.view.recyclerview.ExposureRecyclerView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class NestFloorRecyclerView extends ExposureRecyclerView {

    public static ChangeQuickRedirect changeQuickRedirect;

    public NestFloorRecyclerView(Context context) {
        // The one-argument form chains with null attributes, so any shared setup belongs in the
        // two-argument constructor; its PatchProxy check runs only after construction has finished
        // and cannot skip it.
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 16666610)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 16666610);
        }
    }

    public NestFloorRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 10505705)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 10505705);
        }
    }
}
