/*
 * Java side of a GeoJSON map source whose data lives in native code. The constructor creates the
 * native source from an id and a GeoJsonOptions map, and later calls push a URL, a feature
 * collection or a threading flag across JNI. Each native call is guarded by
 * RenderInitializer.canNativeBeUsed; when that check fails, setters return without effect and
 * getUrl returns an empty string. The last feature collection set is also kept in a Java field, so
 * getFeatureCollection can answer without native code.
 */
package com.meituan.mtmap.rendersdk.style.source;

import com.meituan.mtmap.rendersdk.RenderInitializer;
import com.meituan.mtmap.rendersdk.geojson.FeatureCollection;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class GeoJsonSource extends Source {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds the collection most recently passed to setFeatureCollection. The native side is passed
     * the result of copy(), not this object.
     */
    public FeatureCollection featureCollection;
    public GeoJsonOptions geoJsonOptions;

    /**
     * Wraps an existing native source by pointer. Neither field below is set here, so on such an
     * instance getGeoJsonOptions returns null, and getFeatureCollection returns null until a
     * collection is set.
     */
    public GeoJsonSource(long nativePtr) {
        super(nativePtr);
        Object[] args = new Object[]{nativePtr};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "57806ed373c396369365dddea0e4cf2f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "57806ed373c396369365dddea0e4cf2f");
        }
    }

    public GeoJsonSource(String id, GeoJsonOptions geoJsonOptions) {
        Object[] args = new Object[]{id, geoJsonOptions};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "354e3c3d00fb68ed0b1e26df9b601b0d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "354e3c3d00fb68ed0b1e26df9b601b0d");
        } else {
            // A null argument falls back to default options, so geoJsonOptions is non-null once
            // this branch runs.
            this.geoJsonOptions = geoJsonOptions == null ? new GeoJsonOptions() : geoJsonOptions;
            // Native creation is skipped when native code cannot be used, but the Java fields are
            // still filled in.
            if (RenderInitializer.canNativeBeUsed("GeoJsonSource.GeoJsonSource")) {
                this.nativeInitialize(id, this.geoJsonOptions);
            }

            // Starting with an empty collection keeps featureCollection non-null. When native code
            // is usable, it also sends an empty collection to the native source through the normal
            // setter path.
            this.setFeatureCollection(FeatureCollection.fromFeatures(new ArrayList()));
        }
    }

    public void syncGeoJsonSource() {
    }

    public String getUrl() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "f1365984badf8cb07cc5abe97c212a8b", 4611686018427387904L)) {
            return (String)PatchProxy.accessDispatch(args, this, redirect, false, "f1365984badf8cb07cc5abe97c212a8b");
        } else if (!RenderInitializer.canNativeBeUsed("GeoJsonSource.getUrl")) {
            // An empty string, not null, is returned when native code is unavailable.
            return "";
        } else {
            return this.nativeGetUrl();
        }
    }

    public void setUrl(String string) {
        Object[] args = new Object[]{string};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "d9c6e534818c4db88b33cc41a856bddc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "d9c6e534818c4db88b33cc41a856bddc");
        } else {
            if (!RenderInitializer.canNativeBeUsed("GeoJsonSource.setUrl")) {
                return;
            }

            this.nativeSetUrl(string);
        }
    }

    public GeoJsonOptions getGeoJsonOptions() {
        return this.geoJsonOptions;
    }

    public void setFeatureCollection(FeatureCollection featureCollection) {
        Object[] args = new Object[]{featureCollection};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "fb0a1aac647d23f1e98cff2f556f3944", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "fb0a1aac647d23f1e98cff2f556f3944");
        } else {
            // Delegates with a null removeIds, which reaches native code as a null array.
            this.setFeatureCollection(featureCollection, (List)null);
        }
    }

    public void setFeatureCollection(FeatureCollection featureCollection, List<String> removeIds) {
        Object[] args = new Object[]{featureCollection, removeIds};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "dd4289698bcb3322cfe68cfeb2c32617", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "dd4289698bcb3322cfe68cfeb2c32617");
        } else {
            // The field is assigned before the native check, so getFeatureCollection reflects this
            // call even when native code is unavailable.
            this.featureCollection = featureCollection;
            if (!RenderInitializer.canNativeBeUsed("GeoJsonSource.setFeatureCollection")) {
                return;
            }

            // A null list and an empty list differ here: null sends a null array, while an empty
            // list sends a zero-length array. Example: ["a", "b"] becomes {"a", "b"} in the same
            // order.
            if (removeIds != null) {
                String[] removeIdsArray = new String[removeIds.size()];

                for(int index = 0; index < removeIdsArray.length; ++index) {
                    removeIdsArray[index] = removeIds.get(index);
                }

                // featureCollection must be non-null at this point, because copy() is called on
                // it.
                this.nativeSetFeatureCollection(this.featureCollection.copy(), removeIdsArray);
            } else {
                this.nativeSetFeatureCollection(this.featureCollection.copy(), (String[])null);
            }
        }
    }

    public FeatureCollection getFeatureCollection() {
        return this.featureCollection;
    }

    public void setCustomThread(boolean threadMode) {
        Object[] args = new Object[]{threadMode ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "f30962b6275c7106ab1f6af465e15608", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "f30962b6275c7106ab1f6af465e15608");
        } else {
            if (!RenderInitializer.canNativeBeUsed("GeoJsonSource.setCustomThread")) {
                return;
            }

            // This only forwards the flag to native code; the threadMode entry in geoJsonOptions
            // is left unchanged.
            this.nativeSetCustomThread(threadMode);
        }
    }

    /**
     * Options cross JNI as a plain Object, which the constructor fills with the GeoJsonOptions
     * map.
     */
    public native void nativeInitialize(String id, Object options);

    public native void nativeSetUrl(String url);

    public native String nativeGetUrl();

    public native void nativeSetFeatureCollection(FeatureCollection featureCollection, String[] removeIds);

    public native void nativeSetCustomThread(boolean threadMode);

    /**
     * Finalization is implemented in native code.
     */
    @Override
    public native void finalize() throws Throwable;
}
