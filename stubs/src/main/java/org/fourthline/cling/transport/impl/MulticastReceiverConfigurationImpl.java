// Stand-in for org.fourthline.cling:cling-core (Cling UPnP, served by no registry here): the multicast group and port to listen on.
package org.fourthline.cling.transport.impl;

import java.net.InetAddress;

public class MulticastReceiverConfigurationImpl {
    private final InetAddress group;
    private final int port;

    public MulticastReceiverConfigurationImpl(InetAddress group, int port) {
        this.group = group;
        this.port = port;
    }

    public InetAddress getGroup() {
        return group;
    }

    public int getPort() {
        return port;
    }
}
