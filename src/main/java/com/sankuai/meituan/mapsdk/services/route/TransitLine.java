/*
 * Describes one ride on a transit line: vehicle type, line title, distance, duration, cost and
 * service hours. It also holds the start and end stations, the terminal direction, the stop count,
 * the full stop list and an encoded polyline. Gson fills it from JSON, with @SerializedName
 * mapping snake-case keys such as first_time and station_start onto the fields. writeToParcel and
 * the Parcel constructor walk the same thirteen fields in declaration order, embedding Station
 * objects both singly and as a typed list. getLatlngs turns polyline into LatLng points on demand
 * and caches them, and that cache is not parceled.
 */
package com.sankuai.meituan.mapsdk.services.route;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.maps.MapUtils;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;

import java.util.List;

/**
 * description：站点的换乘信息
 */
public class TransitLine implements Parcelable {
    /**
     * Passed to every PatchProxy check in this class; when a check reports a redirect,
     * PatchProxy.accessDispatch replaces the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    //交通工具类型
    public int vehicle;

    //线路名称
    public String title;

    //路段距离
    public int distance;

    //预估乘车时间
    public int duration;

    //估算价格
    public double cost;

    //路径点
    public String polyline;

    //首发时间
    @SerializedName("first_time")
    public String firsTime;

    //结束时间
    @SerializedName("end_time")
    public String endTime;

    //起点站信息
    @SerializedName("station_start")
    public Station stationStart;


    //终点站信息
    @SerializedName("station_end")
    public Station stationEnd;

    //线路的行进方向
    @SerializedName("station_terminal")
    public String stationTerminal;

    //途经站点总数
    @SerializedName("station_count")
    public int stationCount;

    //站点信息
    public List<Station> stations;

    //由 polyline 解析出的坐标点，首次调用 getLatlngs 时生成
    public List<LatLng> latLngs;

    /**
     * Creates an empty line for Gson or for callers using the setters. Numbers start at 0 and
     * references at null until they are assigned.
     */
    public TransitLine() {

    }

    public int getVehicle() {
        return vehicle;
    }

    public void setVehicle(int vehicle) {
        this.vehicle = vehicle;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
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
     * On a PatchProxy redirect, this body does not assign cost.
     */
    public void setCost(double cost) {
        if (PatchProxy.isSupport(new Object[]{Double.valueOf(cost)}, this, changeQuickRedirect, false, "b393c1920c139e26f0fc8f0d3c668c0f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Double.valueOf(cost)}, this, changeQuickRedirect, false, "b393c1920c139e26f0fc8f0d3c668c0f");
            return;
        }
        this.cost = cost;
    }

    public String getPolyline() {
        return polyline;
    }

    public void setPolyline(String polyline) {
        this.polyline = polyline;
    }

    public String getFirsTime() {
        return firsTime;
    }

    public void setFirsTime(String firsTime) {
        this.firsTime = firsTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public Station getStationStart() {
        return stationStart;
    }

    public void setStationStart(Station stationStart) {
        this.stationStart = stationStart;
    }

    public Station getStationEnd() {
        return stationEnd;
    }

    public void setStationEnd(Station stationEnd) {
        this.stationEnd = stationEnd;
    }

    public String getStationTerminal() {
        return stationTerminal;
    }

    public void setStationTerminal(String stationTerminal) {
        this.stationTerminal = stationTerminal;
    }

    /**
     * Returns the value as stored; nothing here checks it against the size of stations.
     */
    public int getStationCount() {
        return stationCount;
    }

    public void setStationCount(int stationCount) {
        this.stationCount = stationCount;
    }

    public List<Station> getStations() {
        return stations;
    }

    public void setStations(List<Station> stations) {
        this.stations = stations;
    }

    /**
     * Prints the fields in reverse declaration order, including each nested Station's own string,
     * and leaves out latLngs.
     */
    @Override
    public String toString() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "849da5e9fa3c21beb222eff6f595f064", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "849da5e9fa3c21beb222eff6f595f064");
        }
        return "TransitLine{" +
                "stations=" + stations +
                ", stationCount=" + stationCount +
                ", stationTerminal='" + stationTerminal + '\'' +
                ", stationEnd=" + stationEnd +
                ", stationStart=" + stationStart +
                ", endTime='" + endTime + '\'' +
                ", firsTime='" + firsTime + '\'' +
                ", polyline='" + polyline + '\'' +
                ", cost=" + cost +
                ", duration=" + duration +
                ", distance=" + distance +
                ", title='" + title + '\'' +
                ", vehicle=" + vehicle +
                '}';
    }

    /**
     * The two single stations go through writeParcelable, which records the class name before the
     * data so the reader can find Station's creator; a null station becomes a null marker. The
     * stations list uses writeTypedList, which stores no class names and depends on
     * Station.CREATOR at read time. latLngs is not written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.isSupport(new Object[]{dest, Integer.valueOf(flags)}, this, changeQuickRedirect, false, "bcbc73bf26d3ddf988e6bc70f606da65", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dest, Integer.valueOf(flags)}, this, changeQuickRedirect, false, "bcbc73bf26d3ddf988e6bc70f606da65");
            return;
        }
        dest.writeInt(this.vehicle);
        dest.writeString(this.title);
        dest.writeInt(this.distance);
        dest.writeInt(this.duration);
        dest.writeDouble(this.cost);
        dest.writeString(this.polyline);
        dest.writeString(this.firsTime);
        dest.writeString(this.endTime);
        dest.writeParcelable(this.stationStart, flags);
        dest.writeParcelable(this.stationEnd, flags);
        dest.writeString(this.stationTerminal);
        dest.writeInt(this.stationCount);
        dest.writeTypedList(this.stations);
    }

    /**
     * Must read in writeToParcel's exact order. The single stations are resolved with Station's
     * class loader, and the list with Station.CREATOR. latLngs stays null until getLatlngs
     * rebuilds it from polyline.
     */
    public TransitLine(Parcel in) {
        if (PatchProxy.isSupport(new Object[]{in}, this, changeQuickRedirect, false, "e0f10ad652b59d466a8b5bf401493b16", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{in}, this, changeQuickRedirect, false, "e0f10ad652b59d466a8b5bf401493b16");
            return;
        }
        this.vehicle = in.readInt();
        this.title = in.readString();
        this.distance = in.readInt();
        this.duration = in.readInt();
        this.cost = in.readDouble();
        this.polyline = in.readString();
        this.firsTime = in.readString();
        this.endTime = in.readString();
        this.stationStart = in.readParcelable(Station.class.getClassLoader());
        this.stationEnd = in.readParcelable(Station.class.getClassLoader());
        this.stationTerminal = in.readString();
        this.stationCount = in.readInt();
        this.stations = in.createTypedArrayList(Station.CREATOR);
    }

    /**
     * Builds latLngs from polyline only when polyline is non-null and non-empty, then returns the
     * same cached list on later calls. Without a usable polyline, latLngs stays null, so this
     * returns null and checks again on the next call; callers must handle a null result.
     */
    public List<LatLng> getLatlngs() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4a5a9fed00f4335132172d84baa66412", 4611686018427387904L)) {
            return (List<LatLng>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4a5a9fed00f4335132172d84baa66412");
        }
        if (latLngs == null) {
            if (!TextUtils.isEmpty(polyline))
                latLngs = MapUtils.strToLatLngs(polyline);
        }
        return latLngs;
    }

    /**
     * Returns 0 because neither the fields nor the nested stations carry a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this field by name to rebuild a TransitLine; createFromParcel delegates to the
     * Parcel constructor, and newArray only sizes arrays.
     */
    public static final Parcelable.Creator<TransitLine> CREATOR = new Parcelable.Creator<TransitLine>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public TransitLine createFromParcel(Parcel source) {
            if (PatchProxy.isSupport(new Object[]{source}, this, changeQuickRedirect, false, "ac7e0804715d78b413066e4fb001fb7e", 4611686018427387904L)) {
                return (TransitLine) PatchProxy.accessDispatch(new Object[]{source}, this, changeQuickRedirect, false, "ac7e0804715d78b413066e4fb001fb7e");
            }
            return new TransitLine(source);
        }

        @Override
        public TransitLine[] newArray(int size) {
            return new TransitLine[size];
        }
    };
}
