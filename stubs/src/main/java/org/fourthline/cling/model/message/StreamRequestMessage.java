// Stand-in for org.fourthline.cling:cling-core (Cling UPnP, served by no registry here): a request sent over TCP.
package org.fourthline.cling.model.message;

public class StreamRequestMessage extends UpnpMessage<UpnpRequest> {
    public StreamRequestMessage(UpnpRequest operation) {
        super(operation);
    }
}
