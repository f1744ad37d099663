// Stand-in for org.fourthline.cling:cling-support (Cling UPnP, served by no registry here): the AVTransport SetAVTransportURI action.
package org.fourthline.cling.support.avtransport.callback;

import org.fourthline.cling.controlpoint.ActionCallback;
import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.meta.Service;

public abstract class SetAVTransportURI extends ActionCallback {
    protected final String uri;

    public SetAVTransportURI(Service service, String uri) {
        super(new ActionInvocation(service, "SetAVTransportURI"));
        this.uri = uri;
    }
}
