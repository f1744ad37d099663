/*
 * Detects an HTTP proxy from the JVM system properties http.proxyHost and http.proxyPort and logs
 * what it found. It passes only when no proxy is set and is always created as critical.
 */
package com.sankuai.movie.setting.diagnostic.probe;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.setting.diagnostic.model.TaskConfig;

/**
 * 代理检测
 */
public final class ProxyCheckTask extends DiagnosticTask {

    public static ChangeQuickRedirect changeQuickRedirect;

    public ProxyCheckTask(String name, TaskConfig config, boolean critical) {
        super(name, config, true);
        if (PatchProxy.isSupport(new Object[]{name, config, new Byte((byte) 1)}, this, changeQuickRedirect, 14809321)) {
            PatchProxy.accessDispatch(new Object[]{name, config, new Byte((byte) 1)}, this, changeQuickRedirect, 14809321);
        }
    }

    @Override
    public final boolean check() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12134367)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12134367));
        }
        String proxyHost = System.getProperty("http.proxyHost");
        String proxyPort = System.getProperty("http.proxyPort");
        // A non-numeric port makes parseInt throw, which run() records as a failure.
        int port = !TextUtils.isEmpty(proxyPort) ? Integer.parseInt(proxyPort) : 0;

        // A proxy counts as present if the host is non-empty or the port is non-zero. For example,
        // an empty host with port 8080 makes existProxy true, so the check fails.
        boolean existProxy = !(TextUtils.isEmpty(proxyHost) && port == 0);

        if (existProxy) {
            log.append("\u8fde\u63a5\u7684\u7f51\u7edc\u5b58\u5728\u4ee3\u7406\uff0c\u4ee3\u7406\u4e3b\u673a\u540d:")
                    .append(proxyHost).append("\uff0c\u7aef\u53e3\uff1a").append(port);
        } else {
            log.append("\u8fde\u63a5\u7684\u7f51\u7edc\u4e0d\u5b58\u5728\u4ee3\u7406");
        }

        return !existProxy;
    }

}
