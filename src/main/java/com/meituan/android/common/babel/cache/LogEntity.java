package com.meituan.android.common.babel.cache;

/**
 * One log kept in the reporter's cache until it is sent: its type, its tags as JSON object text
 * and the time it was taken.
 */
public class LogEntity {
    public String _type;
    public String _content;
    public long _time;
}
