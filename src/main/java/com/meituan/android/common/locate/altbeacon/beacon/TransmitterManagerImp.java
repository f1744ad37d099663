package com.meituan.android.common.locate.altbeacon.beacon;

/**
 * The beacon transmitter's switch: started and stopped with the app's foreground and background,
 * it keeps whether transmitting is on and the entrance that last turned it on or off. No beacon is
 * advertised: the identity that the transmitter would send comes from a configuration that the
 * code does not carry.
 */
public final class TransmitterManagerImp {
    private static final TransmitterManagerImp INSTANCE = new TransmitterManagerImp();

    private volatile boolean transmitting;
    private volatile String lastEntrance;

    private TransmitterManagerImp() {
    }

    public static TransmitterManagerImp getInstance() {
        return INSTANCE;
    }

    public synchronized void startTransmitter(String entrance) {
        transmitting = true;
        lastEntrance = entrance;
    }

    public synchronized void stopTransmitter(String entrance) {
        transmitting = false;
        lastEntrance = entrance;
    }

    public boolean isTransmitting() {
        return transmitting;
    }

    public String getLastEntrance() {
        return lastEntrance;
    }
}
