/*
 * Models one transit plan: total duration, distance, walking distance, estimated cost and an
 * ordered list of TransitSegment entries. Gson reads it from JSON, and it is passed through
 * Android Parcels. The Parcel format writes the scalars as distance, walkDistance, duration, cost,
 * which differs from their declaration order, then the segment list; the Parcel constructor reads
 * back in that same order. Segments are written with writeTypedList and rebuilt with
 * TransitSegment.CREATOR, so TransitSegment's own read and write must match each other.
 */
package com.sankuai.meituan.mapsdk.services.route;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

/**
 * 线路换乘方案
 */
public class Transit implements Parcelable {
    /**
     * Passed to every PatchProxy check in this class; when a check reports a redirect, the method
     * body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    //时间
    public int duration;

    //换乘信息。自定义类型
    @SerializedName("segments")
    public List<TransitSegment> transitSegments;

    //估算价格
    public double cost;

    //路径的距离
    public int distance;

    //步行需要的距离
    @SerializedName("walk_distance")
    public int walkDistance;

    public Transit() {
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public int getWalkDistance() {
        return walkDistance;
    }

    public void setWalkDistance(int walkDistance) {
        this.walkDistance = walkDistance;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public double getCost() {
        return cost;
    }

    /**
     * The only setter in this class guarded by PatchProxy. On a redirect, this body does not
     * assign cost.
     */
    public void setCost(double cost) {
        if (PatchProxy.isSupport(new Object[]{Double.valueOf(cost)}, this, changeQuickRedirect, false, "f78e5abbb3fe9396a9c45f2167dfdec8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Double.valueOf(cost)}, this, changeQuickRedirect, false, "f78e5abbb3fe9396a9c45f2167dfdec8");
            return;
        }
        this.cost = cost;
    }

    public List<TransitSegment> getTransitSegments() {
        return transitSegments;
    }

    public void setTransitSegments(List<TransitSegment> transitSegments) {
        this.transitSegments = transitSegments;
    }

    /**
     * Each segment appears through the list's string form, which calls every TransitSegment's own
     * toString.
     */
    @Override
    public String toString() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0ebde256ad1246b80c7670d9b3a380df", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0ebde256ad1246b80c7670d9b3a380df");
        }
        return "Transit{" +
                "distance=" + distance +
                ", walkDistance=" + walkDistance +
                ", duration=" + duration +
                ", cost=" + cost +
                ", transitSegments=" + transitSegments +
                '}';
    }

    /**
     * Returns 0 because no parceled field carries a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes three ints and a double before the segment list. If transitSegments is null,
     * writeTypedList records a -1 count in place of entries.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.isSupport(new Object[]{dest, Integer.valueOf(flags)}, this, changeQuickRedirect, false, "fc564438d63fefd4d8a1616b82b1eae2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dest, Integer.valueOf(flags)}, this, changeQuickRedirect, false, "fc564438d63fefd4d8a1616b82b1eae2");
            return;
        }
        dest.writeInt(this.distance);
        dest.writeInt(this.walkDistance);
        dest.writeInt(this.duration);
        dest.writeDouble(this.cost);
        dest.writeTypedList(this.transitSegments);
    }

    /**
     * Reads back in writeToParcel's order, not declaration order. createTypedArrayList returns
     * null for a list written as null; otherwise it builds a new ArrayList entry by entry with
     * TransitSegment.CREATOR.
     */
    public Transit(Parcel in) {
        if (PatchProxy.isSupport(new Object[]{in}, this, changeQuickRedirect, false, "fc725adf2441c47eede5e6a58218e8e1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{in}, this, changeQuickRedirect, false, "fc725adf2441c47eede5e6a58218e8e1");
            return;
        }
        this.distance = in.readInt();
        this.walkDistance = in.readInt();
        this.duration = in.readInt();
        this.cost = in.readDouble();
        this.transitSegments = in.createTypedArrayList(TransitSegment.CREATOR);
    }

    /**
     * Android finds this field by name to rebuild a Transit; createFromParcel delegates to the
     * Parcel constructor.
     */
    public static final Parcelable.Creator<Transit> CREATOR = new Parcelable.Creator<Transit>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public Transit createFromParcel(Parcel source) {
            if (PatchProxy.isSupport(new Object[]{source}, this, changeQuickRedirect, false, "b1775fe6446422f46a6972060064143d", 4611686018427387904L)) {
                return (Transit) PatchProxy.accessDispatch(new Object[]{source}, this, changeQuickRedirect, false, "b1775fe6446422f46a6972060064143d");
            }
            return new Transit(source);
        }

        @Override
        public Transit[] newArray(int size) {
            return new Transit[size];
        }
    };
}
