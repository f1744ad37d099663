/*
 * Carries four loose values (buType, params, an int updateInfo and extraInfo) between Android
 * components as a Parcelable. writeToParcel emits the int first and then the three strings, and
 * the Parcel constructor reads them back in that exact order. Changing either side alone would
 * misalign every field after the change.
 */
package com.sankuai.android.share.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class UpdateItemConfig implements Parcelable {

    public static ChangeQuickRedirect changeQuickRedirect;

    public String buType;
    public String params;
    public int updateInfo;
    /**
     * extraInfo has no accessor here and is reached through the public field, but it is still
     * parceled.
     */
    public String extraInfo;

    public UpdateItemConfig() {

    }

    /**
     * A replacement found by PatchProxy takes over this constructor entirely and returns before
     * any field is read.
     */
    public UpdateItemConfig(Parcel source) {
        if (PatchProxy.isSupport(new Object[]{source}, this, changeQuickRedirect, 14616524)) {
            PatchProxy.accessDispatch(new Object[]{source}, this, changeQuickRedirect, 14616524);
            return;
        }
        // The int is read first to match writeToParcel. Reading a string here instead would throw
        // off every later read.
        updateInfo = source.readInt();
        buType = source.readString();
        params = source.readString();
        extraInfo = source.readString();
    }

    /**
     * createFromParcel defers to the Parcel constructor, and newArray returns an array of nulls.
     */
    public static final Creator<UpdateItemConfig> CREATOR = new Creator<UpdateItemConfig>() {
        @Override
        public UpdateItemConfig createFromParcel(Parcel source) {
            return new UpdateItemConfig(source);
        }

        @Override
        public UpdateItemConfig[] newArray(int size) {
            return new UpdateItemConfig[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.isSupport(new Object[]{dest, flags}, this, changeQuickRedirect, 2836701)) {
            PatchProxy.accessDispatch(new Object[]{dest, flags}, this, changeQuickRedirect, 2836701);
            return;
        }
        dest.writeInt(updateInfo);
        dest.writeString(this.buType);
        dest.writeString(this.params);
        dest.writeString(this.extraInfo);
    }

    public void setBuType(String buType) {
        this.buType = buType;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public String getBuType() {
        return buType;
    }

    public String getParams() {
        return params;
    }

    public int getUpdateInfo() {
        return updateInfo;
    }

    public void setUpdateInfo(int updateInfo) {
        this.updateInfo = updateInfo;
    }
}
