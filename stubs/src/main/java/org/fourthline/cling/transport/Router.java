// Stand-in for org.fourthline.cling:cling-core (Cling UPnP, served by no registry here): the network router.
package org.fourthline.cling.transport;

public interface Router {
    void shutdown();
}
