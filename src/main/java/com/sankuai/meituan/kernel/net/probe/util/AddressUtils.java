package com.sankuai.meituan.kernel.net.probe.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.os.Build;
import android.text.TextUtils;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * What kind of address a probe target is, and the system's DNS servers.
 */
public final class AddressUtils {

    public enum AddressType {
        IPv4, IPv6, HOST, UNKNOWN
    }

    private static final Pattern IPV4 = Pattern.compile(
            "^((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)$");
    private static final Pattern IPV6 = Pattern.compile("^[0-9a-fA-F:.]+(%\\w+)?$");
    /**
     * Dot-separated labels of letters, digits and inner hyphens; a label can't start or end with a
     * hyphen, and no length limit is checked.
     */
    private static final Pattern HOST = Pattern.compile(
            "^([a-zA-Z0-9]([a-zA-Z0-9-]*[a-zA-Z0-9])?\\.)*[a-zA-Z0-9]([a-zA-Z0-9-]*[a-zA-Z0-9])?$");

    private AddressUtils() {
    }

    /** IPv4 and IPv6 literals, else a host name; null, empty or malformed text is UNKNOWN. */
    public static AddressType getAddressType(String address) {
        if (TextUtils.isEmpty(address)) {
            return AddressType.UNKNOWN;
        }
        if (IPV4.matcher(address).matches()) {
            return AddressType.IPv4;
        }
        // The IPv6 pattern alone would accept colon-free hex text such as "abc", which is a host
        // name; requiring a colon keeps such names out of IPv6.
        if (address.indexOf(':') >= 0 && IPV6.matcher(address).matches()) {
            return AddressType.IPv6;
        }
        if (HOST.matcher(address).matches()) {
            return AddressType.HOST;
        }
        return AddressType.UNKNOWN;
    }

    /** The DNS servers of the active network, as address text; empty when they can't be read. */
    public static List<String> getDnsServers(Context context) {
        List<String> servers = new ArrayList<>();
        // getActiveNetwork needs API 23, so older devices get an empty list.
        if (context == null || Build.VERSION.SDK_INT < 23) {
            return servers;
        }
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            Network network = manager == null ? null : manager.getActiveNetwork();
            LinkProperties properties = network == null ? null : manager.getLinkProperties(network);
            if (properties == null) {
                return servers;
            }
            for (InetAddress address : properties.getDnsServers()) {
                String text = address.getHostAddress();
                if (!TextUtils.isEmpty(text)) {
                    servers.add(text);
                }
            }
        } catch (Throwable ignored) {
        }
        return servers;
    }
}
