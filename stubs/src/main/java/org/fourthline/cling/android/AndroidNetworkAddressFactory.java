// Stand-in for org.fourthline.cling:cling-core (Cling UPnP, served by no registry here): the network addresses of the UPnP multicast group.
package org.fourthline.cling.android;

import org.fourthline.cling.transport.spi.NetworkAddressFactory;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class AndroidNetworkAddressFactory implements NetworkAddressFactory {
    protected final int streamListenPort;

    public AndroidNetworkAddressFactory(int streamListenPort) {
        this.streamListenPort = streamListenPort;
    }

    public InetAddress getMulticastGroup() {
        try {
            return InetAddress.getByName(DEFAULT_MULTICAST_GROUP);
        } catch (UnknownHostException e) {
            throw new IllegalStateException(e);
        }
    }

    public int getMulticastPort() {
        return DEFAULT_MULTICAST_PORT;
    }

    public int getStreamListenPort() {
        return streamListenPort;
    }
}
