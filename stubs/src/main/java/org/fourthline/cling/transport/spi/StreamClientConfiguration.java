// Stand-in for org.fourthline.cling:cling-core (Cling UPnP, served by no registry here): a stream client's settings.
package org.fourthline.cling.transport.spi;

import java.util.concurrent.ExecutorService;

public interface StreamClientConfiguration {
    ExecutorService getRequestExecutorService();

    int getTimeoutSeconds();

    String getUserAgentValue(int majorVersion, int minorVersion);
}
