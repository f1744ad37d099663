/*
 * DNS probe outcome that adds the DNS server, resolved address list, IP stack value and server
 * list to ProbeResult, all mapped to JSON keys through Gson. The shared constants carry error
 * codes -1 and -2, ofError builds code -3 for a given target, and fromJson parses a result string
 * with the base class's Gson instance.
 */
package com.sankuai.meituan.kernel.net.probe.result;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DnsProbeResult extends ProbeResult {
    /**
     * Shared instances with a null target; every caller gets the same object.
     */
    public static final DnsProbeResult UNKNOWN_RESULT = new DnsProbeResult(-1, null);
    public static final DnsProbeResult DISABLED_RESULT = new DnsProbeResult(-2, null);

    @SerializedName("dnsServer")
    public String dnsServer;
    @SerializedName("ipList")
    public List<String> ipList;
    @SerializedName("ipStack")
    public int ipStack;
    @SerializedName("dnsServerList")
    public List<String> dnsServerList;

    public static DnsProbeResult fromJson(String json) {
        return gson.fromJson(json, DnsProbeResult.class);
    }

    public static DnsProbeResult ofError(String target) {
        return new DnsProbeResult(-3, target);
    }

    /**
     * Both constructors set ipStack to -1, so a parsed result without an "ipStack" key reports -1
     * rather than 0.
     */
    public DnsProbeResult() {
        ipStack = -1;
    }

    public DnsProbeResult(int errCode, String target) {
        super(errCode, target);
        ipStack = -1;
    }

    public final String getDnsServer() {
        return dnsServer;
    }

    public final int getIpStack() {
        return ipStack;
    }

    public final List<String> getIpList() {
        return ipList;
    }

    public final List<String> getDnsServerList() {
        return dnsServerList;
    }

    public final void setDnsServerList(List<String> dnsServerList) {
        this.dnsServerList = dnsServerList;
    }
}
