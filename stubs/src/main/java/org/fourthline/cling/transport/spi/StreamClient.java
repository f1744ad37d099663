// Stand-in for org.fourthline.cling:cling-core (Cling UPnP, served by no registry here): sends a request and waits for its response.
package org.fourthline.cling.transport.spi;

import org.fourthline.cling.model.message.StreamRequestMessage;
import org.fourthline.cling.model.message.StreamResponseMessage;

public interface StreamClient<C extends StreamClientConfiguration> {
    StreamResponseMessage sendRequest(StreamRequestMessage message) throws InterruptedException;

    void stop();

    C getConfiguration();
}
