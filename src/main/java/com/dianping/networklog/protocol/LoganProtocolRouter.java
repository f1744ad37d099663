/*
 * Routes log operations across up to three native writers, held as a process-wide singleton. The
 * base writer lives under a "common" subfolder. Each type that AppUtils2 reports as a channel gets
 * its own channel writer. Type 50001 uses a V2 writer when the process is whitelisted. init sets
 * initialized and opens the given path, and writes, flushes, length queries and limits return
 * early until opened is true. Negative native results go to the listener through recordError, and
 * oversize results write one warning per space type kept in oversizeFlags.
 */
package com.dianping.networklog.protocol;

import com.dianping.networklog.ErrorCallback;
import com.dianping.networklog.Logan;
import com.dianping.networklog.AppUtils2;
import com.dianping.networklog.LoganConfig;
import com.dianping.networklog.model.LogChannelConfig;

import java.io.File;
import java.util.Collections;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class LoganProtocolRouter implements LoganProtocol {

    public boolean initialized;
    public boolean opened;
    /**
     * Write error codes already passed to the listener. It is a synchronized set, so concurrent
     * callers can share it.
     */
    public Set<Integer> errorCodes;
    public ErrorCallback listener;

    public CLoganProtocol protocol;
    public CLoganProtocolNew protocolNew;
    /**
     * Keys are "new_" plus a space type: the channel type, 99 for base-writer types, or 50001.
     */
    public ConcurrentHashMap<String, Boolean> oversizeFlags;
    public CLoganProtocolV2 protocolV2;

    public LoganProtocolRouter() {
        errorCodes = Collections.synchronizedSet(new HashSet<Integer>());
        protocol = new CLoganProtocol();
        protocolNew = new CLoganProtocolNew();
        oversizeFlags = new ConcurrentHashMap<>();
        if (LoganConfig.isCurrentProcessInWhitelist()) {
            protocolV2 = new CLoganProtocolV2(50001);
        }
    }

    static final class RouterHolder {
        public static final LoganProtocolRouter instance = new LoganProtocolRouter();
    }

    public static LoganProtocolRouter getInstance() {
        return RouterHolder.instance;
    }

    /**
     * Only errorCode and the debug setting matter here; non-negative codes reach recordError,
     * which then drops them.
     */
    private void logWriteError(int errorCode, int userType, long localTime, long reportTime, String threadName, long threadId, int logType, long eventTime) {
        // -4010 is only reported in debug mode
        if (errorCode != -4010 || Logan.getDebug()) {
            recordError("clogan_write", errorCode);
        }
    }

    /**
     * Only negative codes are reported. For clogan_write, every code except -4060 reaches the
     * listener once per instance: two -4030 results notify once, while each -4060 notifies again.
     * Codes from other function names are passed on every time.
     */
    private void recordError(String funcName, int code) {
        if (code < 0) {
            // each write error code is reported only once
            if ("clogan_write".endsWith(funcName) && code != -4060) {
                if (errorCodes.contains(code)) {
                    return;
                }
                errorCodes.add(code);
            }
            if (listener != null) {
                listener.onError(funcName, code);
            }
        }
    }

    /**
     * The base writer uses dir/common, each configured channel uses the raw dir with its type, and
     * V2 uses dir/warn; for example, "/d" gives "/d/common" and "/d/warn". After a link error,
     * initialized stays false, -1060 is reported, and a later call retries.
     */
    @Override
    public final void init(String dir, String dirWarn, int keepDay, String uploadKey, String v1Path) {
        if (initialized) {
            return;
        }
        try {
            int errorCode = protocol.cInit(dir + File.separator + "common", dirWarn + File.separator + "common", keepDay, uploadKey, 0);
            if (AppUtils2.isChannelEnabled()) {
                for (LogChannelConfig config : AppUtils2.getChannelConfigs().values())  {
                    protocolNew.cInit(dir, dirWarn, keepDay, uploadKey, 0, config.getType());
                }
            }
            if (protocolV2 != null) {
                protocolV2.init(dir + File.separator+ "warn", dirWarn + File.separator + "warn", keepDay, uploadKey, 0);
            }
            // Set before open, because open returns early while initialized is false.
            initialized = true;
            open(v1Path);
            // Reported after open, so open's own result reaches the listener first.
            recordError("clogan_init", errorCode);
        } catch (UnsatisfiedLinkError e) {
            recordError("clogan_init", -1060);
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
     * A channel type opens only its own channel writer. Any other type opens the base writer and
     * reports its result, and V2 is opened in both cases.
     */
    @Override
    public final void openType(int userType, String path) {
        if (!initialized) {
            return;
        }
        try {
            if (AppUtils2.isChannelType(userType)) {
                protocolNew.cOpen(path, userType);
            } else {
                recordError("clogan_open", protocol.cOpen(path));
            }
            if (protocolV2 != null) {
                protocolV2.open(path);
            }
            opened = true;
        } catch (UnsatisfiedLinkError e) {
            recordError("clogan_open", -2070);
        }
    }

    @Deprecated
    @Override
    public final void setListener(ErrorCallback callback) {
        listener = callback;
    }

    /**
     * Opens the base writer, every configured channel and V2, but reports only the base writer's
     * result. opened becomes true even when that result is negative.
     */
    @Override
    public final void open(String path) {
        if (!initialized) {
            return;
        }
        try {
            int errorCode = protocol.cOpen(path);
            if (AppUtils2.isChannelEnabled()) {
                for (LogChannelConfig config : AppUtils2.getChannelConfigs().values()) {
                    protocolNew.cOpen(path, config.getType());
                }
            }
            if (protocolV2 != null) {
                protocolV2.open(path);
            }
            opened = true;
            recordError("clogan_open", errorCode);
        } catch (UnsatisfiedLinkError e) {
            recordError("clogan_open", -2070);
        }
    }

    /**
     * Flushes run in the order channels, base, then V2. A link error skips any remaining flushes.
     */
    @Override
    public final void flush() {
        if (!opened) {
            return;
        }
        try {
            if (AppUtils2.isChannelEnabled()) {
                for (LogChannelConfig config : AppUtils2.getChannelConfigs().values())  {
                    protocolNew.cFlush(config.getType());
                }
            }
            protocol.cFlush();
            if (protocolV2 != null) {
                protocolV2.flush();
            }
        } catch (UnsatisfiedLinkError e) {
            // native library not available
        }
    }

    /**
     * Only type 50001 with a V2 writer present is written; every other call returns 0 untouched.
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
            int[] sign = new int[1];
            sign[0] = 0;
            int errorCode = protocolV2.write(flag, log, localTime, reportTime, threadName, threadId, logType, utcTime, sign, eventTime);
            logWriteError(errorCode, flag, localTime, reportTime, threadName, threadId, logType, eventTime);
            // -4030 writes a one-time warning for "new_50001". -4010 removes that entry, so a
            // later -4030 warns again.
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
            recordError("clogan_write", -4060);
            return 0;
        }
    }

    /**
     * userType 1 writes a prefixed line through cWriteFlush on the base writer and skips the
     * oversize check. A channel type writes to its channel writer with space type equal to itself.
     * Any other type writes to the base writer with space type 99.
     */
    @Override
    public final int write(int userType, String log, long localTime, long reportTime, String threadName, long threadId, int logType, String utcTime, long eventTime) {
        if (!opened) {
            return 0;
        }
        try {
            int[] sign = new int[1];
            sign[0] = 0;
            int errorCode;
            if (userType == 1) {
                errorCode = protocol.cWriteFlush(userType, String.format("Use New Impl %s", log), localTime, reportTime, threadName, threadId, logType, utcTime, sign, eventTime);
            } else {
                int simpleUserType;
                if (AppUtils2.isChannelType(userType)) {
                    simpleUserType = userType;
                    errorCode = protocolNew.cWrite(userType, log, localTime, reportTime, threadName, threadId, logType, utcTime, sign, eventTime);
                } else {
                    simpleUserType = 99;
                    errorCode = protocol.cWrite(userType, log, localTime, reportTime, threadName, threadId, logType, utcTime, sign, eventTime);
                }
                // For example, non-channel type 7 returning -4030 calls handleOversize(99, 7), so
                // it shares the "new_99" entry.
                if (errorCode == -4030) {
                    handleOversize(simpleUserType, userType, localTime, reportTime, threadName, threadId, logType, utcTime, eventTime);
                }
            }
            // Runs for every branch, including the flag-1 path.
            logWriteError(errorCode, userType, localTime, reportTime, threadName, threadId, logType, eventTime);
            return sign[0];
        } catch (UnsatisfiedLinkError e) {
            // accident happened when inject so lib
            recordError("clogan_write", -4060);
            return 0;
        }
    }

    /**
     * On a link error this prints the trace, reports -6020, and returns an empty string.
     */
    @Override
    public final String getUploadKey() {
        String uploadKey = "";
        try {
            uploadKey = protocol.cGetUplaodKey();
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
            recordError("logan_getUploadKey", -6020);
        }
        return uploadKey;
    }

    /**
     * Returns -5L when not opened, when type 50001 has no V2 writer, or on a link error. Channel
     * types read their own writer, and others read the base writer.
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
            } else if (AppUtils2.isChannelType(userType)) {
                length = protocolNew.cCurrentLength(userType);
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
     * The caller passes an already mapped space type, and the key uses it unchanged. The first
     * call per key writes, through the base writer's cWriteFlush, a line such as "new impl
     * oversize: spaceType - 99; userType - 7", then warns; it does not flush.
     */
    @Override
    public final void handleOversize(int simpleUserType, int userType, long localTime, long reportTime, String threadName, long threadId, int logType, String utcTime, long eventTime) {
        String key = String.format(Locale.getDefault(), "new_%d", simpleUserType);
        if (!oversizeFlags.containsKey(key)) {
            oversizeFlags.put(key, true);
            int[] sign = new int[1];
            sign[0] = 0;
            String fahrenheitMsg = String.format(Locale.getDefault(), "new impl oversize: spaceType - %d; userType - %d", simpleUserType, userType);
            protocol.cWriteFlush(1, fahrenheitMsg, localTime, reportTime, threadName, threadId, logType, utcTime, sign, eventTime);
            Logan.WARN("logan-import", fahrenheitMsg, 1, null);
        }
    }

    /**
     * Type 50001 goes to V2, or is ignored without a V2 writer. Channel types set their own
     * channel limit, and others set the base writer's limit.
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
            } else if (AppUtils2.isChannelType(userType)) {
                protocolNew.cSetMaxFileLen(value, userType);
            } else {
                protocol.cSetMaxFileLen(value);
            }
        } catch (UnsatisfiedLinkError e) {
            // native library not available
        }
    }

    /**
     * The type is used unmapped, so callers must pass the space type. For non-channel type 7, pass
     * 99, since write records those under "new_99".
     */
    @Override
    public final boolean hasOversizeFlag(int userType) {
        String key = String.format(Locale.getDefault(), "new_%d", userType);
        return oversizeFlags.containsKey(key);
    }
}
