/*
 * Carries an app id and a scheme string between Android components by flattening them into a
 * Parcel. CREATOR rebuilds each instance through the Parcel constructor, which must read the
 * strings in the order writeToParcel writes them. Either method can instead be handed to
 * PatchProxy.
 */
package com.sankuai.titans.debug.adapter.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BaseInfo implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String KNBAppId;
    public String scheme;

    public static final Parcelable.Creator<BaseInfo> CREATOR = new Parcelable.Creator<BaseInfo>() {

        @Override
        public final BaseInfo createFromParcel(Parcel parcel) {
            return new BaseInfo(parcel);
        }

        @Override
        public final BaseInfo[] newArray(int i) {
            return new BaseInfo[i];
        }
    };

    public BaseInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public BaseInfo(Parcel parcel) {
        Object[] objArr = {parcel};
        ChangeQuickRedirect changeQuickRedirect = BaseInfo.changeQuickRedirect;
        // When PatchProxy.isSupport accepts these arguments, accessDispatch handles the call and
        // the reads below are skipped, so both fields stay null unless the dispatched code sets
        // them.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 8426448)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 8426448);
            return;
        }
        // KNBAppId first, then scheme, the order writeToParcel uses; swapping only one side would
        // put each value in the other field.
        KNBAppId = parcel.readString();
        scheme = parcel.readString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Object[] objArr = {parcel, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = BaseInfo.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 13179528)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 13179528);
            return;
        }
        // Parcel.writeString accepts null, so a null field comes back as null after the round
        // trip.
        parcel.writeString(KNBAppId);
        parcel.writeString(scheme);
    }
}
