// Stand-in for org.fourthline.cling:cling-core (Cling UPnP, served by no registry here): a device found on the network.
package org.fourthline.cling.model.meta;

import org.fourthline.cling.model.types.DeviceType;

public class RemoteDevice extends Device {
    public RemoteDevice(RemoteDeviceIdentity identity, DeviceType type, DeviceDetails details, RemoteService[] services, RemoteDevice[] embeddedDevices) {
        super(identity, type, details, services, embeddedDevices);
    }
}
