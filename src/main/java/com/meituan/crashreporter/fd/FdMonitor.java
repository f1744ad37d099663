package com.meituan.crashreporter.fd;

import java.io.File;

/**
 * The process's open file descriptors, counted in /proc/self/fd; -1 when they can't be listed.
 */
public final class FdMonitor {

    private FdMonitor() {
    }

    public static int getFdCount() {
        String[] fds = new File("/proc/self/fd").list();
        return fds == null ? -1 : fds.length;
    }
}
