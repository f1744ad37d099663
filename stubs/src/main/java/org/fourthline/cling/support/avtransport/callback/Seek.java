// Stand-in for org.fourthline.cling:cling-support (Cling UPnP, served by no registry here): the AVTransport Seek action.
package org.fourthline.cling.support.avtransport.callback;

import org.fourthline.cling.controlpoint.ActionCallback;
import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.meta.Service;

public abstract class Seek extends ActionCallback {
    protected final String relativeTimeTarget;

    public Seek(Service service, String relativeTimeTarget) {
        super(new ActionInvocation(service, "Seek"));
        this.relativeTimeTarget = relativeTimeTarget;
    }
}
