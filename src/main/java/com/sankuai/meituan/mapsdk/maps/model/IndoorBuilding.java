/*
 * Wraps another IIndoorBuilding and forwards each interface getter to it, returning null, or 0 for
 * the active index, when no delegate was given. Before forwarding, each method asks
 * PatchProxy.isSupport whether a Robust patch is registered on changeQuickRedirect under that
 * method's numeric key; if so, accessDispatch runs instead and its Object result is cast to the
 * return type. The deprecated constructors store nothing without a patch, so the delegate stays
 * null and the forwarded getters answer null or 0. The deprecated setters have empty bodies and
 * change nothing.
 */
package com.sankuai.meituan.mapsdk.maps.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.maps.interfaces.IIndoorBuilding;

import java.util.List;

public class IndoorBuilding implements IIndoorBuilding {
    /**
     * Static hook shared by all instances; every patched method reads it into a local and passes
     * it to PatchProxy before running its own code.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The delegate that the getters forward to. Only the one-argument constructor assigns it, it
     * may be null, and each getter checks for that.
     */
    public IIndoorBuilding iIndoorBuilding;

    /**
     * Stores the given delegate as is, including null. When a patch handles construction instead,
     * the field keeps its default null.
     */
    public IndoorBuilding(IIndoorBuilding iIndoorBuilding) {
        Object[] objArr = {iIndoorBuilding};
        ChangeQuickRedirect changeQuickRedirect = IndoorBuilding.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 15944164)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 15944164);
        } else {
            this.iIndoorBuilding = iIndoorBuilding;
        }
    }

    @Override // com.sankuai.meituan.mapsdk.maps.interfaces.IIndoorBuilding
    public String getDefaultFloorNum() {
        IIndoorBuilding iIndoorBuilding;
        ChangeQuickRedirect changeQuickRedirect = IndoorBuilding.changeQuickRedirect;
        Object[] objArr = new Object[0];
        // When a patch matches this key, its dispatched result is returned and the delegate is
        // never consulted.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 1495546)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 1495546);
        }
        // Reading the field once into a local means the null check and the call below both use the
        // same reference.
        iIndoorBuilding = this.iIndoorBuilding;
        // Gives null instead of throwing when there is no delegate, as after either deprecated
        // constructor.
        return iIndoorBuilding != null ? iIndoorBuilding.getDefaultFloorNum() : null;
    }

    @Override // com.sankuai.meituan.mapsdk.maps.interfaces.IIndoorBuilding
    public String getDefaultFloorName() {
        IIndoorBuilding iIndoorBuilding;
        ChangeQuickRedirect changeQuickRedirect = IndoorBuilding.changeQuickRedirect;
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 16762326)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 16762326);
        }
        iIndoorBuilding = this.iIndoorBuilding;
        return iIndoorBuilding != null ? iIndoorBuilding.getDefaultFloorName() : null;
    }

    @Override // com.sankuai.meituan.mapsdk.maps.interfaces.IIndoorBuilding
    public List<String> getIndoorFloorNames() {
        IIndoorBuilding iIndoorBuilding;
        ChangeQuickRedirect changeQuickRedirect = IndoorBuilding.changeQuickRedirect;
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 10600384)) {
            return (List) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 10600384);
        }
        // The list comes straight from the delegate; this wrapper neither copies it nor checks its
        // contents.
        iIndoorBuilding = this.iIndoorBuilding;
        return iIndoorBuilding != null ? iIndoorBuilding.getIndoorFloorNames() : null;
    }

    @Override // com.sankuai.meituan.mapsdk.maps.interfaces.IIndoorBuilding
    public List<String> getIndoorFloorNums() {
        IIndoorBuilding iIndoorBuilding;
        ChangeQuickRedirect changeQuickRedirect = IndoorBuilding.changeQuickRedirect;
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 4329953)) {
            return (List) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 4329953);
        }
        iIndoorBuilding = this.iIndoorBuilding;
        return iIndoorBuilding != null ? iIndoorBuilding.getIndoorFloorNums() : null;
    }

    @Override // com.sankuai.meituan.mapsdk.maps.interfaces.IIndoorBuilding
    public String getBuildingId() {
        IIndoorBuilding iIndoorBuilding;
        ChangeQuickRedirect changeQuickRedirect = IndoorBuilding.changeQuickRedirect;
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 11126402)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 11126402);
        }
        iIndoorBuilding = this.iIndoorBuilding;
        return iIndoorBuilding != null ? iIndoorBuilding.getBuildingId() : null;
    }

    @Override // com.sankuai.meituan.mapsdk.maps.interfaces.IIndoorBuilding
    public String getName() {
        IIndoorBuilding iIndoorBuilding;
        ChangeQuickRedirect changeQuickRedirect = IndoorBuilding.changeQuickRedirect;
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 7041507)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 7041507);
        }
        iIndoorBuilding = this.iIndoorBuilding;
        return iIndoorBuilding != null ? iIndoorBuilding.getName() : null;
    }

    @Override // com.sankuai.meituan.mapsdk.maps.interfaces.IIndoorBuilding
    public LatLng getLatLng() {
        IIndoorBuilding iIndoorBuilding;
        ChangeQuickRedirect changeQuickRedirect = IndoorBuilding.changeQuickRedirect;
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 2156155)) {
            return (LatLng) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 2156155);
        }
        iIndoorBuilding = this.iIndoorBuilding;
        return iIndoorBuilding != null ? iIndoorBuilding.getLatLng() : null;
    }

    @Override // com.sankuai.meituan.mapsdk.maps.interfaces.IIndoorBuilding
    public List<String> getIndoorLevelList() {
        IIndoorBuilding iIndoorBuilding;
        ChangeQuickRedirect changeQuickRedirect = IndoorBuilding.changeQuickRedirect;
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 8218293)) {
            return (List) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 8218293);
        }
        iIndoorBuilding = this.iIndoorBuilding;
        return iIndoorBuilding != null ? iIndoorBuilding.getIndoorLevelList() : null;
    }

    @Override // com.sankuai.meituan.mapsdk.maps.interfaces.IIndoorBuilding
    public int getActiveIndex() {
        IIndoorBuilding iIndoorBuilding;
        ChangeQuickRedirect changeQuickRedirect = IndoorBuilding.changeQuickRedirect;
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 1558825)) {
            // A patch result arrives as Object and is unboxed through Integer, so a patch must
            // return a non-null Integer or this line throws.
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 1558825)).intValue();
        }
        iIndoorBuilding = this.iIndoorBuilding;
        // With no delegate the index falls back to 0, which a caller cannot tell apart from a real
        // active index of 0.
        return iIndoorBuilding != null ? iIndoorBuilding.getActiveIndex() : 0;
    }

    @Override // com.sankuai.meituan.mapsdk.maps.interfaces.IIndoorBuilding
    public IndoorBuildingStatus getStatus() {
        IIndoorBuilding iIndoorBuilding;
        ChangeQuickRedirect changeQuickRedirect = IndoorBuilding.changeQuickRedirect;
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 13572364)) {
            return (IndoorBuildingStatus) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 13572364);
        }
        iIndoorBuilding = this.iIndoorBuilding;
        // Like the other object-typed getters, the status becomes null when no delegate is
        // present.
        return iIndoorBuilding != null ? iIndoorBuilding.getStatus() : null;
    }

    @Override // com.sankuai.meituan.mapsdk.maps.interfaces.IIndoorBuilding
    public String getCustomFloorName() {
        IIndoorBuilding iIndoorBuilding;
        ChangeQuickRedirect changeQuickRedirect = IndoorBuilding.changeQuickRedirect;
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 8761374)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 8761374);
        }
        iIndoorBuilding = this.iIndoorBuilding;
        return iIndoorBuilding != null ? iIndoorBuilding.getCustomFloorName() : null;
    }

    @Override // com.sankuai.meituan.mapsdk.maps.interfaces.IIndoorBuilding
    public String getPoiId() {
        IIndoorBuilding iIndoorBuilding;
        ChangeQuickRedirect changeQuickRedirect = IndoorBuilding.changeQuickRedirect;
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 4696983)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 4696983);
        }
        iIndoorBuilding = this.iIndoorBuilding;
        return iIndoorBuilding != null ? iIndoorBuilding.getPoiId() : null;
    }

    @Override // com.sankuai.meituan.mapsdk.maps.interfaces.IIndoorBuilding
    public String getPoiIdEncrypt() {
        IIndoorBuilding iIndoorBuilding;
        ChangeQuickRedirect changeQuickRedirect = IndoorBuilding.changeQuickRedirect;
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 5227311)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 5227311);
        }
        iIndoorBuilding = this.iIndoorBuilding;
        // The delegate's value passes through unchanged; this class does no encoding of its own.
        return iIndoorBuilding != null ? iIndoorBuilding.getPoiIdEncrypt() : null;
    }

    @Override // com.sankuai.meituan.mapsdk.maps.interfaces.IIndoorBuilding
    public String getExtraData() {
        IIndoorBuilding iIndoorBuilding;
        ChangeQuickRedirect changeQuickRedirect = IndoorBuilding.changeQuickRedirect;
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 13519797)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 13519797);
        }
        iIndoorBuilding = this.iIndoorBuilding;
        return iIndoorBuilding != null ? iIndoorBuilding.getExtraData() : null;
    }

    @Override // com.sankuai.meituan.mapsdk.maps.interfaces.IIndoorBuilding
    public String getActiveIndexId() {
        IIndoorBuilding iIndoorBuilding;
        ChangeQuickRedirect changeQuickRedirect = IndoorBuilding.changeQuickRedirect;
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 3382048)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 3382048);
        }
        iIndoorBuilding = this.iIndoorBuilding;
        // Forwarded like the other getters; any link between this id and getActiveIndex is kept
        // only by the delegate.
        return iIndoorBuilding != null ? iIndoorBuilding.getActiveIndexId() : null;
    }

    @Override // com.sankuai.meituan.mapsdk.maps.interfaces.IIndoorBuilding
    public List<String> getIndoorFloorIndexIDs() {
        IIndoorBuilding iIndoorBuilding;
        ChangeQuickRedirect changeQuickRedirect = IndoorBuilding.changeQuickRedirect;
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 3267082)) {
            return (List) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 3267082);
        }
        iIndoorBuilding = this.iIndoorBuilding;
        return iIndoorBuilding != null ? iIndoorBuilding.getIndoorFloorIndexIDs() : null;
    }

    @Deprecated
    public IndoorBuilding(String str, String str2, LatLng latLng, List<String> list, int i) {
        // The arguments are only packed into objArr for a possible patch. Without one, none of
        // them is stored and the delegate stays null.
        Object[] objArr = {str, str2, latLng, list, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = IndoorBuilding.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 1637883)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 1637883);
        }
    }

    @Deprecated
    public IndoorBuilding(String str, String str2, String str3, LatLng latLng, List<String> list, int i) {
        // Differs from the five-argument form only by one more String. It too stores nothing
        // unless a patch takes over.
        Object[] objArr = {str, str2, str3, latLng, list, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = IndoorBuilding.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 8825056)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 8825056);
        }
    }

    @Deprecated
    public String getIndoorOverviewName() {
        ChangeQuickRedirect changeQuickRedirect = IndoorBuilding.changeQuickRedirect;
        Object[] objArr = new Object[0];
        // Without a patch this returns a fixed empty String rather than asking the delegate, so
        // the result does not depend on any wrapped building.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, 12923756) ? (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 12923756) : "";
    }

    @Deprecated
    public void setActiveIndex(int i) {
    }

    @Deprecated
    public void setBuildingId(String str) {
    }

    @Deprecated
    public void setIndoorLevelList(List<String> list) {
    }

    @Deprecated
    public void setLatLng(LatLng latLng) {
    }

    @Deprecated
    public void setName(String str) {
    }

    @Deprecated
    public void setPoiId(String str) {
    }
}
