// Stand-in for org.fourthline.cling:cling-core (Cling UPnP, served by no registry here): a service of a device found on the network.
package org.fourthline.cling.model.meta;

import org.fourthline.cling.model.types.ServiceType;

public class RemoteService extends Service {
    public RemoteService(ServiceType serviceType) {
        super(serviceType);
    }
}
