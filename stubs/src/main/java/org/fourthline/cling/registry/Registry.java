// Stand-in for org.fourthline.cling:cling-core (Cling UPnP, served by no registry here): the devices known to the stack.
package org.fourthline.cling.registry;

import org.fourthline.cling.model.meta.Device;

import java.util.Collection;

public interface Registry {
    void addListener(RegistryListener listener);

    void removeListener(RegistryListener listener);

    Collection<Device> getDevices();

    void addDevice(Device device);

    void removeAllRemoteDevices();

    void shutdown();
}
