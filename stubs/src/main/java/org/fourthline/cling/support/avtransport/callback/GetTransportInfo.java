// Stand-in for org.fourthline.cling:cling-support (Cling UPnP, served by no registry here): the AVTransport GetTransportInfo action.
package org.fourthline.cling.support.avtransport.callback;

import org.fourthline.cling.controlpoint.ActionCallback;
import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.meta.Service;
import org.fourthline.cling.support.model.TransportInfo;

public abstract class GetTransportInfo extends ActionCallback {
    public GetTransportInfo(Service service) {
        super(new ActionInvocation(service, "GetTransportInfo"));
    }

    public abstract void received(ActionInvocation invocation, TransportInfo transportInfo);
}
