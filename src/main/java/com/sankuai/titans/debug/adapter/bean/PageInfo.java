/*
 * Holds a page's url, ua and type strings and sends them across processes or components as a
 * Parcel. CREATOR calls the Parcel constructor, which reads the three strings in the order
 * writeToParcel writes them. Both methods first ask PatchProxy whether to hand the call off.
 */
package com.sankuai.titans.debug.adapter.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PageInfo implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String type;
    public String ua;
    public String url;

    public static final Parcelable.Creator<PageInfo> CREATOR = new Parcelable.Creator<PageInfo>() {

        @Override
        public final PageInfo createFromParcel(Parcel parcel) {
            return new PageInfo(parcel);
        }

        @Override
        public final PageInfo[] newArray(int i) {
            return new PageInfo[i];
        }
    };

    public PageInfo() {
    }

    @Override
    public int describeContents() {
        // Zero tells Android the flattened data contains no file descriptors.
        return 0;
    }

    public PageInfo(Parcel parcel) {
        Object[] objArr = {parcel};
        ChangeQuickRedirect changeQuickRedirect = PageInfo.changeQuickRedirect;
        // If PatchProxy.isSupport returns true, accessDispatch takes over and none of the three
        // fields is read here.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 12460888)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 12460888);
            return;
        }
        // The read order is url, ua, type, not the field declaration order; it must stay identical
        // to writeToParcel, or, for example, the ua text would land in url.
        this.url = parcel.readString();
        this.ua = parcel.readString();
        this.type = parcel.readString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Object[] objArr = {parcel, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = PageInfo.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 11466335)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 11466335);
            return;
        }
        // Same sequence the constructor reads; a null string is written as a null marker and read
        // back as null.
        parcel.writeString(this.url);
        parcel.writeString(this.ua);
        parcel.writeString(this.type);
    }
}
