// Stand-in for org.fourthline.cling:cling-core (Cling UPnP, served by no registry here): reads and writes descriptors (no member is called).
package org.fourthline.cling.binding.xml;

public interface ServiceDescriptorBinder {
}
