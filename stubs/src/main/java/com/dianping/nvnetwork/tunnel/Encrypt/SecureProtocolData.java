// Stand-in for the network SDK's secure tunnel packet (the SDK's tunnel package is not in the first commit): one packet's type, whether it asks the secure channel, its compression (-1 none) and its bytes.
package com.dianping.nvnetwork.tunnel.Encrypt;

public class SecureProtocolData {
    public int flag;
    public boolean isSecure;
    public int zip;
    public byte[] source;
}
