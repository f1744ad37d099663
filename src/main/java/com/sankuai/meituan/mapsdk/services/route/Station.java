/*
 * Describes a transit stop with its name, a numeric type, a location string and entrance details.
 * Gson fills it from JSON, and it moves between Android components as a Parcelable.
 * @SerializedName maps the JSON keys entrance_name and entrance_location onto the camel-case
 * fields; the other fields use their own names as keys. writeToParcel and the Parcel constructor
 * must keep the same five-field order, and CREATOR builds instances through that constructor.
 */
package com.sankuai.meituan.mapsdk.services.route;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * description 站点
 */
public class Station implements Parcelable {
    /**
     * Passed to the PatchProxy checks in toString, writeToParcel and the Parcel constructor. When
     * a check reports a redirect, PatchProxy.accessDispatch runs in place of the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public String name;                                    //站点名称
    /**
     * Stored and parceled as a plain int; this class gives no meaning to particular values.
     */
    public int type;                                       //站点类型
    /**
     * Kept as the raw string it was given and never parsed into coordinates here.
     */
    public String location;                                //站点位置
    @SerializedName("entrance_name")
    public String entranceName;                            //入口名
    @SerializedName("entrance_location")
    public String entranceLocation;                        //入口位置

    public Station() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getEntranceName() {
        return entranceName;
    }

    public void setEntranceName(String entranceName) {
        this.entranceName = entranceName;
    }

    public String getEntranceLocation() {
        return entranceLocation;
    }

    public void setEntranceLocation(String entranceLocation) {
        this.entranceLocation = entranceLocation;
    }

    @Override
    public String toString() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d76e8ce85a07d6b1535c675cd4999f95", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d76e8ce85a07d6b1535c675cd4999f95");
        }
        return "Station{" +
                "name='" + name + '\'' +
                ", type=" + type +
                ", location='" + location + '\'' +
                ", entranceName='" + entranceName + '\'' +
                ", entranceLocation='" + entranceLocation + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes in the order name, type, location, entranceName, entranceLocation. The constructor
     * below reads the int type second, so moving any write would shift every read after it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.isSupport(new Object[]{dest, Integer.valueOf(flags)}, this, changeQuickRedirect, false, "8632c6009e9e28a461e270f25a7eb1e0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dest, Integer.valueOf(flags)}, this, changeQuickRedirect, false, "8632c6009e9e28a461e270f25a7eb1e0");
            return;
        }
        dest.writeString(this.name);
        dest.writeInt(this.type);
        dest.writeString(this.location);
        dest.writeString(this.entranceName);
        dest.writeString(this.entranceLocation);
    }

    /**
     * Reads field by field in writeToParcel's order. It is reached through CREATOR, including when
     * TransitLine unparcels its start station, end station and station list.
     */
    public Station(Parcel in) {
        if (PatchProxy.isSupport(new Object[]{in}, this, changeQuickRedirect, false, "f7b516eaea4f66cafcec4f1ebc6091a1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{in}, this, changeQuickRedirect, false, "f7b516eaea4f66cafcec4f1ebc6091a1");
            return;
        }
        this.name = in.readString();
        this.type = in.readInt();
        this.location = in.readString();
        this.entranceName = in.readString();
        this.entranceLocation = in.readString();
    }

    /**
     * Android finds this field by name when unparceling. TransitLine also passes it straight to
     * createTypedArrayList to rebuild its list of stations.
     */
    public static final Parcelable.Creator<Station> CREATOR = new Parcelable.Creator<Station>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public Station createFromParcel(Parcel source) {
            if (PatchProxy.isSupport(new Object[]{source}, this, changeQuickRedirect, false, "5209f63455561c677ff2f3b98c96a9e3", 4611686018427387904L)) {
                return (Station) PatchProxy.accessDispatch(new Object[]{source}, this, changeQuickRedirect, false, "5209f63455561c677ff2f3b98c96a9e3");
            }
            return new Station(source);
        }

        @Override
        public Station[] newArray(int size) {
            return new Station[size];
        }
    };
}
