/*
 * Checks name resolution and reachability for each domain in config.domains, in two passes over
 * the same list. The first pass logs DNS lookups; the second runs one ping process per host and
 * copies its output into the log. The task passes only if both passes pass, and each pass stops
 * early once the task is CANCELLED. It is always created as non-critical.
 */
package com.sankuai.movie.setting.diagnostic.probe;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.setting.diagnostic.model.TaskConfig;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.nio.charset.Charset;
import java.util.List;

public final class PingTask extends DiagnosticTask {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Refers to config.domains itself and is set only when no patch handles the constructor. A
     * null list makes size() throw, which run() records as a failure. An empty list makes both
     * passes succeed with no output.
     */
    public List<String> hosts;

    public PingTask(String name, TaskConfig config, boolean critical) {
        super(name, config, false);
        if (PatchProxy.isSupport(new Object[]{name, config, new Byte((byte) 0)}, this, changeQuickRedirect, 622348)) {
            PatchProxy.accessDispatch(new Object[]{name, config, new Byte((byte) 0)}, this, changeQuickRedirect, 622348);
            return;
        }

        this.hosts = config.domains;
    }

    @Override
    public final boolean check() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6493018)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6493018));
        }
        boolean result;

        // 先dns解析
        result = resolveHosts();

        this.log.append("\n");

        // 然后再用ping兜底
        result = pingHosts() && result;

        return result;
    }

    private boolean resolveHosts() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4539371)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4539371));
        }
        boolean result = true;

        int index = 0;
        // Cancellation is checked before each host, so a lookup already in progress still
        // finishes.
        while (index < this.hosts.size() && !isCancelled()) {
            // dns resolve
            String host = this.hosts.get(index);
            this.log.append("\u57df\u540d\uff1a").append(host).append("\uff0c");
            InetAddress[] ips = null;
            try {
                ips = InetAddress.getAllByName(host);
            } catch (Exception e) {
                // After a failed lookup ips stays null, so that host's line ends right after the
                // IP label.
                result = false;
            }
            this.log.append("IP\uff1a");
            if (ips != null) {
                for (InetAddress ip : ips) {
                    // A null or blank address fails the pass, but the remaining addresses are
                    // still logged.
                    if (ip == null || TextUtils.isEmpty(ip.getHostAddress())) {
                        result = false;
                    } else {
                        this.log.append(ip.getHostAddress()).append(" ");
                    }
                }
            }

            // Separators go only between hosts, so the log has no trailing newline; check() adds
            // the one between the two passes.
            if (index < this.hosts.size() - 1) {
                this.log.append("\n");
            }
            index++;
        }
        return result;
    }

    private boolean pingHosts() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6071359)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6071359));
        }
        boolean result = true;
        int index = 0;
        while (index < this.hosts.size() && !isCancelled()) {
            String command = String
                    .format("ping -c %d -w %d %s", 5, 5, this.hosts.get(index));
            Process process = null;
            try {
                this.log.append("\u6267\u884cping\u547d\u4ee4\uff1a").append(command).append("\n");
                // If exec throws, process stays null and the host fails without reading any
                // output.
                process = Runtime.getRuntime().exec(command);
            } catch (Exception e) {
                this.log.append("\u6267\u884cping\u547d\u4ee4\u65f6\u53d1\u751f\u9519\u8bef").append(e.getMessage()).append('\n');
            }
            if (process == null) {
                result = false;
            } else {
                StringBuilder commandOutput = new StringBuilder();
                try (BufferedReader sucReader =
                             new BufferedReader(new InputStreamReader(process.getInputStream(), Charset.forName("UTF-8")));
                     BufferedReader errReader =
                             new BufferedReader(new InputStreamReader(process.getErrorStream(), Charset.forName("UTF-8")))) {

                    String line = null;
                    // Standard output is read to the end before standard error. Any line on
                    // standard error fails the pass; the exit status is never read.
                    while ((line = sucReader.readLine()) != null) {
                        commandOutput.append(line);
                        commandOutput.append('\n');
                        this.log.append(line).append('\n');
                    }

                    while ((line = errReader.readLine()) != null) {
                        commandOutput.append(line);
                        commandOutput.append('\n');
                        this.log.append(line).append('\n');
                        result = false;
                    }
                } catch (Exception e) {
                    this.log.append("\u8bfb\u53d6ping\u547d\u4ee4\u8f93\u51fa\u65f6\u53d1\u751f\u9519\u8bef\uff1a").append(e.getMessage()).append('\n');
                    result = false;
                }
                process.destroy();
                if (index < this.hosts.size() - 1) {
                    this.log.append("\n");
                }
            }
            index++;
        }
        return result;
    }

}
