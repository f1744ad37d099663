/*
 * A movie card view that adds no behaviour of its own; both of its constructors build
 * MYLiveRoomMovieCardView with false as the third argument.
 */
package com.drarevel.android.presentation.stream.ui.common;

import android.content.Context;
import android.util.AttributeSet;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MYLiveRoomMovieItemView extends MYLiveRoomMovieCardView {
    public static ChangeQuickRedirect changeQuickRedirect;

    public MYLiveRoomMovieItemView(Context context) {
        // Delegating to the two-argument constructor means both entry points pass false to the
        // parent. The patch check here runs after the one in that constructor.
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "361b773aa158894453a8d12f95fac43b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "361b773aa158894453a8d12f95fac43b");
        }
    }

    public MYLiveRoomMovieItemView(Context context, AttributeSet attrs) {
        super(context, attrs, false);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "98ca6a4eeeebe39ed2eb27c4eeed5a3c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "98ca6a4eeeebe39ed2eb27c4eeed5a3c");
        }
    }
}
