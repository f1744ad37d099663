// Stand-in for org.fourthline.cling:cling-core (Cling UPnP, served by no registry here): UDP unicast I/O; this build opens no socket.
package org.fourthline.cling.transport.impl;

import org.fourthline.cling.transport.spi.DatagramIO;

public class DatagramIOImpl implements DatagramIO {
    protected final DatagramIOConfigurationImpl configuration;

    public DatagramIOImpl(DatagramIOConfigurationImpl configuration) {
        this.configuration = configuration;
    }

    public DatagramIOConfigurationImpl getConfiguration() {
        return configuration;
    }
}
