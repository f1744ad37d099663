package com.sankuai.meituan.mapsdk.services.geo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.services.base.Admin;

import java.util.List;

/**
 * One forward geocoding result, filled by Gson from the response and also Parcelable. Fields are
 * public and also exposed through getters and setters.
 */
public class GeoCodeResult implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final Creator<GeoCodeResult> CREATOR = new Creator<GeoCodeResult>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Creates a new instance of the Parcelable class, instantiating it from the given Parcel whose data had previously been written by Parcelable#writeToParcel.
         *
         * @param source The Parcel to read the object"s data from.
         * @return Returns a new instance of the Parcelable class.
         */
        @Override
        public final GeoCodeResult createFromParcel(Parcel source) {
            // source为传递过来的Parcel, 此处属于反序列化过程
            Object[] objArr = {source};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            // When PatchProxy reports support, the dispatched result is returned instead of
            // building the object from the parcel.
            return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "bf29abecbee97cb8e4d751162cf5caee", 4611686018427387904L) ? (GeoCodeResult) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "bf29abecbee97cb8e4d751162cf5caee") : new GeoCodeResult(source);
        }

        /**
         * Create a new array of the Parcelable class.
         *
         * @param size Size of the array.
         * @return Returns an array of the Parcelable class.
         */
        @Override
        public final GeoCodeResult[] newArray(int size) {
            return new GeoCodeResult[size];
        }
    };

    /**
     * 经纬度
     */
    public String location;
    /**
     * 置信度分数
     */
    public int reliability;
    /**
     * 行政区划层级
     */
    @SerializedName("addr_info")
    public List<Admin> addrInfo;

    /**
     * Gson can create instances through this constructor; every field starts as null or 0.
     */
    public GeoCodeResult() {
    }

    public GeoCodeResult(Parcel in) {
        Object[] objArr = {in};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // If PatchProxy supports this constructor, accessDispatch runs instead and nothing is read
        // from the parcel.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "3679a781c226b1b326173127e408e4a7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "3679a781c226b1b326173127e408e4a7");
            return;
        }
        // Read order must stay location, reliability, addrInfo, matching writeToParcel; moving one
        // read misreads every field after it.
        this.location = in.readString();
        this.reliability = in.readInt();
        // A list written as null by writeTypedList comes back as null here, not as an empty list.
        this.addrInfo = in.createTypedArrayList(Admin.CREATOR);
    }

    public String getLocation() {
        return this.location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public int getReliability() {
        return this.reliability;
    }

    public void setReliability(int reliability) {
        this.reliability = reliability;
    }

    public List<Admin> getAddrInfo() {
        return this.addrInfo;
    }

    public void setAddrInfo(List<Admin> addrInfo) {
        this.addrInfo = addrInfo;
    }

    /**
     * 将对象的数据转换为String对象
     *
     * @return 对象的String形式
     */
    public String toString() {
        Object[] objArr = 
        new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c17e6cd01acc28d3db6b6f313d0517d3", 4611686018427387904L) ? (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c17e6cd01acc28d3db6b6f313d0517d3") : "GeoCodeResult{location=\'" + this.location + '\'' + ", reliability=" + this.reliability + ", addrInfo=" + this.addrInfo + '}';
    }

    /**
     * Parcelable的描述方法，此处返回0
     *
     * @return 描述当前对象
     */
    public int describeContents() {
        // Nothing written holds a file descriptor, so no content flags are reported.
        return 0;
    }

    /**
     * Flatten this object in to a Parcel.
     *
     * @param dest  The Parcel in which the object should be written.
     * @param flags Additional flags about how the object should be written. May be 0 or PARCELABLE_WRITE_RETURN_VALUE.
     */
    public void writeToParcel(Parcel dest, int flags) {
        // dest属于序列化过程
        Object[] objArr = {dest, Integer.valueOf(flags)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "204b84339c0e006aa011d30811000a6c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "204b84339c0e006aa011d30811000a6c");
            return;
        }
        // This write order is the contract with the Parcel constructor; a new field must be added
        // at the same position in both.
        dest.writeString(this.location);
        dest.writeInt(this.reliability);
        dest.writeTypedList(this.addrInfo);
    }
}
