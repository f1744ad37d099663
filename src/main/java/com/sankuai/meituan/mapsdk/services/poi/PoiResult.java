/*
 * Carries a POI search response, made up of a count, a list of POI entries, that list's coordinate
 * type and a source, and lets it pass through an Android Parcel. writeToParcel writes count, pois,
 * ret_coordtype and source in that order. The Parcel constructor, reached via CREATOR, reads them
 * back in the same order and hands each list element to POI.CREATOR. Guarded methods run their
 * bodies only when PatchProxy.isSupport returns false.
 */
package com.sankuai.meituan.mapsdk.services.poi;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

/**
 * poi搜索 返回结果
 */
public class PoiResult implements Parcelable {
    /**
     * Hook shared by the guarded methods of this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     *  满足条件的 POI 数量
     */
    public int count;
    /**
     *  POI列表
     */
    public List<POI> pois;
    /**
     *  POI列表的坐标类型
     */
    public String ret_coordtype;
    /**
     *  POI 来源
     */
    public String source;

    public PoiResult() {
    }

    /**
     * Reads must mirror writeToParcel exactly. A null pois written by writeTypedList comes back
     * null from createTypedArrayList, and an empty list comes back empty, so callers must handle
     * both cases.
     */
    public PoiResult(Parcel in) {
        Object[] objArr = {in};
        ChangeQuickRedirect changeQuickRedirect = PoiResult.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "bd3ce7d54f08b069b8a1f0b1d2add3b8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "bd3ce7d54f08b069b8a1f0b1d2add3b8");
            return;
        }
        count = in.readInt();
        pois = in.createTypedArrayList(POI.CREATOR);
        ret_coordtype = in.readString();
        source = in.readString();
    }

    public List<POI> getPois() {
        return pois;
    }

    public void setPois(List<POI> pois) {
        this.pois = pois;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    @Override
    public String toString() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = PoiResult.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3698c110f0e4abbae62afc5978396cc6", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3698c110f0e4abbae62afc5978396cc6");
        }
        // pois is printed through List.toString, so each POI's own toString appears inside the
        // brackets.
        return "PoiResult{" +
                "count=" + count +
                ", pois=" + pois +
                ", ret_coordtype='" + ret_coordtype + '\'' +
                ",source='" + source + '\'' +
                '}';
    }

    /**
     * Each POI is written by its own writeToParcel through writeTypedList. flags is ignored by the
     * body.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Object[] objArr = {dest, Integer.valueOf(flags)};
        ChangeQuickRedirect changeQuickRedirect = PoiResult.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "63ba4f8b3d3f26f959b4346242f88c77", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "63ba4f8b3d3f26f959b4346242f88c77");
            return;
        }
        dest.writeInt(count);
        dest.writeTypedList(pois);
        dest.writeString(ret_coordtype);
        dest.writeString(source);
    }

    /**
     * Neither this object nor its POI list reports file descriptors at this level.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this public static field by the name CREATOR when rebuilding a PoiResult from
     * a Parcel.
     */
    public static final Creator<PoiResult> CREATOR = new Creator<PoiResult>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public final PoiResult createFromParcel(Parcel in) {
            Object[] objArr = {in};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5d0e6b272c8a176574a6d72a8fab150b", 4611686018427387904L)) {
                return (PoiResult) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "5d0e6b272c8a176574a6d72a8fab150b");
            }
            return new PoiResult(in);
        }

        @Override
        public final PoiResult[] newArray(int size) {
            // Returns size null slots for the Parcel machinery to fill.
            return new PoiResult[size];
        }
    };
}
