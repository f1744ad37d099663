// Stand-in for org.fourthline.cling:cling-core (Cling UPnP, served by no registry here): the lenient device descriptor binder.
package org.fourthline.cling.binding.xml;

public class RecoveringUDA10DeviceDescriptorBinderImpl implements DeviceDescriptorBinder {
}
