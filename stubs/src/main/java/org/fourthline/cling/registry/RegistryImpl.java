// Stand-in for org.fourthline.cling:cling-core (Cling UPnP, served by no registry here): an in-memory registry that tells its listeners of added and removed remote devices.
package org.fourthline.cling.registry;

import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.model.meta.RemoteDevice;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class RegistryImpl implements Registry {
    private final List<RegistryListener> listeners = new CopyOnWriteArrayList<>();
    private final List<Device> devices = new CopyOnWriteArrayList<>();

    public void addListener(RegistryListener listener) {
        listeners.add(listener);
    }

    public void removeListener(RegistryListener listener) {
        listeners.remove(listener);
    }

    public Collection<Device> getDevices() {
        return new ArrayList<>(devices);
    }

    public void addDevice(Device device) {
        devices.add(device);
        if (device instanceof RemoteDevice) {
            // Listeners run one after another on the caller's thread, unlike Cling, which hands
            // each notification to its registry listener executor.
            for (RegistryListener listener : listeners) {
                listener.remoteDeviceAdded(this, (RemoteDevice) device);
            }
        }
    }

    public void removeAllRemoteDevices() {
        for (Device device : devices) {
            if (device instanceof RemoteDevice) {
                devices.remove(device);
                for (RegistryListener listener : listeners) {
                    listener.remoteDeviceRemoved(this, (RemoteDevice) device);
                }
            }
        }
    }

    public void shutdown() {
        for (RegistryListener listener : listeners) {
            listener.beforeShutdown(this);
        }
        devices.clear();
        for (RegistryListener listener : listeners) {
            listener.afterShutdown();
        }
    }
}
