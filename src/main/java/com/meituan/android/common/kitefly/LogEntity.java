/*
 * A plain data holder for one locally persisted log record, with one public field per stored value
 * and no behaviour of its own. _status, _isMainThread and _id are ints, _time is a long, and every
 * other field is a string.
 */
package com.meituan.android.common.kitefly;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Android DB层实体结构，用户持久化本地日志数据
 */
public class LogEntity {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String _uploaded;
    public String _token;
    public String _tags;
    public String _category;
    public String _type;
    public String _oversion;
    public String _sversion;
    public String _aversion;
    public String _env;
    public String _threadId;
    public String _threadName;
    public int _isMainThread;
    public String _processName;
    public String _details;
    public String _networkType;
    public String _value;
    public int _status;
    public String _raw;
    public long _time;
    public int _id;
}
