package com.sankuai.meituan.mapsdk.services.geo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.services.base.Admin;
import com.sankuai.meituan.mapsdk.services.poi.POI;

import java.util.List;

public class ReGeoCodeResult implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final Creator<ReGeoCodeResult> CREATOR = new Creator<ReGeoCodeResult>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Creates a new instance of the Parcelable class, instantiating it from the given Parcel whose data had previously been written by Parcelable#writeToParcel.
         *
         * @param source The Parcel to read the object"s data from.
         * @return Returns a new instance of the Parcelable class.
         */
        @Override
        public final ReGeoCodeResult createFromParcel(Parcel source) {
            // source为传递过来的Parcel, 此处属于反序列化过程
            Object[] objArr = {source};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b410dc39a7a965f4b59c46ecf489c6b7", 4611686018427387904L) ? (ReGeoCodeResult) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b410dc39a7a965f4b59c46ecf489c6b7") : new ReGeoCodeResult(source);
        }

        /**
         * Create a new array of the Parcelable class.
         *
         * @param size Size of the array.
         * @return Returns an array of the Parcelable class.
         */
        @Override
        public final ReGeoCodeResult[] newArray(int size) {
            return new ReGeoCodeResult[size];
        }
    };

    /**
     * Gson reads this from the JSON key "formatted_address", so the Java field can be renamed
     * without changing the mapping.
     */
    @SerializedName("formatted_address")
    public String formattedAddress;

    @SerializedName("addr_info")
    public List<Admin> addrInfo;

    public List<Road> roads;

    public List<POI> pois;

    public List<AOI> aois;

    /**
     * After parsing, ReGeoCodeSearch.executeAsync sets this from the response body's getSource(),
     * replacing any value Gson put here.
     */
    public String source;

    /**
     * Gson can create instances through this constructor; every field starts as null.
     */
    public ReGeoCodeResult() {
    }

    public ReGeoCodeResult(Parcel in) {
        Object[] objArr = {in};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // If PatchProxy supports this constructor, accessDispatch runs instead and nothing is read
        // from the parcel.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6e4b5c4a5809f38a27953dd62ecdcc6a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6e4b5c4a5809f38a27953dd62ecdcc6a");
            return;
        }
        // Read order is formattedAddress, addrInfo, roads, pois, aois, source, and it must match
        // writeToParcel exactly.
        this.formattedAddress = in.readString();
        this.addrInfo = in.createTypedArrayList(Admin.CREATOR);
        // Each list is read with its own element CREATOR, so Road, POI and AOI must keep their
        // parcel layouts. A list written as null comes back as null.
        this.roads = in.createTypedArrayList(Road.CREATOR);
        this.pois = in.createTypedArrayList(POI.CREATOR);
        this.aois = in.createTypedArrayList(AOI.CREATOR);
        this.source = in.readString();
    }

    public String getFormattedAddress() {
        return this.formattedAddress;
    }

    public void setFormattedAddress(String formattedAddress) {
        this.formattedAddress = formattedAddress;
    }

    public List<Admin> getAddrInfo() {
        return this.addrInfo;
    }

    public void setAddrInfo(List<Admin> addrInfo) {
        this.addrInfo = addrInfo;
    }

    public List<Road> getRoads() {
        return this.roads;
    }

    public void setRoads(List<Road> roads) {
        this.roads = roads;
    }

    public List<POI> getPois() {
        return this.pois;
    }

    public void setPois(List<POI> pois) {
        this.pois = pois;
    }

    public List<AOI> getAois() {
        return this.aois;
    }

    public void setAois(List<AOI> aois) {
        this.aois = aois;
    }

    public String getSource() {
        return this.source;
    }

    public void setSource(String source) {
        this.source = source;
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
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "69f380e33184abcedd30e8c8484b1442", 4611686018427387904L) ? (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "69f380e33184abcedd30e8c8484b1442") : "ReGeoCodeResult{formattedAddress=\'" + this.formattedAddress + "\', addrInfo=" + this.addrInfo + ", roads=" + this.roads + ", pois=" + this.pois + ", aois=" + this.aois + ",source=\'" + this.source + "\'}";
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
        Object[] objArr = {dest, Integer.valueOf(flags)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a2e925e3f1fa20ecff89ba809546bc6f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a2e925e3f1fa20ecff89ba809546bc6f");
            return;
        }
        // This write order is the contract with the Parcel constructor; both must change together.
        dest.writeString(this.formattedAddress);
        dest.writeTypedList(this.addrInfo);
        dest.writeTypedList(this.roads);
        dest.writeTypedList(this.pois);
        dest.writeTypedList(this.aois);
        dest.writeString(this.source);
    }
}
