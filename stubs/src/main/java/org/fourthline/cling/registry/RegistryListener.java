// Stand-in for org.fourthline.cling:cling-core (Cling UPnP, served by no registry here): registry events.
package org.fourthline.cling.registry;

import org.fourthline.cling.model.meta.RemoteDevice;

public interface RegistryListener {
    void remoteDeviceDiscoveryStarted(Registry registry, RemoteDevice device);

    void remoteDeviceDiscoveryFailed(Registry registry, RemoteDevice device, Exception ex);

    void remoteDeviceAdded(Registry registry, RemoteDevice device);

    void remoteDeviceUpdated(Registry registry, RemoteDevice device);

    void remoteDeviceRemoved(Registry registry, RemoteDevice device);

    void beforeShutdown(Registry registry);

    void afterShutdown();
}
