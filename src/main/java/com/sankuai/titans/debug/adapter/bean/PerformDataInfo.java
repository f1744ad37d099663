/*
 * Holds two long values, initTime and wholeTime, and moves them through a Parcel. writeToParcel
 * writes them as two longs, and CREATOR passes the Parcel to the constructor, which reads them
 * back in the same order. Each method checks PatchProxy first and returns early when it dispatches
 * the call. An instance built with the no-argument constructor has both values at 0.
 */
package com.sankuai.titans.debug.adapter.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PerformDataInfo implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public long initTime;
    public long wholeTime;

    public static final Parcelable.Creator<PerformDataInfo> CREATOR = new Parcelable.Creator<PerformDataInfo>() {

        @Override
        public final PerformDataInfo createFromParcel(Parcel parcel) {
            return new PerformDataInfo(parcel);
        }

        @Override
        public final PerformDataInfo[] newArray(int i) {
            return new PerformDataInfo[i];
        }
    };

    public PerformDataInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public PerformDataInfo(Parcel parcel) {
        Object[] objArr = {parcel};
        ChangeQuickRedirect changeQuickRedirect = PerformDataInfo.changeQuickRedirect;
        // When PatchProxy reports support, accessDispatch runs instead and both longs keep their
        // default of 0 unless the dispatched code sets them.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 3497447)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 3497447);
            return;
        }
        // Each readLong consumes one long from the Parcel, so initTime must come first to match
        // the write order.
        this.initTime = parcel.readLong();
        this.wholeTime = parcel.readLong();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Object[] objArr = {parcel, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = PerformDataInfo.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 719702)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 719702);
            return;
        }
        // Longs have no null form, so both values are always written, even when they are 0.
        parcel.writeLong(this.initTime);
        parcel.writeLong(this.wholeTime);
    }
}
