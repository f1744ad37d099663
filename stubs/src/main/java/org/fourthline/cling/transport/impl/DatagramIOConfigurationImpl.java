// Stand-in for org.fourthline.cling:cling-core (Cling UPnP, served by no registry here): UDP settings.
package org.fourthline.cling.transport.impl;

public class DatagramIOConfigurationImpl {
    private final int timeToLive;
    private final int maxDatagramBytes;

    public DatagramIOConfigurationImpl() {
        this(4, 640);
    }

    public DatagramIOConfigurationImpl(int timeToLive, int maxDatagramBytes) {
        this.timeToLive = timeToLive;
        this.maxDatagramBytes = maxDatagramBytes;
    }

    public int getTimeToLive() {
        return timeToLive;
    }

    public int getMaxDatagramBytes() {
        return maxDatagramBytes;
    }
}
