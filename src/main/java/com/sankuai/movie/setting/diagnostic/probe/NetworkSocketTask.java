/*
 * Checks raw internet access by resolving config.connectTestUrl and opening a TCP connection to
 * the first resolved address on port 80. It then logs and returns whether the connection
 * succeeded, and it is always created as non-critical.
 */
package com.sankuai.movie.setting.diagnostic.probe;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.setting.diagnostic.model.TaskConfig;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * 网络通断检测
 */
public final class NetworkSocketTask extends DiagnosticTask {

    public static ChangeQuickRedirect changeQuickRedirect;

    public boolean reachable = false;

    public NetworkSocketTask(String name, TaskConfig config, boolean critical) {
        super(name, config, false);
        if (PatchProxy.isSupport(new Object[]{name, config, new Byte((byte) 0)}, this, changeQuickRedirect, 5484801)) {
            PatchProxy.accessDispatch(new Object[]{name, config, new Byte((byte) 0)}, this, changeQuickRedirect, 5484801);
        }
    }

    @Override
    public final boolean check() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8212589)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8212589));
        }
        try (Socket socket = new Socket()) {
            InetAddress[] serverAddr = InetAddress.getAllByName(this.config.connectTestUrl);
            if (serverAddr != null && serverAddr.length > 0 && serverAddr[0] != null) {
                String host = serverAddr[0].getHostAddress();
                // Waits at most 500 ms for the connection; a timeout throws and skips the
                // assignment to reachable.
                socket.connect(new InetSocketAddress(host, 80), 500);
            }
            // This is read before try-with-resources closes the socket. If no address was found,
            // connect was never called and the value is false.
            reachable = socket.isConnected();
        } catch (Exception e) {
            // 连接失败时沿用当前结果
        }
        log.append(reachable ? "\u732b\u773c\u8054\u7f51\u6743\u9650\u68c0\u6d4b\u901a\u8fc7" : "\u732b\u773c\u6ca1\u6709\u8bbf\u95ee\u4e92\u8054\u7f51\u7684\u6743\u9650");
        return reachable;
    }
}
