// Stand-in for the AMap search SDK (com.amap.api.services), which no registry serves: only the members the app calls; no route service stands behind it, so every search answers without a route.
package com.amap.api.services.route;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class BusRouteResult extends RouteResult {
    public static final Parcelable.Creator<BusRouteResult> CREATOR = new Parcelable.Creator<BusRouteResult>() {
        @Override
        public BusRouteResult createFromParcel(Parcel source) {
            return new BusRouteResult();
        }

        @Override
        public BusRouteResult[] newArray(int size) {
            return new BusRouteResult[size];
        }
    };

    private List<BusPath> paths = new ArrayList<>();

    public List<BusPath> getPaths() {
        return paths;
    }
}
