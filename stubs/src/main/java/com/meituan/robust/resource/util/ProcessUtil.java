// Stand-in for the hot-patch SDK's process helper (outside code): the name of the running process, read from /proc/self/cmdline.
package com.meituan.robust.resource.util;

import java.io.FileInputStream;
import java.io.IOException;

public final class ProcessUtil {

    private ProcessUtil() {
    }

    /** The running process's name ("" when it can't be read). */
    public static String getCurrentProcessName() {
        byte[] buffer = new byte[256];
        try (FileInputStream in = new FileInputStream("/proc/self/cmdline")) {
            int length = in.read(buffer);
            int end = 0;
            while (end < length && buffer[end] != 0) {
                end++;
            }
            return end > 0 ? new String(buffer, 0, end, "UTF-8").trim() : "";
        } catch (IOException e) {
            return "";
        }
    }
}
