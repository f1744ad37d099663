/*
 * Watches a Cling UPnP registry and, after each remote device addition or removal, reports the
 * registry's current devices that contain a MediaRenderer device and offer an AVTransport service.
 * The constructor builds the two type fields once, and build reads them to filter the registry's
 * full device collection. remoteDeviceAdded and remoteDeviceRemoved both hand that filtered list
 * to the abstract onDeviceChanged, which subclasses implement; the other listener callbacks do
 * nothing. Each non-trivial method first asks PatchProxy.isSupport; when it returns true, the call
 * goes to accessDispatch and the method's own body is skipped.
 */
package com.drarevel.android.selfcast;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.model.meta.RemoteDevice;
import org.fourthline.cling.model.types.DeviceType;
import org.fourthline.cling.model.types.ServiceType;
import org.fourthline.cling.model.types.UDADeviceType;
import org.fourthline.cling.model.types.UDAServiceType;
import org.fourthline.cling.registry.Registry;
import org.fourthline.cling.registry.RegistryListener;

public abstract class UPnPRegistryListener implements RegistryListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Built in the constructor and only read afterwards; build uses this type to decide whether a
     * device counts as a renderer.
     */
    public DeviceType DMR_DEVICE_TYPE;
    public ServiceType AV_TRANSPORT;

    /**
     * Receives a freshly built list on every call, never an incremental change, so an
     * implementation can replace its whole view each time.
     */
    public abstract void onDeviceChanged(List<Device> devices);

    public UPnPRegistryListener() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16009284)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16009284);
            return;
        }
        this.DMR_DEVICE_TYPE = new UDADeviceType("MediaRenderer");
        this.AV_TRANSPORT = new UDAServiceType("AVTransport");
    }

    public void remoteDeviceDiscoveryStarted(Registry registry, RemoteDevice remoteDevice) {
    }

    public void remoteDeviceDiscoveryFailed(Registry registry, RemoteDevice remoteDevice, Exception exc) {
    }

    public void remoteDeviceAdded(Registry registry, RemoteDevice remoteDevice) {
        Object[] objArr = {registry, remoteDevice};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4126093)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4126093);
            return;
        }
        // The list is rebuilt from the whole registry rather than from the one added device, so
        // the subclass always receives a complete snapshot.
        onDeviceChanged(build(registry.getDevices()));
    }

    /**
     * Left empty, so only additions and removals reach onDeviceChanged; changes to a device that
     * is already registered produce no callback.
     */
    public void remoteDeviceUpdated(Registry registry, RemoteDevice remoteDevice) {
    }

    public void remoteDeviceRemoved(Registry registry, RemoteDevice remoteDevice) {
        Object[] objArr = {registry, remoteDevice};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7221698)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7221698);
            return;
        }
        // Called after the removal has reached the registry, so the rebuilt list no longer holds
        // the removed device.
        onDeviceChanged(build(registry.getDevices()));
    }

    public void beforeShutdown(Registry registry) {
    }

    public void afterShutdown() {
    }

    // Keeps only media renderers that offer an AVTransport service
    public List<Device> build(Collection<Device> collection) {
        Object[] objArr = {collection};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9035667)) {
            return (List) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9035667);
        }
        // Both tests must pass: the findDevices result for the MediaRenderer type must be
        // non-empty and findService must find an AVTransport service. An empty collection yields
        // an empty list, which is still passed on.
        ArrayList arrayList = new ArrayList();
        for (Device device : collection) {
            if (device.findDevices(this.DMR_DEVICE_TYPE).length != 0 && device.findService(this.AV_TRANSPORT) != null) {
                arrayList.add(device);
            }
        }
        return arrayList;
    }

    private String getDeviceName(Device device) {
        Object[] objArr = {device};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2583010)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2583010);
        }
        // Falls back to the device's display string when the details or the friendly name are
        // null.
        return device.getDetails() != null && device.getDetails().getFriendlyName() != null ? device.getDetails().getFriendlyName() : device.getDisplayString();
    }
}
