// Stand-in for org.fourthline.cling:cling-core (Cling UPnP, served by no registry here): a response received over TCP.
package org.fourthline.cling.model.message;

public class StreamResponseMessage extends UpnpMessage<UpnpResponse> {
    public StreamResponseMessage(UpnpResponse operation) {
        super(operation);
    }
}
