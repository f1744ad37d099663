// Stand-in for org.fourthline.cling:cling-core (Cling UPnP, served by no registry here): a device with its services and embedded devices.
package org.fourthline.cling.model.meta;

import org.fourthline.cling.model.types.DeviceType;
import org.fourthline.cling.model.types.ServiceType;

import java.util.ArrayList;
import java.util.List;

public class Device {
    private final DeviceIdentity identity;
    private final DeviceType type;
    private final DeviceDetails details;
    private final Service[] services;
    private final Device[] embeddedDevices;

    public Device(DeviceIdentity identity, DeviceType type, DeviceDetails details, Service[] services, Device[] embeddedDevices) {
        this.identity = identity;
        this.type = type;
        this.details = details;
        this.services = services == null ? new Service[0] : services;
        this.embeddedDevices = embeddedDevices == null ? new Device[0] : embeddedDevices;
    }

    public DeviceIdentity getIdentity() {
        return identity;
    }

    public DeviceType getType() {
        return type;
    }

    public DeviceDetails getDetails() {
        return details;
    }

    /**
     * This stub returns the device type's URN text, or "null" when the type is null, unlike Cling,
     * which builds this string from the device's manufacturer and model details.
     */
    public String getDisplayString() {
        return String.valueOf(type);
    }

    /**
     * This device and its embedded devices of the given type.
     */
    public Device[] findDevices(DeviceType deviceType) {
        List<Device> found = new ArrayList<>();
        collect(this, deviceType, found);
        return found.toArray(new Device[0]);
    }

    private static void collect(Device device, DeviceType deviceType, List<Device> found) {
        if (device.type != null && device.type.implementsVersion(deviceType)) {
            found.add(device);
        }
        for (Device embedded : device.embeddedDevices) {
            collect(embedded, deviceType, found);
        }
    }

    /**
     * The first service of the given type on this device or its embedded devices.
     */
    public Service findService(ServiceType serviceType) {
        for (Service service : services) {
            if (service.getServiceType().implementsVersion(serviceType)) {
                return service;
            }
        }
        for (Device embedded : embeddedDevices) {
            Service service = embedded.findService(serviceType);
            if (service != null) {
                return service;
            }
        }
        return null;
    }
}
