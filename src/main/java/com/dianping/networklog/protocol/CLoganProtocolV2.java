/*
 * Java front for a native logger. The constructor obtains a native handle, and each public method
 * forwards its arguments plus that handle to the matching native call. When the handle is 0, each
 * wrapper skips the native call and returns a neutral value: -1 for write and init, 0 for
 * getCurrentLength, and nothing for the void methods.
 */
package com.dianping.networklog.protocol;

public class CLoganProtocolV2 {
    // Handle of the native logger; 0 means no native instance is available
    public long nativePointer;

    public CLoganProtocolV2(int version) {
        // The native logger is always created with protocol version 50001
        this.nativePointer = this.createCLoganPointer(50001);
    }

    public final int write(int type, String content, long time, long duration, String source, long id, int level, String tag, int[] codes, long extra) {
        return this.nativePointer != 0L ? this.cWrite(type, content, time, duration, source, id, level, tag, codes, extra, this.nativePointer) : -1;
    }

    public final int init(String cacheDir, String logDir, int maxSize, String config, int mode) {
        // The mode argument is not forwarded; 0 is always passed to the native init.
        return this.nativePointer == 0L ? -1 : this.cInit(cacheDir, logDir, maxSize, config, 0, this.nativePointer);
    }

    public final long getCurrentLength() {
        return this.nativePointer != 0L ? this.cCurrentLength(this.nativePointer) : 0L;
    }

    public final void setMaxFileLength(long maxLength) {
        if (this.nativePointer != 0L) {
            this.cSetMaxFileLen(maxLength, this.nativePointer);
        }

    }

    public final void open(String fileName) {
        if (this.nativePointer != 0L) {
            this.cOpen(fileName, this.nativePointer);
        }

    }

    public final void flush() {
        if (this.nativePointer != 0L) {
            this.cFlush(this.nativePointer);
        }

    }

    /**
     * Each native method takes the handle as its last argument. Calling one directly with a 0
     * handle bypasses the guards in the wrappers above.
     */
    public native long createCLoganPointer(int version);

    public native int cInit(String cacheDir, String logDir, int maxSize, String config, int mode, long pointer);

    public native int cWrite(int type, String content, long time, long duration, String source, long id, int level, String tag, int[] codes, long extra, long pointer);

    public native long cCurrentLength(long pointer);

    public native void cSetMaxFileLen(long maxLength, long pointer);

    public native void cOpen(String fileName, long pointer);

    public native void cFlush(long pointer);
}
