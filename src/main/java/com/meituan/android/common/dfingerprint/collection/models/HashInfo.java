package com.meituan.android.common.dfingerprint.collection.models;

/**
 * One hashed file of the device's media: the hash and the file's modification time in seconds.
 */
public class HashInfo {
    public String hash;
    public long date;

    public HashInfo(String hash, long date) {
        this.hash = hash;
        this.date = date;
    }
}
