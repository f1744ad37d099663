/*
 * Holds one leg of a riding route: text guidance, distance, duration and an encoded polyline. It
 * offers accessors, turns the polyline into LatLng points on demand, and can travel through an
 * Android Parcel. writeToParcel and the Parcel constructor share one fixed field order, and
 * CREATOR rebuilds steps through that constructor. Several methods first ask PatchProxy.isSupport,
 * passing the static changeQuickRedirect, whether to forward the call; if so,
 * PatchProxy.accessDispatch runs instead and the local body is skipped. latLngs is never parceled,
 * so an unparceled step rebuilds it from polyline the first time it is asked for.
 */
package com.sankuai.meituan.mapsdk.services.route;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.maps.MapUtils;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;

import java.util.List;

public class RidingStep implements Parcelable {
    /**
     * Passed to every PatchProxy check in this class; the Creator below declares its own static
     * field of the same name for its checks.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    //行动路段指导方向，如前进/左侧道路等
    public String instruction;

    //行动方向如东北/西北等
    public String orientation;

    //下一路段的路名
    public String road;

    //骑行距离
    public double distance;

    //预计骑行时间
    public double duration;

    //路径点
    public String polyline;

    /**
     * Parceled last, right after polyline. Its setter is the only one here that returns the step,
     * so calls to setAction can be chained.
     */
    public String action;

    //由 polyline 解析出的坐标点，首次调用 getLatLngs 时生成
    public List<LatLng> latLngs;

    public String getInstruction() {
        return instruction;
    }

    public void setInstruction(String instruction) {
        this.instruction = instruction;
    }

    public String getOrientation() {
        return orientation;
    }

    public void setOrientation(String orientation) {
        this.orientation = orientation;
    }

    public String getRoad() {
        return road;
    }

    public void setRoad(String road) {
        this.road = road;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        // When PatchProxy.isSupport reports a redirect for this method, the value goes to
        // accessDispatch instead, and this body never assigns the field.
        if (PatchProxy.isSupport(new Object[]{Double.valueOf(distance)}, this, changeQuickRedirect, false, "88b4fa9c2ad54cf3d22790fd03a94ee7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Double.valueOf(distance)}, this, changeQuickRedirect, false, "88b4fa9c2ad54cf3d22790fd03a94ee7");
            return;
        }
        this.distance = distance;
    }

    public double getDuration() {
        return duration;
    }

    public void setDuration(double duration) {
        if (PatchProxy.isSupport(new Object[]{Double.valueOf(duration)}, this, changeQuickRedirect, false, "82e3f2032ce825a54bbf21548657f010", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Double.valueOf(duration)}, this, changeQuickRedirect, false, "82e3f2032ce825a54bbf21548657f010");
            return;
        }
        this.duration = duration;
    }

    public String getPolyline() {
        return polyline;
    }

    public void setPolyline(String polyline) {
        this.polyline = polyline;
    }

    public String getAction() {
        return action;
    }

    public RidingStep setAction(String action) {
        this.action = action;
        return this;
    }

    @Override
    public String toString() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "132f374d588ea7a84ebc3082e9a49f29", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "132f374d588ea7a84ebc3082e9a49f29");
        }
        // Includes the raw polyline string but not the parsed latLngs list.
        return "RidingStep{" +
                "instruction='" + instruction + '\'' +
                ", orientation='" + orientation + '\'' +
                ", road='" + road + '\'' +
                ", distance=" + distance +
                ", duration=" + duration +
                ", polyline='" + polyline + '\'' +
                ", action='" + action + '\'' +
                '}';
    }

    /**
     * Parses polyline once and keeps the result in latLngs, so later calls return the same list
     * object. polyline is passed to strToLatLngs without an emptiness check. If that call yields
     * null, the field stays null and the next call parses again.
     */
    public List<LatLng> getLatLngs() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "86dbb529c201618c5fbc954afd16eda2", 4611686018427387904L)) {
            return (List<LatLng>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "86dbb529c201618c5fbc954afd16eda2");
        }
        if (latLngs == null) {
            latLngs = MapUtils.strToLatLngs(polyline);
        }
        return latLngs;
    }

    /**
     * Returns 0 because none of the parceled fields carries a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.isSupport(new Object[]{dest, Integer.valueOf(flags)}, this, changeQuickRedirect, false, "7c7e3e78ab2ed12a8e110f5e668dbe9a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dest, Integer.valueOf(flags)}, this, changeQuickRedirect, false, "7c7e3e78ab2ed12a8e110f5e668dbe9a");
            return;
        }
        dest.writeString(this.instruction);
        dest.writeString(this.orientation);
        dest.writeString(this.road);
        dest.writeDouble(this.distance);
        dest.writeDouble(this.duration);
        dest.writeString(this.polyline);
        dest.writeString(this.action);
    }

    public RidingStep() {
    }

    /**
     * Mirrors writeToParcel read for read, leaving latLngs null for getLatLngs to fill later. On a
     * PatchProxy redirect, this body reads none of the fields.
     */
    public RidingStep(Parcel in) {
        if (PatchProxy.isSupport(new Object[]{in}, this, changeQuickRedirect, false, "dd112363ff11d67e663b9f060f0b897f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{in}, this, changeQuickRedirect, false, "dd112363ff11d67e663b9f060f0b897f");
            return;
        }
        this.instruction = in.readString();
        this.orientation = in.readString();
        this.road = in.readString();
        this.distance = in.readDouble();
        this.duration = in.readDouble();
        this.polyline = in.readString();
        this.action = in.readString();
    }

    /**
     * Android locates this static field by name when unparceling a RidingStep. newArray only sizes
     * arrays, and createFromParcel delegates to the Parcel constructor.
     */
    public static final Parcelable.Creator<RidingStep> CREATOR = new Parcelable.Creator<RidingStep>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public RidingStep createFromParcel(Parcel source) {
            if (PatchProxy.isSupport(new Object[]{source}, this, changeQuickRedirect, false, "2496b9a5d9a34b50b32cd345059df26a", 4611686018427387904L)) {
                return (RidingStep) PatchProxy.accessDispatch(new Object[]{source}, this, changeQuickRedirect, false, "2496b9a5d9a34b50b32cd345059df26a");
            }
            return new RidingStep(source);
        }

        @Override
        public RidingStep[] newArray(int size) {
            return new RidingStep[size];
        }
    };
}
