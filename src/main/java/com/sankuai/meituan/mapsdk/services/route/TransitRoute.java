/*
 * Holds one transit route answer: a taxi cost, a list of Transit items, and start and end point
 * strings. It is filled either from JSON through the Gson key annotations or from an Android
 * Parcel. writeToParcel and the Parcel constructor must keep the same field order (taxiCost,
 * transits, endPoint, startPoint), and Android rebuilds instances through that constructor via
 * CREATOR. Each guarded method first asks PatchProxy.isSupport; when that returns true, the call
 * goes to PatchProxy.accessDispatch instead of the method's own body.
 */
package com.sankuai.meituan.mapsdk.services.route;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class TransitRoute implements Parcelable {
    /**
     * Static redirect slot passed to every PatchProxy check in this class; the CREATOR object
     * declares its own separate slot.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("taxi_cost")
    public double taxiCost;
    public List<Transit> transits;
    @SerializedName("end_point")
    public String endPoint;
    @SerializedName("start_point")
    public String startPoint;

    public TransitRoute() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. A mismatch would shift
     * every later value, for example reading a string where a double was written.
     */
    public TransitRoute(Parcel in) {
        if (PatchProxy.isSupport(new Object[]{in}, this, changeQuickRedirect, false, "63deb74d336c20fff33bef9735ebb0c0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{in}, this, changeQuickRedirect, false, "63deb74d336c20fff33bef9735ebb0c0");
        } else {
            taxiCost = in.readDouble();
            // createTypedArrayList returns null when a null list was written, so transits can be
            // null after unparcelling.
            transits = in.createTypedArrayList(Transit.CREATOR);
            endPoint = in.readString();
            startPoint = in.readString();
        }
    }

    public double getTaxiCost() {
        return taxiCost;
    }

    public void setTaxiCost(double taxiCost) {
        if (PatchProxy.isSupport(new Object[]{Double.valueOf(taxiCost)}, this, changeQuickRedirect, false, "c645165d6e1938eca8ce06b5ed23d60e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Double.valueOf(taxiCost)}, this, changeQuickRedirect, false, "c645165d6e1938eca8ce06b5ed23d60e");
        } else {
            this.taxiCost = taxiCost;
        }
    }

    public List<Transit> getTransits() {
        return transits;
    }

    public void setTransits(List<Transit> transits) {
        this.transits = transits;
    }

    public String getEndPoint() {
        return endPoint;
    }

    public void setEndPoint(String endPoint) {
        this.endPoint = endPoint;
    }

    public String getStartPoint() {
        return startPoint;
    }

    public void setStartPoint(String startPoint) {
        this.startPoint = startPoint;
    }

    @Override
    public String toString() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "73c5846e0f0ae855ddd805cac89501fa", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "73c5846e0f0ae855ddd805cac89501fa");
        } else {
            // The two points are wrapped in single quotes, so a null point prints as 'null' in
            // quotes, and transits prints through List.toString.
            return "TransitRoute{" + "taxiCost=" + taxiCost + ", transits=" + transits + ", endPoint='" + endPoint + '\'' + ", startPoint='" + startPoint + '\'' + '}';
        }
    }

    @Override
    public int describeContents() {
        // Zero because none of the written fields carries a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.isSupport(new Object[]{dest, Integer.valueOf(flags)}, this, changeQuickRedirect, false, "a3f6545777a17dd04223b9638e57340e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dest, Integer.valueOf(flags)}, this, changeQuickRedirect, false, "a3f6545777a17dd04223b9638e57340e");
            return;
        }
        // This write order is the contract the Parcel constructor reads back; a new field has to
        // go at the same position in both.
        dest.writeDouble(taxiCost);
        // writeTypedList records the size, or -1 for a null list, and then each Transit through
        // its own writeToParcel.
        dest.writeTypedList(transits);
        dest.writeString(endPoint);
        dest.writeString(startPoint);
    }

    /**
     * Android finds this static field by name to rebuild TransitRoute objects; createFromParcel
     * delegates to the Parcel constructor unless a patch takes the call.
     */
    public static final Parcelable.Creator<TransitRoute> CREATOR = new Parcelable.Creator<TransitRoute>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public TransitRoute createFromParcel(Parcel in) {
            if (PatchProxy.isSupport(new Object[]{in}, this, changeQuickRedirect, false, "19e9ac1ccfe59e154abe414741027117", 4611686018427387904L)) {
                return (TransitRoute) PatchProxy.accessDispatch(new Object[]{in}, this, changeQuickRedirect, false, "19e9ac1ccfe59e154abe414741027117");
            }
            return new TransitRoute(in);
        }

        @Override
        public TransitRoute[] newArray(int size) {
            // The returned slots start as null and are filled by the Parcel code that asked for
            // the array.
            return new TransitRoute[size];
        }
    };
}
