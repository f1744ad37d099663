package com.meituan.android.cipstorage;

/**
 * The space one channel's folders take.
 */
public class ChannelUsage {
    public long size;
    public int fileCount;
}
