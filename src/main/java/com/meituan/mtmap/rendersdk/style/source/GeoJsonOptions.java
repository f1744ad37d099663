/*
 * Collects GeoJSON source settings in a string-keyed map, which GeoJsonSource passes as an Object
 * to its native initialization. Each setter stores a boxed value under one of the keys named by
 * the constants and returns this so calls can be chained. Calling a setter again overwrites the
 * earlier value, and any key never set stays absent from the map. Line metrics start enabled
 * because the constructor sets them. Each method first asks PatchProxy whether a patch is
 * registered and, if one is, returns the patch's result instead of running its own body.
 */
package com.meituan.mtmap.rendersdk.style.source;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;

/**
 * Because this class extends HashMap, the options are ordinary map entries. Direct put or remove
 * calls change the same map that GeoJsonSource hands to native initialization, and keys other than
 * the constants are not rejected.
 */
public class GeoJsonOptions extends HashMap<String, Object> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * These key strings match the literal keys the setters below use. Changing one without the
     * other would split a setting across two keys.
     */
    public static final String BUFFER = "buffer";
    public static final String MAX_ZOOM = "maxzoom";
    public static final String TOLERANCE = "tolerance";
    public static final String LINE_METRICS = "lineMetrics";
    public static final String CLUSTER = "cluster";
    public static final String CLUSTER_RADIUS = "clusterRadius";
    public static final String CLUSTER_MAX_ZOOM = "clusterMaxZoom";
    public static final String THREAD_MODE = "threadMode";

    public GeoJsonOptions() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "2b4ee2dd31620792a7ad623639fb2b43", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "2b4ee2dd31620792a7ad623639fb2b43");
        } else {
            // Without this call a fresh instance would be an empty map. With it, new
            // GeoJsonOptions() already holds lineMetrics=true, so setLineMetrics(false) is needed
            // to turn line metrics off.
            this.setLineMetrics(true);
        }
    }

    public GeoJsonOptions setMaxZoom(int maxZoom) {
        Object[] args = new Object[]{maxZoom};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "69daf33adced4207f90b12f71df31d39", 4611686018427387904L)) {
            return (GeoJsonOptions)PatchProxy.accessDispatch(args, this, redirect, false, "69daf33adced4207f90b12f71df31d39");
        } else {
            // The value is stored as a boxed Integer with no range check, so any int, negative
            // values included, is kept as given.
            this.put("maxzoom", maxZoom);
            return this;
        }
    }

    public GeoJsonOptions setBuffer(int buffer) {
        Object[] args = new Object[]{buffer};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "8d4b6f3e229636ab1acb189d5c9b9961", 4611686018427387904L)) {
            return (GeoJsonOptions)PatchProxy.accessDispatch(args, this, redirect, false, "8d4b6f3e229636ab1acb189d5c9b9961");
        } else {
            this.put("buffer", buffer);
            return this;
        }
    }

    public GeoJsonOptions setTolerance(double tolerance) {
        Object[] args = new Object[]{tolerance};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "251dbbd95dca3c6d3ef4873fa53c8bad", 4611686018427387904L)) {
            return (GeoJsonOptions)PatchProxy.accessDispatch(args, this, redirect, false, "251dbbd95dca3c6d3ef4873fa53c8bad");
        } else {
            // Tolerance is the only setter here that stores a Double.
            this.put("tolerance", tolerance);
            return this;
        }
    }

    public GeoJsonOptions setLineMetrics(boolean generateLineMetrics) {
        // The boolean is handed to PatchProxy as a byte, 1 for true and 0 for false, while the map
        // itself still receives a Boolean.
        Object[] args = new Object[]{generateLineMetrics ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "a4a61c1a523ea0338c3744aa76f636aa", 4611686018427387904L)) {
            return (GeoJsonOptions)PatchProxy.accessDispatch(args, this, redirect, false, "a4a61c1a523ea0338c3744aa76f636aa");
        } else {
            this.put("lineMetrics", generateLineMetrics);
            return this;
        }
    }

    public GeoJsonOptions setCluster(boolean enabled) {
        Object[] args = new Object[]{enabled ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "8857715867debcd6ccd13176c7354644", 4611686018427387904L)) {
            return (GeoJsonOptions)PatchProxy.accessDispatch(args, this, redirect, false, "8857715867debcd6ccd13176c7354644");
        } else {
            this.put("cluster", enabled);
            return this;
        }
    }

    public GeoJsonOptions setClsuterRadius(int radius) {
        Object[] args = new Object[]{radius};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "bd88d4f0d5459ebaef2fcfccbc8e787b", 4611686018427387904L)) {
            return (GeoJsonOptions)PatchProxy.accessDispatch(args, this, redirect, false, "bd88d4f0d5459ebaef2fcfccbc8e787b");
        } else {
            // This stores under "clusterRadius", the same key as CLUSTER_RADIUS.
            this.put("clusterRadius", radius);
            return this;
        }
    }

    public GeoJsonOptions setClusterMaxZoom(int maxZoom) {
        Object[] args = new Object[]{maxZoom};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "8ce088cf2d53e295e3d86f4e04bf8a22", 4611686018427387904L)) {
            return (GeoJsonOptions)PatchProxy.accessDispatch(args, this, redirect, false, "8ce088cf2d53e295e3d86f4e04bf8a22");
        } else {
            // This uses its own "clusterMaxZoom" key, separate from the "maxzoom" key used by
            // setMaxZoom, so the two can hold different values.
            this.put("clusterMaxZoom", maxZoom);
            return this;
        }
    }

    public GeoJsonOptions setThreadMode(int threadMode) {
        Object[] args = new Object[]{threadMode};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "1988b2bbbb9dc28ba53c1fd6e4de8599", 4611686018427387904L)) {
            return (GeoJsonOptions)PatchProxy.accessDispatch(args, this, redirect, false, "1988b2bbbb9dc28ba53c1fd6e4de8599");
        } else {
            // The value is stored as an Integer under "threadMode". GeoJsonSource.setCustomThread
            // sends a boolean to native code separately and does not read or change this entry.
            this.put("threadMode", threadMode);
            return this;
        }
    }
}
