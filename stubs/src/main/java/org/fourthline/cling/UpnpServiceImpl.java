// Stand-in for org.fourthline.cling:cling-core (Cling UPnP, served by no registry here): a stack with an in-memory registry; it finds no devices, since this build has no network transport.
package org.fourthline.cling;

import org.fourthline.cling.controlpoint.ControlPoint;
import org.fourthline.cling.controlpoint.ControlPointImpl;
import org.fourthline.cling.protocol.ProtocolFactory;
import org.fourthline.cling.registry.Registry;
import org.fourthline.cling.registry.RegistryImpl;
import org.fourthline.cling.transport.Router;

/**
 * The router comes from createRouter, which returns null here unless a subclass overrides it;
 * shutdown(true) still runs on the calling thread, where Cling starts a new one.
 */
public class UpnpServiceImpl implements UpnpService {
    protected final UpnpServiceConfiguration configuration;
    protected final ProtocolFactory protocolFactory;
    protected final Registry registry;
    protected final Router router;
    protected final ControlPoint controlPoint;

    public UpnpServiceImpl(UpnpServiceConfiguration configuration) {
        this.configuration = configuration;
        this.protocolFactory = new ProtocolFactory() {
        };
        this.registry = new RegistryImpl();
        this.router = createRouter(protocolFactory, registry);
        this.controlPoint = new ControlPointImpl();
    }

    protected Router createRouter(ProtocolFactory protocolFactory, Registry registry) {
        return null;
    }

    public UpnpServiceConfiguration getConfiguration() {
        return configuration;
    }

    public ControlPoint getControlPoint() {
        return controlPoint;
    }

    public Registry getRegistry() {
        return registry;
    }

    public Router getRouter() {
        return router;
    }

    public synchronized void shutdown() {
        shutdown(false);
    }

    protected void shutdown(boolean separateThread) {
        registry.shutdown();
        if (router != null) {
            router.shutdown();
        }
        configuration.shutdown();
    }
}
