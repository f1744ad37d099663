package com.dianping.networklog.protocol;

/**
 * The legacy native log writer, one per process: its methods are bound to the native logger
 * (like {@link CLoganProtocolV2}'s, without a handle); while it is not loaded each call throws
 * {@link UnsatisfiedLinkError}, which its caller catches.
 */
public class CLoganProtocol {

    public native int cInit(String cacheDir, String logDir, int keepDay, String uploadKey, int mode);

    public native void cSetDebug(boolean debug);

    public native int cOpen(String fileName);

    public native void cFlush();

    public native int cWrite(int flag, String log, long localTime, long reportTime, String threadName, long threadId, int logType, String utcTime, int[] sign, long eventTime);

    /** Writes like {@link #cWrite} and flushes the file at once. */
    public native int cWriteFlush(int flag, String log, long localTime, long reportTime, String threadName, long threadId, int logType, String utcTime, int[] sign, long eventTime);

    public native String cGetUplaodKey();

    public native long cCurrentLength();

    public native void cSetMaxFileLen(long maxLength);
}
