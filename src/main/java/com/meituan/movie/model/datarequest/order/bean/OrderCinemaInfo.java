/*
 * Holds the cinema details attached to an order (name, address, coordinates, phone, pickup place,
 * refund flag, machine and migration info) as a Serializable bean with public fields and plain
 * accessors. The constructor, setId, setLng and setLat first ask PatchProxy whether a patch
 * replaces them; if so, the patch runs and the original body is skipped.
 */
package com.meituan.movie.model.datarequest.order.bean;

import com.meituan.movie.model.datarequest.cinema.bean.Machine;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

public class OrderCinemaInfo implements Serializable {
    /**
     * Static and shared by every instance; it is the redirect passed to each PatchProxy check
     * below, so it decides whether patched code runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public String address;
    public double lat;
    public long id;
    public double lng;
    public String name;
    public int poiId; // poi Id
    public int allowRefund;
    public Machine machine;

    public String telephone;
    public String takePlace;

    public CinemaMigrateVO migrate;

    public OrderCinemaInfo() {
        // When isSupport reports a patch, accessDispatch runs it and the return skips the defaults
        // below, leaving the four String fields null.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "233e264d5dcb2062b51fa535354195cb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "233e264d5dcb2062b51fa535354195cb");
            return;
        }
        // Text fields start as empty strings rather than null, while machine and migrate stay null
        // and the numeric fields stay zero.
        this.name = "";
        this.address = "";
        this.telephone = "";
        this.takePlace = "";
    }

    /**
     * Reads the same public migrate field that callers may also access directly, so these
     * accessors add no checks.
     */
    public CinemaMigrateVO getCineamMigrateVO() {
        return migrate;
    }

    public void setCineamMigrateVO(CinemaMigrateVO migrate) {
        this.migrate = migrate;
    }

    public int getPoiid() {
        return poiId;
    }

    public void setPoiid(int poiId) {
        this.poiId = poiId;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        // Same patch check as the constructor: if a patch handles the call, this assignment does
        // not run and id keeps its old value.
        if (PatchProxy.isSupport(new Object[]{Long.valueOf(id)}, this, changeQuickRedirect, false, "c9b47aff7271f411b136dcbff08064cc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Long.valueOf(id)}, this, changeQuickRedirect, false, "c9b47aff7271f411b136dcbff08064cc");
            return;
        }
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        // If a patch handles the call, lng is not assigned here.
        if (PatchProxy.isSupport(new Object[]{Double.valueOf(lng)}, this, changeQuickRedirect, false, "bc3f095d5c61ab31ae6482d33860c68c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Double.valueOf(lng)}, this, changeQuickRedirect, false, "bc3f095d5c61ab31ae6482d33860c68c");
            return;
        }
        this.lng = lng;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        // If a patch handles the call, lat is not assigned here.
        if (PatchProxy.isSupport(new Object[]{Double.valueOf(lat)}, this, changeQuickRedirect, false, "155ce3a8f462f3ac43e971bdaca75e6f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Double.valueOf(lat)}, this, changeQuickRedirect, false, "155ce3a8f462f3ac43e971bdaca75e6f");
            return;
        }
        this.lat = lat;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getTakePlace() {
        return takePlace;
    }

    public void setTakePlace(String takePlace) {
        this.takePlace = takePlace;
    }

    public Machine getMachine() {
        return machine;
    }

    public void setMachine(Machine machine) {
        this.machine = machine;
    }

    public int getAllowRefund() {
        return allowRefund;
    }

    /**
     * Stores the int flag as given, with no range check.
     */
    public void setAllowRefund(int allow_refund) {
        this.allowRefund = allow_refund;
    }
}
