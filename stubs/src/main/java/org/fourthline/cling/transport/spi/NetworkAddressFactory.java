// Stand-in for org.fourthline.cling:cling-core (Cling UPnP, served by no registry here): the network addresses the stack uses.
package org.fourthline.cling.transport.spi;

import java.net.InetAddress;

public interface NetworkAddressFactory {
    String DEFAULT_MULTICAST_GROUP = "239.255.255.250";
    int DEFAULT_MULTICAST_PORT = 1900;

    InetAddress getMulticastGroup();

    int getMulticastPort();
}
