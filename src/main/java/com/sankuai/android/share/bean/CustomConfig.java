/*
 * A parcelable pair of a string id and a string-to-string map. writeToParcel writes the id then
 * the map, and the Parcel constructor reads them back in that order, so the two must change
 * together; CREATOR routes unparcelling through that constructor.
 */
package com.sankuai.android.share.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;

public class CustomConfig implements Parcelable {
    public static final Parcelable.Creator<CustomConfig> CREATOR = new Parcelable.Creator<CustomConfig>() {
        @Override // android.os.Parcelable.Creator
        public final CustomConfig createFromParcel(Parcel in) {
            return new CustomConfig(in);
        }

        @Override // android.os.Parcelable.Creator
        public final CustomConfig[] newArray(int size) {
            return new CustomConfig[size];
        }
    };
    public static ChangeQuickRedirect changeQuickRedirect;
    public String id;
    public HashMap<String, String> params;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Starts with an empty map so getParams returns non-null until setParams passes null or a
     * PatchProxy redirect takes over the body.
     */
    public CustomConfig() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 14750528)) {
            PatchProxy.accessDispatch(args, this, redirect, 14750528);
        } else {
            this.params = new HashMap<>();
        }
    }

    public CustomConfig(Parcel in) {
        Object[] args = {in};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 14148680)) {
            PatchProxy.accessDispatch(args, this, redirect, 14148680);
            return;
        }
        this.params = new HashMap<>();
        this.id = in.readString();
        // The map comes back untyped; its String keys and values hold only because writeToParcel
        // wrote params with writeMap.
        this.params = in.readHashMap(HashMap.class.getClassLoader());
    }

    public String getId() {
        return this.id;
    }

    public HashMap<String, String> getParams() {
        return this.params;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setParams(HashMap<String, String> params) {
        this.params = params;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Object[] args = {dest, flags};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 11279631)) {
            PatchProxy.accessDispatch(args, this, redirect, 11279631);
            return;
        }
        dest.writeString(this.id);
        // A null params map is written as a null marker, and readHashMap then yields null rather
        // than an empty map.
        dest.writeMap(this.params);
    }
}
