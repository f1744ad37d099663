/*
 * Holds one probe's parameters, filled from config and a target address. Both serializer methods
 * return null, so it has no string form.
 */
package com.meituan.mquic.base.probe;

import com.meituan.android.cipstorage.CipsSerializer;

public final class ProbeTask implements CipsSerializer {
    public int probeType;
    public String ip;
    public int port;
    public int packetCount;
    public int timeoutMs;
    public int intervalMs;

    @Override
    public String serializeAsString(Object o) {
        return null;
    }

    @Override
    public Object deserializeFromString(String s) {
        return null;
    }
}
