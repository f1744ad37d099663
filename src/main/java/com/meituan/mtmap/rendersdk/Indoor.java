/*
 * Controls indoor-map features of a native map: attaching to a NativeMap, turning the feature on
 * and off, choosing a building's floor and adding or removing building highlights. Each public
 * method first offers the call to PatchProxy and, if no patch takes it, calls its private native
 * counterpart only when RenderInitializer.canNativeBeUsed allows it, doing nothing otherwise.
 * create is the only call that passes a NativeMap to native code; the others carry only building
 * ids, floor data or nothing. No method returns a value, so a call skipped by the gate cannot be
 * detected by the caller.
 */
package com.meituan.mtmap.rendersdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class Indoor {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Handle to the native peer; Java code writes it only in the constructor, where it is set to
     * 0.
     */
    public long nativePtr;

    public Indoor() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d1ca555ed6725225ba96f15b92c7517b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d1ca555ed6725225ba96f15b92c7517b");
        } else {
            // The constructor calls nothing native; native setup is deferred until create is
            // called with a map.
            this.nativePtr = 0;
        }
    }

    public void create(NativeMap mapView) {
        Object[] objArr = {mapView};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e7f977cf678747571b7f360537666902", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e7f977cf678747571b7f360537666902");
        } else if (RenderInitializer.canNativeBeUsed("Indoor.create")) {
            // mapView is passed through without a null check, so any handling of a missing map is
            // left to native code.
            nativeInitialize(mapView);
        }
    }

    public void destroy() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5df68885a3b4cabb39a584aa321d8da6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "5df68885a3b4cabb39a584aa321d8da6");
        } else if (RenderInitializer.canNativeBeUsed("Indoor.destroy")) {
            // nativePtr is not reset in Java here, so the field keeps whatever value it had after
            // destroy returns.
            nativeDestroy();
        }
    }

    public void enable() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "93a980c52e93bf50d56a89c0207e687e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "93a980c52e93bf50d56a89c0207e687e");
        } else if (RenderInitializer.canNativeBeUsed("Indoor.enable")) {
            // enable and disable each take no arguments and only toggle native state; repeated
            // calls are all forwarded, with no Java-side tracking of the current state.
            nativeEnable();
        }
    }

    public void disable() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "3562473135d310b6d00fceab09c93135", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "3562473135d310b6d00fceab09c93135");
        } else if (RenderInitializer.canNativeBeUsed("Indoor.disable")) {
            nativeDisable();
        }
    }

    public void setIndoorFloor(long buildingId, String floorUid, int oridnal) {
        Object[] objArr = {new Long(buildingId), floorUid, new Integer(oridnal)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "47aedb6ea8865467a2265f95ce5a3e8a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "47aedb6ea8865467a2265f95ce5a3e8a");
        } else if (RenderInitializer.canNativeBeUsed("Indoor.setIndoorFloor")) {
            // All three values go to native code unchecked and in the same order; the parameter
            // spelling differs from the native declaration's ordinal, but the value is the same
            // int.
            nativeSetIndoorFloor(buildingId, floorUid, oridnal);
        }
    }

    public void addHighlightBuilding(long buildingId) {
        Object[] objArr = {new Long(buildingId)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "7411bcc7f35f69dd348c3886e21090b7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "7411bcc7f35f69dd348c3886e21090b7");
        } else if (RenderInitializer.canNativeBeUsed("Indoor.addHighlightBuilding")) {
            // The building id is forwarded as given; nothing in Java tracks which ids are
            // highlighted, so adding the same id twice sends two native calls.
            nativeAddHighlightBuilding(buildingId);
        }
    }

    public void removeHighlightBuilding(long buildingId) {
        Object[] objArr = {new Long(buildingId)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "35d59fb4ad0909b915fb031c6d9261d5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "35d59fb4ad0909b915fb031c6d9261d5");
        } else if (RenderInitializer.canNativeBeUsed("Indoor.removeHighlightBuilding")) {
            // This overload maps to nativeRemoveHighlightBuildingById, while the no-argument
            // overload maps to nativeRemoveHighlightBuilding.
            nativeRemoveHighlightBuildingById(buildingId);
        }
    }

    public void removeHighlightBuilding() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "331e9a5bfb448b813e2e2f99f1bcc47b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "331e9a5bfb448b813e2e2f99f1bcc47b");
        } else if (RenderInitializer.canNativeBeUsed("Indoor.removeHighlightBuilding")) {
            // Both removeHighlightBuilding overloads pass the same gate name, so RenderInitializer
            // sees them as one operation.
            nativeRemoveHighlightBuilding();
        }
    }

    private native void nativeInitialize(NativeMap mapView);

    private native void nativeAddHighlightBuilding(long buildingId);

    private native void nativeDestroy();

    private native void nativeDisable();

    private native void nativeEnable();

    private native void nativeRemoveHighlightBuilding();

    private native void nativeRemoveHighlightBuildingById(long buildingId);

    private native void nativeSetIndoorFloor(long buildingId, String floorUid, int ordinal);
}
