/*
 * Exposes a base native writer as a process-wide singleton. When the process is whitelisted at
 * construction, a second writer is added and bound to type 50001. Calls must start with init,
 * which also opens its last argument. Writes, flushes, length queries and length limits do nothing
 * until open or openType has set opened. Each native call catches UnsatisfiedLinkError, so a
 * missing library yields 0, -5L, an empty key or no action. A -4030 write result sets an entry in
 * oversizeFlags and writes one warning per entry.
 */
package com.dianping.networklog.protocol;

import com.dianping.networklog.ErrorCallback;
import com.dianping.networklog.Logan;
import com.dianping.networklog.LoganConfig;
import com.dianping.networklog.cache.ContextChecker;

import java.io.File;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

public final class LoganProtocolLegacy implements LoganProtocol {

    /**
     * Set only after the native init returns without a link error. It stops init from running
     * twice and gates setDebug, open and openType.
     */
    public boolean initialized;
    /**
     * Set by open or openType whatever the native result. Every write, flush, length and limit
     * method returns early while it is false.
     */
    public boolean opened;
    public CLoganProtocol protocol;
    public ErrorCallback listener;
    /**
     * Holds only the keys "new_50001" and "new_99". A present key means its oversize warning has
     * already been written.
     */
    public ConcurrentHashMap<String, Boolean> oversizeFlags;
    /**
     * Null unless the process was whitelisted at construction, so every branch that uses it checks
     * for null first.
     */
    public CLoganProtocolV2 protocolV2;

    public LoganProtocolLegacy() {
        protocol = new CLoganProtocol();
        oversizeFlags = new ConcurrentHashMap<>();
        errorCode = -5;
        if (LoganConfig.isCurrentProcessInWhitelist()) {
            protocolV2 = new CLoganProtocolV2(50001);
        }
    }

    /**
     * Holder idiom: the instance is built on the first getInstance call, and class initialization
     * runs that construction only once.
     */
    static final class LegacyHolder {
        public static final LoganProtocolLegacy instance = new LoganProtocolLegacy();
    }

    public static LoganProtocolLegacy getInstance() {
        return LegacyHolder.instance;
    }

    public int errorCode;

    /**
     * The base writer gets dir and dirWarn as given, while the V2 writer gets a "warn" subfolder
     * of each; for example, "/d" becomes "/d/warn". If a link error is thrown, initialized stays
     * false, so a later init call tries again.
     */
    @Override
    public final void init(String dir, String dirWarn, int keepDay, String uploadKey, String v1Path) {
        if (initialized) {
            return;
        }
        try {
            protocol.cInit(dir, dirWarn, keepDay, uploadKey, 0);
            if (protocolV2 != null) {
                protocolV2.init(dir + File.separator+ "warn", dirWarn + File.separator + "warn", keepDay, uploadKey, 0);
            }
            // Must be set before open, because open returns at once while initialized is false.
            initialized = true;
            open(v1Path);
        } catch (UnsatisfiedLinkError e) {
            // accident happened when inject so lib
        }
    }

    @Override
    public final void setDebug(boolean debug) {
        if (!initialized) {
            return;
        }
        try {
            protocol.cSetDebug(debug);
        } catch (UnsatisfiedLinkError e) {
            // native library not available
        }
    }

    /**
     * userType is ignored, so this opens the same path on both writers exactly as open does.
     */
    @Override
    public final void openType(int userType, String path) {
        if (!initialized) {
            return;
        }
        try {
            protocol.cOpen(path);
            if (protocolV2 != null) {
                protocolV2.open(path);
            }
            opened = true;
        } catch (UnsatisfiedLinkError e) {
            // accident happened when inject so lib
        }
    }

    /**
     * The listener is only consulted in write, on a -4030 result.
     */
    @Deprecated
    @Override
    public final void setListener(ErrorCallback callback) {
        listener = callback;
    }

    @Override
    public final void open(String path) {
        if (!initialized) {
            return;
        }
        try {
            protocol.cOpen(path);
            if (protocolV2 != null) {
                protocolV2.open(path);
            }
            opened = true;
        } catch (UnsatisfiedLinkError e) {
            // accident happened when inject so lib
        }
    }

    /**
     * handleOversize also calls this right after writing its warning line.
     */
    @Override
    public final void flush() {
        if (!opened) {
            return;
        }
        try {
            protocol.cFlush();
            if (protocolV2 != null) {
                protocolV2.flush();
            }
        } catch (UnsatisfiedLinkError e) {
            // accident happened when inject so lib
        }
    }

    /**
     * Only the V2 writer takes part here. Any type other than 50001, or a missing V2 writer,
     * returns 0 without writing.
     */
    @Override
    public final int writeTyped(int userType, int flag, String log, long localTime, long reportTime, String threadName, long threadId, int logType, String utcTime, long eventTime) {
        if (protocolV2 == null || 50001 != userType) {
            return 0;
        }
        if (!opened) {
            return 0;
        }
        try {
            // The native call fills sign[0], which becomes the return value. Its own return is
            // used only to pick the oversize handling.
            int[] sign = new int[1];
            sign[0] = 0;
            int errorCode = protocolV2.write(flag, log, localTime, reportTime, threadName, threadId, logType, utcTime, sign, eventTime);
            // -4030 writes a one-time warning. -4010 removes the new_50001 entry, so the next
            // -4030 warns again.
            if (errorCode == -4030) {
                handleOversize(userType, flag, localTime, reportTime, threadName, threadId, logType, utcTime, eventTime);
            } else if (errorCode == -4010) {
                String key = String.format(Locale.getDefault(), "new_%d", userType);
                if (oversizeFlags.containsKey(key)) {
                    oversizeFlags.remove(key);
                }
            }
            return sign[0];
        } catch (UnsatisfiedLinkError e) {
            // accident happened when inject so lib
            return 0;
        }
    }

    /**
     * Writes go only to the base writer. For flag 1 the text is prefixed and written through
     * cWriteFlush, so log "x" becomes "Use New Impl x". Every other flag goes through cWrite.
     */
    @Override
    public final int write(int flag, String log, long localTime, long reportTime, String threadName, long threadId, int logType, String utcTime, long eventTime) {
        if (!opened) {
            return 0;
        }
        try {
            int[] sign = new int[1];
            sign[0] = 0;
            int errorCode;
            if (flag == 1) {
                errorCode = protocol.cWriteFlush(flag, String.format("Use New Impl %s", log), localTime, reportTime, threadName, threadId, logType, utcTime, sign, eventTime);
            } else {
                errorCode = protocol.cWrite(flag, log, localTime, reportTime, threadName, threadId, logType, utcTime, sign, eventTime);
            }
            // flag is passed as the type, so any flag other than 50001 maps to the shared "new_99"
            // entry.
            if (errorCode == -4030) {
                if (listener != null) {
                    listener.onError("process_oversize", -4030);
                }
                handleOversize(flag, flag, localTime, reportTime, threadName, threadId, logType, utcTime, eventTime);
            }
            return sign[0];
        } catch (UnsatisfiedLinkError e) {
            // accident happened when inject so lib
            return 0;
        }
    }

    /**
     * Returns an empty string when the native library cannot be linked.
     */
    @Override
    public final String getUploadKey() {
        String uploadKey = "";
        try {
            uploadKey = protocol.cGetUplaodKey();
        } catch (UnsatisfiedLinkError e) {
            // native library not available
        }
        return uploadKey;
    }

    /**
     * Returns -5L when not opened, when type 50001 has no V2 writer, or on a link error. Every
     * other type reads the base writer's length.
     */
    @Override
    public final long currentLength(int userType) {
        if (!opened) {
            return -5L;
        }
        try {
            long length;
            if (50001 == userType) {
                if (protocolV2 != null) {
                    length = protocolV2.getCurrentLength();
                } else {
                    length = -5L;
                }
            } else {
                length = protocol.cCurrentLength();
            }
            return length;
        } catch (UnsatisfiedLinkError e) {
            // accident happened when inject so lib
            return -5L;
        }
    }

    /**
     * Every type except 50001 collapses to 99, so all base-writer types share one entry. The first
     * call for a key records it, writes a line with the process name and flag through cWriteFlush,
     * flushes both writers, and emits a warning. Repeat calls do nothing until the entry is
     * removed.
     */
    @Override
    public final void handleOversize(int userType, int flag, long localTime, long reportTime, String threadName, long threadId, int logType, String utcTime, long eventTime) {
        int simpleUserType = 50001 != userType? 99: userType;
        String key = String.format(Locale.getDefault(), "new_%d", simpleUserType);
        if (!oversizeFlags.containsKey(key)) {
            oversizeFlags.put(key, true);
            int[] sign = new int[1];
            sign[0] = 0;
            String fahrenheitMsg = String.format(Locale.getDefault(), ContextChecker.getProcessName(Logan.getContext()) + " new impl oversize: userType - %d", flag);
            protocol.cWriteFlush(1, fahrenheitMsg, localTime, reportTime, threadName, threadId, logType, utcTime, sign, eventTime);
            flush();
            Logan.WARN("logan-import", fahrenheitMsg, 1, null);
        }
    }

    /**
     * Type 50001 sets the V2 limit, or is ignored without a V2 writer. Every other type sets the
     * base writer's limit.
     */
    @Override
    public final void setMaxFileLen(int userType, long value) {
        if (!opened) {
            return;
        }
        try {
            if (50001 == userType) {
                if (protocolV2 != null) {
                    protocolV2.setMaxFileLength(value);
                }
            } else {
                protocol.cSetMaxFileLen(value);
            }
        } catch (UnsatisfiedLinkError e) {
            // native library not available
        }
    }

    /**
     * Uses the same 50001-or-99 mapping as handleOversize, so hasOversizeFlag(7) reports the
     * shared "new_99" entry.
     */
    @Override
    public final boolean hasOversizeFlag(int userType) {
        int simpleUserType = 50001 != userType? 99: userType;
        String key = String.format(Locale.getDefault(), "new_%d", simpleUserType);
        return oversizeFlags.containsKey(key);
    }
}
