package com.dianping.sdk.pike.util;

import com.dianping.nvlbservice.LbEntry;

import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.util.ArrayList;
import java.util.List;

/**
 * The long link's entry points as socket addresses, left unresolved so that no name is looked up
 * on the caller's thread.
 */
public final class AddressUtils {

    private AddressUtils() {
    }

    public static List<SocketAddress> toSocketAddresses(List<LbEntry> entries) {
        List<SocketAddress> addresses = new ArrayList<>();
        if (entries != null) {
            for (LbEntry entry : entries) {
                addresses.add(InetSocketAddress.createUnresolved(entry.host, entry.port));
            }
        }
        return addresses;
    }
}
