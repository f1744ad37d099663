/*
 * Holds one traffic segment of a driving route, with its point count, distance, level, speed,
 * polyline and polyline_idx, and makes it Parcelable. The Parcel constructor and writeToParcel
 * share one field order that CREATOR depends on, while latLngs is decoded lazily from polyline by
 * getLatLngs and never parcelled. Methods with a PatchProxy check defer to an installed Robust
 * patch.
 */
package com.sankuai.meituan.mapsdk.services.route;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.maps.MapUtils;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;

import java.util.List;

public class DrivingTmc implements Parcelable {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * distance, level and speed are held as strings rather than numbers, so callers must parse
     * them before doing arithmetic; only point_cnt is an int.
     */
    public int point_cnt;
    public String distance;
    public String level;
    public String polyline;
    public String speed;
    public String polyline_idx;
    /**
     * Cache filled by getLatLngs; it is neither parcelled nor printed by toString.
     */
    public List<LatLng> latLngs;

    public DrivingTmc(Parcel in) {
        if (PatchProxy.isSupport(new Object[]{in}, this, changeQuickRedirect, false, "10a17e77d3239e2c1d5a1cd785a9b3ae", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{in}, this, changeQuickRedirect, false, "10a17e77d3239e2c1d5a1cd785a9b3ae");
            return;
        }
        // Read order is point_cnt, distance, level, polyline, speed, polyline_idx and must stay
        // identical to writeToParcel; a mismatch makes every later read consume another field's
        // data.
        point_cnt = in.readInt();
        distance = in.readString();
        level = in.readString();
        polyline = in.readString();
        speed = in.readString();
        polyline_idx = in.readString();
    }

    /**
     * CREATOR is the static factory Android's Parcelable contract looks up to rebuild DrivingTmc
     * objects and arrays from a Parcel.
     */
    public static final Creator<DrivingTmc> CREATOR = new Creator<DrivingTmc>() {
        @Override
        public DrivingTmc createFromParcel(Parcel in) {
            if (PatchProxy.isSupport(new Object[]{in}, this, changeQuickRedirect, false, "e2e794a46df68518b504c6b97b3b263d", 4611686018427387904L)) {
                return (DrivingTmc) PatchProxy.accessDispatch(new Object[]{in}, this, changeQuickRedirect, false, "e2e794a46df68518b504c6b97b3b263d");
            }
            return new DrivingTmc(in);
        }

        @Override
        public DrivingTmc[] newArray(int size) {
            return new DrivingTmc[size];
        }
    };

    /**
     * Empty instance with null strings and point_cnt 0.
     */
    public DrivingTmc() {
    }

    @Override
    public String toString() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5bdd94bc43f8edc5338016d5cec8559e", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5bdd94bc43f8edc5338016d5cec8559e");
        }
        return "DrivingTmc{" +
                "point_cnt=" + point_cnt +
                ", distance='" + distance + '\'' +
                ", level='" + level + '\'' +
                ", polyline='" + polyline + '\'' +
                ", speed='" + speed + '\'' +
                ", polyline_idx='" + polyline_idx + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // No file descriptors are held, so the content flags are zero.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.isSupport(new Object[]{dest, flags}, this, changeQuickRedirect, false, "3461b19638de4e8fdb29f6016827f098", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dest, flags}, this, changeQuickRedirect, false, "3461b19638de4e8fdb29f6016827f098");
            return;
        }
        // Writes in the order the Parcel constructor reads; latLngs is omitted, so a received copy
        // rebuilds it from polyline on its first getLatLngs call.
        dest.writeInt(point_cnt);
        dest.writeString(distance);
        dest.writeString(level);
        dest.writeString(polyline);
        dest.writeString(speed);
        dest.writeString(polyline_idx);
    }

    public List<LatLng> getLatLngs() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "96249cd199150764b1abb62ea9a40767", 4611686018427387904L)) {
            return (List<LatLng>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "96249cd199150764b1abb62ea9a40767");
        }
        // Only decodes when no list is cached; a non-null decode is reused by later calls, while a
        // null result leads to decoding again next time.
        if (latLngs == null) {
            latLngs = MapUtils.strToLatLngs(polyline);
        }
        return latLngs;
    }


    public int getPoint_cnt() {
        return point_cnt;
    }

    public void setPoint_cnt(int point_cnt) {
        this.point_cnt = point_cnt;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getPolyline() {
        return polyline;
    }

    public void setPolyline(String polyline) {
        this.polyline = polyline;
    }

    public String getSpeed() {
        return speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public String getPolyline_idx() {
        return polyline_idx;
    }

    public void setPolyline_idx(String polyline_idx) {
        this.polyline_idx = polyline_idx;
    }
}
