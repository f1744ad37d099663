/*
 * Defines the contract for a native-backed log writer. Setup happens once through init. Open then
 * binds a path, optionally per type. Entries are written and flushed after that, and per-type file
 * length can be queried or capped. Each type also carries an oversize flag.
 */
package com.dianping.networklog.protocol;

import com.dianping.networklog.ErrorCallback;

public interface LoganProtocol {

    void init(String path, String pathWarn, int keep_days, String key, String debugMappingPath);

    void open(String path);

    void openType(int type, String path);

    void flush();

    void setDebug(boolean debug);

    @Deprecated
    void setListener(ErrorCallback listener);

    int write(int flag, String log, long localTime, long reportTime, String threadName, long threadId, int logType, String utcTime, long eventTime);

    /**
     * Same as write but aimed at a particular type. The returned int is a result from the writer,
     * not a byte count.
     */
    int writeTyped(int type, int flag, String log, long localTime, long reportTime, String threadName, long threadId, int logType, String utcTime, long eventTime);

    String getUploadKey();

    void setMaxFileLen(int type, long len);

    long currentLength(int type);

    void handleOversize(int type, int flag, long localTime, long reportTime, String threadName, long threadId, int logType, String utcTime, long eventTime);

    boolean hasOversizeFlag(int type);
}
