package com.dianping.networklog.protocol;

/**
 * The native log writer of the channels, one writer a channel type: its methods are bound to the
 * native logger like {@link CLoganProtocol}'s, each naming the channel's type; while it is not
 * loaded each call throws {@link UnsatisfiedLinkError}, which its caller catches.
 */
public class CLoganProtocolNew {

    public native int cInit(String cacheDir, String logDir, int keepDay, String uploadKey, int mode, int type);

    public native int cOpen(String fileName, int type);

    public native void cFlush(int type);

    public native int cWrite(int type, String log, long localTime, long reportTime, String threadName, long threadId, int logType, String utcTime, int[] sign, long eventTime);

    public native long cCurrentLength(int type);

    public native void cSetMaxFileLen(long maxLength, int type);
}
