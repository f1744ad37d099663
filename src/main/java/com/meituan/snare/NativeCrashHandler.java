package com.meituan.snare;

import android.os.Build;

import com.sankuai.common.utils.ProcessUtils;

import java.io.BufferedReader;
import java.io.FileReader;

/** The process's native facts that the crash file and the fd watchdog read. */
public final class NativeCrashHandler {

    /** The process's instruction set: the first supported ABI of its bitness. */
    public static String aarch() {
        String[] abis = ProcessUtils.is64Bit() ? Build.SUPPORTED_64_BIT_ABIS : Build.SUPPORTED_32_BIT_ABIS;
        return abis != null && abis.length > 0 ? abis[0] : "";
    }

    /** The soft limit of open files ("Max open files" in /proc/self/limits), 0 where unread. */
    public static int getFdLimit() {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/self/limits"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith("Max open files")) {
                    return Integer.parseInt(line.substring("Max open files".length()).trim().split("\\s+")[0]);
                }
            }
        } catch (Throwable ignore) {
        }
        return 0;
    }

    /** The bytes that the native allocator (libc's malloc) holds in use. */
    public static long mallinfo() {
        return android.os.Debug.getNativeHeapAllocatedSize();
    }
}
