// Stand-in for org.fourthline.cling:cling-core (Cling UPnP, served by no registry here): the multicast receiver; this build joins no group.
package org.fourthline.cling.transport.impl;

import org.fourthline.cling.transport.spi.MulticastReceiver;

public class MulticastReceiverImpl implements MulticastReceiver {
    protected final MulticastReceiverConfigurationImpl configuration;

    public MulticastReceiverImpl(MulticastReceiverConfigurationImpl configuration) {
        this.configuration = configuration;
    }

    public MulticastReceiverConfigurationImpl getConfiguration() {
        return configuration;
    }
}
