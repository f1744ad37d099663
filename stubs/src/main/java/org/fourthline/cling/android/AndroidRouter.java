// Stand-in for org.fourthline.cling:cling-core (Cling UPnP, served by no registry here): the Android router; it opens no sockets in this build.
package org.fourthline.cling.android;

import android.content.Context;

import org.fourthline.cling.UpnpServiceConfiguration;
import org.fourthline.cling.protocol.ProtocolFactory;
import org.fourthline.cling.transport.Router;

public class AndroidRouter implements Router {
    protected final UpnpServiceConfiguration configuration;
    protected final ProtocolFactory protocolFactory;
    protected final Context context;

    public AndroidRouter(UpnpServiceConfiguration configuration, ProtocolFactory protocolFactory, Context context) {
        this.configuration = configuration;
        this.protocolFactory = protocolFactory;
        this.context = context;
    }

    public UpnpServiceConfiguration getConfiguration() {
        return configuration;
    }

    public void unregisterBroadcastReceiver() {
    }

    public void shutdown() {
    }
}
