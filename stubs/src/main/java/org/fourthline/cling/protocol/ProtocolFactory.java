// Stand-in for org.fourthline.cling:cling-core (Cling UPnP, served by no registry here): the protocol factory (no member is called).
package org.fourthline.cling.protocol;

public interface ProtocolFactory {
}
