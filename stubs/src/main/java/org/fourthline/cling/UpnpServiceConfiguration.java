// Stand-in for org.fourthline.cling:cling-core (Cling UPnP, served by no registry here): the stack's configuration.
package org.fourthline.cling;

public interface UpnpServiceConfiguration {
    void shutdown();
}
