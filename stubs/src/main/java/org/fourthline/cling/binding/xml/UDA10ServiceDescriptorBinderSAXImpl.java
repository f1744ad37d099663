// Stand-in for org.fourthline.cling:cling-core (Cling UPnP, served by no registry here): the SAX service descriptor binder.
package org.fourthline.cling.binding.xml;

public class UDA10ServiceDescriptorBinderSAXImpl implements ServiceDescriptorBinder {
}
