// Stand-in for org.fourthline.cling:cling-core (Cling UPnP, served by no registry here): stream client settings with a 60 s default timeout.
package org.fourthline.cling.transport.spi;

import org.fourthline.cling.model.ServerClientTokens;

import java.util.concurrent.ExecutorService;

public abstract class AbstractStreamClientConfiguration implements StreamClientConfiguration {
    protected ExecutorService requestExecutorService;
    protected int timeoutSeconds = 60;
    /**
     * This value is stored but never exposed, unlike Cling, whose configuration also offers
     * getLogWarningSeconds.
     */
    protected int logWarningSeconds = 5;

    protected AbstractStreamClientConfiguration(ExecutorService requestExecutorService) {
        this.requestExecutorService = requestExecutorService;
    }

    protected AbstractStreamClientConfiguration(ExecutorService requestExecutorService, int timeoutSeconds) {
        this.requestExecutorService = requestExecutorService;
        this.timeoutSeconds = timeoutSeconds;
    }

    protected AbstractStreamClientConfiguration(ExecutorService requestExecutorService, int timeoutSeconds, int logWarningSeconds) {
        this.requestExecutorService = requestExecutorService;
        this.timeoutSeconds = timeoutSeconds;
        this.logWarningSeconds = logWarningSeconds;
    }

    public ExecutorService getRequestExecutorService() {
        return requestExecutorService;
    }

    public int getTimeoutSeconds() {
        return timeoutSeconds;
    }

    public String getUserAgentValue(int majorVersion, int minorVersion) {
        return new ServerClientTokens(majorVersion, minorVersion).toString();
    }
}
