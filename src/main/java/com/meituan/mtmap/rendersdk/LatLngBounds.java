/*
 * Holds an axis-aligned latitude/longitude rectangle as a southwest and a northeast corner and
 * answers containment, intersection and center queries on it. Rectangles are made directly from
 * two corners, from a list of points through fromLatLngs, or through Builder, which collects
 * points and delegates to fromLatLngs once it has at least two. Point tests allow a tolerance of
 * about 1e-6 degrees on each edge, while rectangle intersection uses exact comparisons. The class
 * is Parcelable, writing northeast before southwest, and the Parcel constructor reads them back in
 * that same order. Every method except describeContents and CREATOR.newArray first offers the call
 * to PatchProxy and returns the patch's result when one takes it.
 */
package com.meituan.mtmap.rendersdk;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class LatLngBounds implements Parcelable {
    /**
     * Rebuilds instances through the Parcel constructor; newArray has no patch hook and only
     * allocates an empty array of the requested size.
     */
    public static final Parcelable.Creator<LatLngBounds> CREATOR = new Parcelable.Creator<LatLngBounds>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public final LatLngBounds createFromParcel(Parcel in) {
            Object[] objArr = {in};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e41050c6d4ff4075b9628ee79e909642", 4611686018427387904L)) {
                return (LatLngBounds) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e41050c6d4ff4075b9628ee79e909642");
            }
            return new LatLngBounds(in);
        }

        @Override
        public final LatLngBounds[] newArray(int size) {
            return new LatLngBounds[size];
        }
    };
    /**
     * Tolerance of 1e-6 as a float; the literal 9.999999974752427E-7 in contains is this float
     * widened to double, which is why it is not exactly 1e-6.
     */
    public static final float ERROR_UNIT = 1.0E-6f;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Both corners are public and mutable, so changing one after construction changes every later
     * query, equals and hashCode result.
     */
    public LatLng northeast;
    public LatLng southwest;

    /**
     * Parameters come southwest first, the reverse of the parcel order used by writeToParcel and
     * the Parcel constructor.
     */
    public LatLngBounds(LatLng southwest2, LatLng northeast2) {
        Object[] objArr = {southwest2, northeast2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1fe7ccc0b28dc38ddd0725cd3ba8a15d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1fe7ccc0b28dc38ddd0725cd3ba8a15d");
            return;
        }
        // Corners are stored as given: nothing checks that they are non-null or that southwest
        // really lies below and left of northeast.
        this.southwest = southwest2;
        this.northeast = northeast2;
    }

    public LatLngBounds(Parcel in) {
        Object[] objArr = {in};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "35ee8cc7a0fc662b3668221bb2d61273", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "35ee8cc7a0fc662b3668221bb2d61273");
            return;
        }
        // Must read in the order writeToParcel writes: northeast first, then southwest; swapping
        // these two lines would exchange the corners after a round trip.
        this.northeast = (LatLng) in.readParcelable(LatLng.class.getClassLoader());
        this.southwest = (LatLng) in.readParcelable(LatLng.class.getClassLoader());
    }

    public static LatLngBounds fromLatLngs(List<? extends LatLng> latLngs) {
        Object[] objArr = {latLngs};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "e7b8493156f706d67f4e3a54e5cca868", 4611686018427387904L)) {
            return (LatLngBounds) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "e7b8493156f706d67f4e3a54e5cca868");
        }
        // Each minimum starts at the top of its range and each maximum at the bottom, so the first
        // point replaces all four; points (10,20) and (5,30) give southwest (5,20) and northeast
        // (10,30).
        double minLat = 90.0d;
        double minLng = 180.0d;
        double maxLat = -90.0d;
        double maxLng = -180.0d;
        // An empty list skips the loop and yields southwest (90,180) with northeast (-90,-180), an
        // inverted box that contains no point; a null list or null element throws
        // NullPointerException here.
        for (LatLng latLng : latLngs) {
            double lat = latLng.latitude;
            double lng = latLng.longitude;
            minLat = Math.min(minLat, lat);
            minLng = Math.min(minLng, lng);
            maxLat = Math.max(maxLat, lat);
            maxLng = Math.max(maxLng, lng);
        }
        return new LatLngBounds(new LatLng(minLat, minLng), new LatLng(maxLat, maxLng));
    }

    public static Builder builder() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "51a70ac5064277726aeac3da914562cb", 4611686018427387904L)) {
            return (Builder) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "51a70ac5064277726aeac3da914562cb");
        }
        return new Builder();
    }

    public boolean contains(LatLng latLng) {
        Object[] objArr = {latLng};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "06bc64ebe7ba510ae9c26d415fc74004", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "06bc64ebe7ba510ae9c26d415fc74004")).booleanValue();
        }
        // A null point is reported as outside rather than throwing.
        if (latLng == null) {
            return false;
        }
        double lat = latLng.latitude;
        double lng = latLng.longitude;
        // Edges are inclusive and widened by the tolerance: with northeast latitude 10, lat
        // 10.0000005 still counts as inside while 10.000002 is outside.
        if (lat > this.northeast.latitude + 9.999999974752427E-7d || lat < this.southwest.latitude - 9.999999974752427E-7d || lng > this.northeast.longitude + 9.999999974752427E-7d || lng < this.southwest.longitude - 9.999999974752427E-7d) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public String toString() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "9eeed7f0442eb4e756b739e4c182fcdd", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "9eeed7f0442eb4e756b739e4c182fcdd");
        }
        return "LatLngBounds{northeast=" + this.northeast + ", southwest=" + this.southwest + '}';
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        Object[] objArr = {obj};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8335dc24be23e44f1a25a7964f3e44ba", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "8335dc24be23e44f1a25a7964f3e44ba")).booleanValue();
        } else if (this == obj) {
            return true;
        } else {
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            LatLngBounds bound = (LatLngBounds) obj;
            // Compares corners with LatLng.equals exactly, with none of the tolerance used by
            // contains, so two bounds that contain each other can still be unequal.
            if (this.northeast.equals(bound.northeast) && this.southwest.equals(bound.southwest)) {
                return true;
            }
            return false;
        }
    }

    @Override // java.lang.Object
    public int hashCode() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c826a095aaf8787ca9a74a57c09ba514", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c826a095aaf8787ca9a74a57c09ba514")).intValue();
        }
        // Northeast hash times 31 plus southwest hash, built from the same two corners equals
        // compares, so equal bounds get equal hashes as long as LatLng keeps its own equals and
        // hashCode consistent.
        return (this.northeast.hashCode() * 31) + this.southwest.hashCode();
    }

    public boolean contains(LatLngBounds bounds) {
        Object[] objArr = {bounds};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c3b9e6cae05154b6295d3e1ea681f9ec", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c3b9e6cae05154b6295d3e1ea681f9ec")).booleanValue();
        }
        if (bounds == null) {
            return false;
        }
        // Testing only the two corners is enough for an axis-aligned box; each test uses the point
        // tolerance, so a box sticking out by less than about 1e-6 still counts as contained.
        return contains(bounds.northeast) && contains(bounds.southwest);
    }

    private LatLngBounds including(LatLng latLng) {
        Object[] objArr = {latLng};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "7b2907e465614239858bd256cc4a1a8b", 4611686018427387904L)) {
            return (LatLngBounds) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "7b2907e465614239858bd256cc4a1a8b");
        }
        // Feeds both corners plus the point to a fresh Builder; three points are always added, so
        // build never takes its fewer-than-two null path here.
        return new Builder().include(this.northeast).include(this.southwest).include(latLng).build();
    }

    public boolean intersects(LatLngBounds bounds) {
        Object[] objArr = {bounds};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "42e13e4572536ef967ed91b8d722da33", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "42e13e4572536ef967ed91b8d722da33")).booleanValue();
        }
        // A null argument is reported as not intersecting rather than throwing.
        if (bounds == null) {
            return false;
        }
        if (intersect(bounds) || bounds.intersect(this)) {
            return true;
        }
        return false;
    }

    private boolean intersect(LatLngBounds bounds) {
        Object[] objArr = {bounds};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ec38eb38bf2c0288c4648359b9df0e64", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ec38eb38bf2c0288c4648359b9df0e64")).booleanValue();
        }
        // Boxes overlap unless one lies wholly beyond the other on some axis; shared edges count,
        // so longitudes 0..10 and 10..20 intersect because 10 > 10 is false.
        if (bounds.southwest.longitude > this.northeast.longitude || bounds.northeast.longitude < this.southwest.longitude || bounds.southwest.latitude > this.northeast.latitude || bounds.northeast.latitude < this.southwest.latitude) {
            return false;
        }
        return true;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        // Zero declares that the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel out, int flags) {
        Object[] objArr = {out, new Integer(flags)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "81dcfa7e1f8ebdbeb0afc8f89bca562f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "81dcfa7e1f8ebdbeb0afc8f89bca562f");
            return;
        }
        // Write order is northeast then southwest, matching the Parcel constructor's read order.
        out.writeParcelable(this.northeast, flags);
        out.writeParcelable(this.southwest, flags);
    }

    public LatLng getCenter() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c192ba53f060c783eb0e5583bddb7d19", 4611686018427387904L)) {
            return (LatLng) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c192ba53f060c783eb0e5583bddb7d19");
        }
        // Plain midpoint of each axis: southwest (0,10) and northeast (20,30) give a center of
        // (10,20).
        return new LatLng((this.southwest.latitude + this.northeast.latitude) / 2.0d, (this.southwest.longitude + this.northeast.longitude) / 2.0d);
    }

    public static final class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Collects every added point in order, keeping duplicates and nulls; build passes this
         * same list to fromLatLngs.
         */
        public List<LatLng> latLngList;

        public Builder() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8dfe82b7ff167d506c9137140c20a02f", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "8dfe82b7ff167d506c9137140c20a02f");
                return;
            }
            this.latLngList = new ArrayList<>();
        }

        public final LatLngBounds build() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a8c47329a2a8accf57f17f36b63ce38a", 4611686018427387904L)) {
                return (LatLngBounds) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a8c47329a2a8accf57f17f36b63ce38a");
            }
            // Fewer than two points returns null instead of a bounds, so a single include yields
            // null; two identical points are enough and give a zero-size bounds.
            if (this.latLngList.size() < 2) {
                return null;
            }
            return LatLngBounds.fromLatLngs(this.latLngList);
        }

        public final Builder includes(List<LatLng> points) {
            Object[] objArr = {points};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a1dd3c529a3e6f1f92a2ed9287cecafd", 4611686018427387904L)) {
                return (Builder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a1dd3c529a3e6f1f92a2ed9287cecafd");
            }
            // A null list throws NullPointerException; the points themselves are added by
            // reference.
            this.latLngList.addAll(points);
            return this;
        }

        public final Builder include(LatLng latLng) {
            Object[] objArr = {latLng};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "964974b5793ff048fadaf96babca8c33", 4611686018427387904L)) {
                return (Builder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "964974b5793ff048fadaf96babca8c33");
            }
            // A null point is accepted here but makes fromLatLngs throw later, when build reads
            // its latitude.
            this.latLngList.add(latLng);
            return this;
        }
    }
}
