/*
 * Reads the current process's virtual memory size from the kernel's /proc statm file and returns
 * it in kilobytes. It returns -1 when the file is missing or when reading or parsing throws.
 */
package com.meituan.memory;

import android.os.Process;

import com.meituan.metrics.provider.CrashReporter;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;

public final class VmSizeReader {

    public static int getVmSize() {
        InputStream is = null;
        BufferedReader bufferedReader = null;
        // Stays 0 if the file is empty, because the parse step is skipped when readLine returns
        // null.
        int vmSize = 0;

        try {
            // /proc/pid/statm
            File file = new File("/proc/" + Process.myPid() + "/statm");
            if (!file.exists()) {
                return -1;
            }

            is = new FileInputStream(file);
            bufferedReader = new BufferedReader(new InputStreamReader(is));

            String infoStr = bufferedReader.readLine();
            if (infoStr != null) {
                if (CrashReporter.enabled) {
                    System.out.println("vmSize info: " + infoStr);
                }

                // The first statm field is total program size in pages. Multiplying by 4 gives KB
                // for 4 KB pages, so a line starting "2500" yields 10000.
                vmSize = Integer.parseInt(infoStr.split(" ")[0]) * 4; // 返回虚拟内存，单位KB
            }

        } catch (Throwable e) {
            e.printStackTrace();
            return -1;
        } finally {
            // Each stream is closed in its own try, so a failure closing one still lets the other
            // close. This also runs on the paths that return -1.
            if (is != null) {
                try {
                    is.close();
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }

            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
        }
        return vmSize;
    }
}
