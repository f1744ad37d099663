/*
 * Runs one DNS lookup for a host through a native query and wraps the outcome in a DnsProbeResult.
 * The public constructor leaves the server field empty, so resolve() uses the device's DNS servers
 * and passes the first IPv4 and first IPv6 among them to the native call. The full server list is
 * then attached to the parsed result.
 */
package com.sankuai.meituan.kernel.net.probe;

import android.content.Context;
import android.text.TextUtils;

import com.sankuai.meituan.kernel.net.probe.config.ProbeConfigManager;
import com.sankuai.meituan.kernel.net.probe.result.DnsProbeResult;
import com.sankuai.meituan.kernel.net.probe.util.AddressUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * DNS 探测，调用 native 方法向 DNS 服务器发起 DNS 查询，并在指定的超时时间内获取 DNS 返回结果
 * <p>
 * 本探测功能禁用场景：
 * 1) 远程启动探测功能开关为 false
 * 2) host 为空
 */
public class DnsProbe {
    public String host;
    public long timeout;
    public String ip;
    public Context context;

    /**
     * 使用系统的 DNS 服务器探测。timeout 不大于 0 时默认为 3000ms
     */
    public DnsProbe(String host, long timeout, Context context) {
        // An empty server string makes resolve() take the system-server branch.
        this(host, "", timeout);
        this.context = context;
    }

    /**
     * 用于定向探测，需要指定 DNS 服务器地址。timeout 不大于 0 时默认 3000ms
     */
    private DnsProbe(String host, String dnsServer, long timeout) {
        this.host = host;
        this.ip = dnsServer;
        // Example: a timeout of 0 or -5 becomes 3000 ms, while 1500 stays 1500.
        this.timeout = timeout <= 0 ? 3000 : timeout;
    }

    /**
     * Returns a JSON string, and an empty or null return is treated as a failed lookup.
     */
    private native static String dnsQuery(String host, String ipv4, String ipv6, long timeout);

    public final DnsProbeResult resolve() {
        if (TextUtils.isEmpty(host)) {
            return DnsProbeResult.DISABLED_RESULT;
        }

        if (!ProbeConfigManager.isProbeEnabled()) {
            return DnsProbeResult.UNKNOWN_RESULT;
        }
        // Empty strings reach the native call when no server of that family is found.
        String ipv4 = "";
        String ipv6 = "";
        List<String> dnsServers = new ArrayList<>();

        if (!TextUtils.isEmpty(ip)) {
            dnsServers.add(ip);
            switch (AddressUtils.getAddressType(ip)) {
                case IPv4: {
                    ipv4 = ip;
                    break;
                }
                case IPv6: {
                    ipv6 = ip;
                    break;
                }
                default: {
                    break;
                }
            }
        } else {
            List<String> systemDnsServers = AddressUtils.getDnsServers(context);
            // With no system servers there is nothing to query, so it returns -111 without calling
            // native code.
            if (systemDnsServers.size() <= 0) {
                return new DnsProbeResult(-111, host);// 获取DNS服务器地址失败
            }
            dnsServers.addAll(systemDnsServers);
            // Only the first server of each family goes to native code. For example, servers [v4a,
            // v6a, v4b] give ipv4 = v4a and ipv6 = v6a, but all three go into the list.
            for (String dns : systemDnsServers) {
                if (ipv4.isEmpty() && AddressUtils.getAddressType(dns) == AddressUtils.AddressType.IPv4) {
                    ipv4 = dns;
                }
                if (ipv6.isEmpty() && AddressUtils.getAddressType(dns) == AddressUtils.AddressType.IPv6) {
                    ipv6 = dns;
                }
            }
        }
        String jsonResult = dnsQuery(host, ipv4, ipv6, timeout);
        DnsProbeResult result;
        if (TextUtils.isEmpty(jsonResult)) {
            return DnsProbeResult.ofError(host);
        } else {
            result = DnsProbeResult.fromJson(jsonResult);
        }
        // The reported list holds every server considered, not only the two passed to the native
        // query.
        result.setDnsServerList(dnsServers);
        return result;
    }
}
