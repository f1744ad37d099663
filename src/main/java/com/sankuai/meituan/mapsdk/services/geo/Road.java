/*
 * Holds one road's descriptive fields as six strings and lets them pass through an Android Parcel.
 * writeToParcel writes name, address, tag, location, direction and distance in that order. The
 * Parcel constructor, reached through CREATOR, reads them back in the same order, so the two lists
 * must always change together. Each guarded method first asks PatchProxy.isSupport whether a
 * replacement is registered on changeQuickRedirect; when it is, the body is skipped and the
 * dispatched call stands in for it.
 */
package com.sankuai.meituan.mapsdk.services.geo;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 描述道路信息的数据结构。
 */
public class Road implements Parcelable {
    /**
     * Hook passed to PatchProxy.isSupport by every guarded method in this class; a guarded body
     * runs only when that check returns false.
     */
    public static ChangeQuickRedirect changeQuickRedirect;


    /**
     * All six fields are plain strings, including location, direction and distance, so any parsing
     * into numbers is left to the caller. Each field may be null and still round-trips, since
     * Parcel.writeString accepts null and readString returns it.
     */
    public String name;
    public String address;
    public String tag;
    public String location;
    public String direction;
    public String distance;

    public Road() {

    }

    /**
     * Rebuilds a Road from a Parcel positioned at data written by writeToParcel. The reads must
     * follow the exact write order, or values land in the wrong fields. When the patch check
     * succeeds, all six fields stay null.
     */
    public Road(Parcel in) {
        Object[] objArr = {in};
        ChangeQuickRedirect changeQuickRedirect = Road.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c2d83d614852fd409ee755fec9700a4d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c2d83d614852fd409ee755fec9700a4d");
            return;
        }
        name = in.readString();
        address = in.readString();
        tag = in.readString();
        location = in.readString();
        direction = in.readString();
        distance = in.readString();
    }

    /**
     * 获取道路名字
     */
    public String getName() {
        return name;
    }

    /**
     * 设置道路名称
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * 获取当前道路位置描述
     */
    public String getAddress() {
        return address;
    }

    /**
     * 设置当前道路位置描述
     */
    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * 获取道路标签
     */
    public String getTag() {
        return tag;
    }

    /**
     * 设置道路标签
     */
    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * 获取当前道路位置坐标
     */
    public String getLocation() {
        return location;
    }

    /**
     * 设置道路位置坐标
     */
    public void setLocation(String location) {
        this.location = location;
    }

    /**
     * 当前道路的大致走向
     */
    public String getDirection() {
        return direction;
    }

    /**
     * 设置道路走向
     */
    public void setDirection(String direction) {
        this.direction = direction;
    }

    /**
     * 获取道路距坐标点的距离
     */
    public String getDistance() {
        return distance;
    }

    /**
     * 设置道路距坐标点的距离
     */
    public void setDistance(String distance) {
        this.distance = distance;
    }

    @Override
    public String toString() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = Road.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "fe179c64bb5973d830f75b8e59028e9e", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "fe179c64bb5973d830f75b8e59028e9e");
        }
        // Each value is wrapped in single quotes, so a null field prints as 'null' and cannot be
        // told apart from the literal text null.
        return "Road{" +
                "name='" + name + '\'' +
                ", address='" + address + '\'' +
                ", tag='" + tag + '\'' +
                ", location='" + location + '\'' +
                ", direction='" + direction + '\'' +
                ", distance='" + distance + '\'' +
                '}';
    }

    /**
     * flags goes only to the patch dispatch and is ignored by the body. The write order here is
     * the contract that Road(Parcel) reads against.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Object[] objArr = {dest, Integer.valueOf(flags)};
        ChangeQuickRedirect changeQuickRedirect = Road.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f9787225019bdc568494344450c4c2ef", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f9787225019bdc568494344450c4c2ef");
            return;
        }
        dest.writeString(name);
        dest.writeString(address);
        dest.writeString(tag);
        dest.writeString(location);
        dest.writeString(direction);
        dest.writeString(distance);
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this public static field, by the name CREATOR, to rebuild Road objects from
     * a Parcel.
     */
    public static final Creator<Road> CREATOR = new Creator<Road>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public final Road createFromParcel(Parcel in) {
            Object[] objArr = {in};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "7135912a59454feaf28c2ae30adaf573", 4611686018427387904L)) {
                return (Road) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "7135912a59454feaf28c2ae30adaf573");
            }
            return new Road(in);
        }

        @Override
        public final Road[] newArray(int size) {
            // Returns an array of size null slots for the Parcel machinery to fill.
            return new Road[size];
        }
    };
}
