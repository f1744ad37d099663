/*
 * Builds the extra text block of device and process diagnostics that goes with a crash report: CPU
 * load and online state, system and process memory, thread count, presence of su binaries, /proc
 * files and the tail of logcat. get(PageResult) is the entry point; it reads the crash dump text
 * to decide whether to add a WebView user agent or HWUI surface details, then appends the fixed
 * sections in order. hwuiCacheInfo is shared state, written by onBackground and read by get, so a
 * surface description taken earlier can be shown at crash time. Most data sources catch their own
 * failures and yield an empty section, zero, false or exception text, so one failing source does
 * not stop the report.
 */
package com.meituan.crashreporter.crash;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Debug;
import android.text.TextUtils;
import android.view.Surface;
import android.view.View;
import android.webkit.WebSettings;

import com.meituan.crashreporter.CrashReporter;
import com.meituan.crashreporter.activity.CustomActionBarEvent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.snare.PageResult;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 捕获崩溃辅助信息
 */
@Deprecated
public class CrashExtraInfo {
    /**
     * Used by the PatchProxy check at the top of most methods: when PatchProxy.isSupport returns
     * true, the method returns whatever PatchProxy.accessDispatch gives and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Paths checked by isRoot; if a file exists at any one of them the device is reported as
     * rooted.
     */
    public static final String[] suPathname = new String[] {
            "/data/local/su",
            "/data/local/bin/su",
            "/data/local/xbin/su",
            "/system/xbin/su",
            "/system/bin/su",
            "/system/bin/.ext/su",
            "/system/bin/failsafe/su",
            "/system/sd/xbin/su",
            "/system/usr/we-need-root/su",
            "/sbin/su",
            "/su/bin/su"
    };

    /**
     * Threshold compared with FdMonitor.getFdCount() in get; at 700 or more open descriptors an
     * extra descriptor section is appended.
     */
    public static final int DANGEROUS_FD_COUNT = 700;

    public final static String sepHead = "*** *** *** *** *** *** *** *** *** *** *** *** *** *** *** ***";
    /**
     * Placed between the major sections of the report; the leading and trailing newlines keep each
     * section on its own lines.
     */
    public final static String sepOther = "\n--- --- --- --- --- --- --- --- --- --- --- --- --- --- --- ---\n";
    /**
     * Prefix for value lines, so values sit indented by two tabs under their heading, as in
     * readFile's output.
     */
    public final static String sepMsg = "\t\t";

    /**
     * Starts empty, so a HWUI crash before any onBackground call gets a "Hwui cache info" heading
     * with an empty body.
     */
    public static String hwuiCacheInfo = "";

    /**
     * Assembles the full extra-info text for one crash: optional WebView and HWUI sections chosen
     * from the dump content, then CPU, memory, threads, root, /proc data, the Debug memory table,
     * an optional descriptor section and logcat.
     */
    public static String get(PageResult result) {
        if (PatchProxy.isSupport(new Object[]{result}, null, changeQuickRedirect, true, "858e10d68c79a423ff98e20037b48d75", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{result}, null, changeQuickRedirect, true, "858e10d68c79a423ff98e20037b48d75");
        }
        // The pid is needed for the task directory count and for the /proc/<pid>/status path
        // below.
        int pid = android.os.Process.myPid();
        // System-wide figures in KB; if both ActivityManager and /proc/meminfo fail, both read as
        // 0.
        MemorySnapshot memoryInfo = getMemoryInfo(CrashReporter.getInstance().getContext());
        StringBuilder stringBuilder = new StringBuilder(sepOther);
        stringBuilder.append("Self data:\n");
        // getDefaultUserAgent needs a Context, so the section is skipped when the reporter has
        // none even if the dump points at WebView.
        if (isGoogleWebViewCrash(result) && (CrashReporter.getInstance().getContext() != null)) {
            stringBuilder.append("\nWebView userAgent:\n")
                    .append(WebSettings.getDefaultUserAgent(CrashReporter.getInstance().getContext()))
                    .append("\n\n");
        }

        // For HWUI crashes the live surface of the current top activity is added when one exists,
        // and the cached surface text is added either way, so both states can be compared.
        if (isHwuiCrash(result)) {
            Activity activity = CustomActionBarEvent.getInstance().getTopActivity();
            if (activity != null) {
                stringBuilder.append("\nHwui info:\n")
                        .append(getHwuiInfo(activity))
                        .append("\n\n");

            }

            stringBuilder.append("\nHwui cache info:\n")
                    .append(hwuiCacheInfo)
                    .append("\n\n");
        }

        // Each readFile call returns the prompt line followed by tab-indented file lines, or only
        // the prompt when the file can't be read.
        stringBuilder.append(CrashExtraInfo.readFile("Cpu loadavg:", "/proc/loadavg"))
                .append("\n")
                .append(CrashExtraInfo.readFile("Cpu online:", "/sys/devices/system/cpu/online"))
                .append("\n")
                .append(CrashExtraInfo.readFile("Cpu offline:", "/sys/devices/system/cpu/offline"))
                .append("\nSystem memory total:\n")
                .append(sepMsg)
                .append(memoryInfo.totalKb)
                .append("kb\n")
                .append("\nSystem memory used:\n")
                .append(sepMsg)
                .append(memoryInfo.usedKb)
                .append("kb\n")
                .append("\nNumber of threads:\n")
                .append(sepMsg)
                .append(getNumberOfThreads(pid))
                .append("\n")
                .append("\nRoot:\n")
                .append(sepMsg)
                .append(isRoot())
                .append("\n")
                .append(sepOther)
                .append(CrashExtraInfo.readFile("Memory info:", "/proc/meminfo"))
                .append(sepOther)
                .append(CrashExtraInfo.readFile("Process status:", String.format("/proc/%d/status", pid)))
                .append(sepOther)
                .append(getMemoryInfo());

        // The descriptor section is only added once the count reaches DANGEROUS_FD_COUNT, which
        // keeps normal reports short.
        int fdCnt = com.meituan.crashreporter.fd.FdMonitor.getFdCount();
        if (fdCnt >= DANGEROUS_FD_COUNT) {
            stringBuilder.append(sepOther)
                    .append(getFDInfo(pid));
        }
        // 100 is also the cap getLogcat enforces, so each of the three buffers gives at most 100
        // lines (120 unfiltered lines before Android N).
        stringBuilder.append(sepOther)
                .append("Logcat:\n")
                .append(getLogcat(100));
        return stringBuilder.toString();
    }

    /**
     * 获取apk加载的所有so占用的内存
     *
     * @param all 是否忽略路径
     */
    public static String getSoMemoryInfo(boolean all) {
        if (PatchProxy.isSupport(new Object[]{all ? (byte) 1 : (byte) 0}, null, changeQuickRedirect, true, "1eca2a1e2051e974f7b227d0edd80ee5", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{all ? (byte) 1 : (byte) 0}, null, changeQuickRedirect, true, "1eca2a1e2051e974f7b227d0edd80ee5");
        }
        StringBuilder stringBuilder = new StringBuilder();
        BufferedReader bufferedReader = null;
        try {
            bufferedReader = new BufferedReader(new FileReader("/proc/self/smaps"));
            String line;
            boolean isOwned = false;
            while ((line = bufferedReader.readLine()) != null) {
                if (line.contains("-")) {
                    if (line.contains("x") && line.endsWith(".so")) {
                        isOwned = all || line.contains("data/app");
                    } else {
                        isOwned = false;
                    }
                    if (isOwned) {
                        stringBuilder.append(line).append("\n");
                    }
                } else if (isOwned) {
                    stringBuilder.append(line).append("\n");
                }
            }
        } catch (Throwable throwable) {
            // Any read failure returns only the exception text, dropping whatever had been
            // collected so far.
            return throwable.toString();
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException exceptionWhenClose) {
                }
            }
        }
        return stringBuilder.toString();
    }

    /**
     * Stores the surface description of the given activity in hwuiCacheInfo, replacing any earlier
     * value, so a later HWUI crash report can show it.
     */
    public static void onBackground(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, null, changeQuickRedirect, true, "ad5acf8aeca4a4b26b0c95804d01b3fb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{activity}, null, changeQuickRedirect, true, "ad5acf8aeca4a4b26b0c95804d01b3fb");
            return;
        }
        hwuiCacheInfo = getHwuiInfo(activity);
    }

    /**
     * Follows decor view to ViewRootImpl to its mSurface field by reflection and returns the
     * surface's toString. Any failure, such as a missing window, a null surface or blocked
     * reflection, returns the exception's toString instead, so the caller always gets text.
     */
    private static String getHwuiInfo(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, null, changeQuickRedirect, true, "9df94eba5a1359d4440aeff98c1e3aa3", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{activity}, null, changeQuickRedirect, true, "9df94eba5a1359d4440aeff98c1e3aa3");
        }
        try {
            View decorView = activity.getWindow().getDecorView();
            Object viewRoot = getViewRootImpl(decorView);
            Surface surface = getSurface(viewRoot);

            return surface.toString();
        } catch (Throwable e) {
            return e.toString();
        }
    }

    /**
     * Decides whether the crash involves WebView by searching the dump text for known WebView
     * package paths or libwebviewchromium.so. A null dump or any other failure gives false.
     */
    private static boolean isGoogleWebViewCrash(PageResult result) {
        if (PatchProxy.isSupport(new Object[]{result}, null, changeQuickRedirect, true, "ba2ff04e204aa031e91e3f8dec070982", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{result}, null, changeQuickRedirect, true, "ba2ff04e204aa031e91e3f8dec070982");
        }
        try {
            String dumpStr = result.getContent();
            // Only the part before the "Memory module load maps:" marker is searched, so a library
            // that only appears in the later load-map listing does not count.
            if (dumpStr.contains("Memory module load maps:")) {
                dumpStr = dumpStr.split("Memory module load maps:")[0];
            }
            return dumpStr.contains("/system/app/WebViewGoogle/WebViewGoogle.apk")
                    || dumpStr.contains("/system/app/WebViewGoogleNX/WebViewGoogleNX.apk")
                    || dumpStr.contains("/system/app/webview/webview.apk")
                    || dumpStr.contains("libwebviewchromium.so")
                    || dumpStr.contains("/system/app/GoogleWebView/GoogleWebView.apk");
        } catch (Throwable e) {
        }

        return false;
    }

    /**
     * Same truncation as isGoogleWebViewCrash, then looks for libhwui.so in the rest; a null dump
     * gives false through the catch.
     */
    private static boolean isHwuiCrash(PageResult result) {
        if (PatchProxy.isSupport(new Object[]{result}, null, changeQuickRedirect, true, "b324405f82ec0e5a342f00143e1e28b8", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{result}, null, changeQuickRedirect, true, "b324405f82ec0e5a342f00143e1e28b8");
        }
        try {
            String dumpStr = result.getContent();
            if (dumpStr.contains("Memory module load maps:")) {
                dumpStr = dumpStr.split("Memory module load maps:")[0];
            }
            return dumpStr.contains("libhwui.so");
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * Returns a builder holding the prompt line and then each line of the file prefixed with
     * sepMsg. The prompt is appended before the file is opened, so an unreadable or missing file
     * still yields the prompt line alone.
     */
    public static StringBuilder readFile(String prompt, String fileName) {
        if (PatchProxy.isSupport(new Object[]{prompt, fileName}, null, changeQuickRedirect, true, "803e200cc397504d301f903b4f75d359", 4611686018427387904L)) {
            return (StringBuilder) PatchProxy.accessDispatch(new Object[]{prompt, fileName}, null, changeQuickRedirect, true, "803e200cc397504d301f903b4f75d359");
        }
        StringBuilder fileData = new StringBuilder();
        BufferedReader br = null;
        try {

            fileData.append(prompt).append("\n");
            br = new BufferedReader(new FileReader(fileName));
            String temp;
            while ((temp = br.readLine()) != null) {
                fileData.append(sepMsg).append(temp).append("\n");
            }
        } catch (Throwable e) {
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException exceptionWhenClose) {
                }
            }
        }

        return fileData;
    }

    public static String getLogcat(int tailLines) {
        if (PatchProxy.isSupport(new Object[]{tailLines}, null, changeQuickRedirect, true, "e27afb00140661a9b5ed2e72681b6ef6", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{tailLines}, null, changeQuickRedirect, true, "e27afb00140661a9b5ed2e72681b6ef6");
        }

        if (tailLines > 100) {
            tailLines = 100;
        }

        int pid = android.os.Process.myPid();

        StringBuilder fileData = new StringBuilder();

        getLogcatByBufferName(fileData, pid, "main", tailLines, 'D');
        getLogcatByBufferName(fileData, pid, "system", tailLines, 'W');
        getLogcatByBufferName(fileData, pid, "events", tailLines, 'I');

        fileData.append("\n");
        return fileData.toString();
    }

    /**
     * Runs logcat once for one buffer and appends a header line naming the exact command, then the
     * kept output lines. On API 24 and later, --pid makes logcat filter by process; earlier, about
     * 20% more lines are requested and only lines containing the pid between spaces are kept, the
     * threadtime format printing the pid as a space-separated column. Example on N for pid 1234:
     * /system/bin/logcat -b main -d -v threadtime -t 100 --pid 1234 *:D.
     */
    private static void getLogcatByBufferName(StringBuilder fileData, int pid, String buffer_name, int tailLines, char level) {
        if (PatchProxy.isSupport(new Object[]{fileData, pid, buffer_name, tailLines, level}, null, changeQuickRedirect, true, "6e67465909f52318f676866ace98df8d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{fileData, pid, buffer_name, tailLines, level}, null, changeQuickRedirect, true, "6e67465909f52318f676866ace98df8d");
            return;
        }
        BufferedReader br = null;
        boolean hasPidSupport = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;

        String pidStr = Integer.toString(pid);
        String pidMatch = " " + pidStr + " ";

        List<String> commands = new ArrayList<String>();
        commands.add("/system/bin/logcat");
        commands.add("-b");
        commands.add(buffer_name);
        commands.add("-d");
        commands.add("-v");
        commands.add("threadtime");
        commands.add("-t");
        // if we can't do a pid match, inflate the tailLines so we have
        // a better chance to catch the relevant data
        if (!hasPidSupport) {
            // 100 lines becomes 120 here, since some of the lines will belong to other processes
            // and be filtered out below.
            tailLines = (int) ((double) tailLines * 1.2);
        }
        commands.add(Integer.toString(tailLines));

        if (hasPidSupport) {
            commands.add("--pid");
            commands.add(pidStr);
        }
        // Filter spec that applies the minimum priority to every tag.
        commands.add("*:" + level);
        Object[] commandsArgs = commands.toArray();

        // The header is written before the process starts, so a failed launch still leaves a
        // header with no log lines under it.
        fileData.append("--------- tail end of log ")
                .append(buffer_name)
                .append(" (")
                .append(TextUtils.join(" ", commandsArgs))
                .append(")\n");
        try {
            ProcessBuilder processBuilder = new ProcessBuilder();
            processBuilder.command(commands);
            Process process = processBuilder.start();
            br = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String temp;
            while ((temp = br.readLine()) != null) {
                if (hasPidSupport == true || temp.contains(pidMatch)) {
                    fileData.append(temp).append("\n");
                }
            }
        } catch (Exception e) {
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException exceptionWhenClose) {
                }
            }
        }
    }

    /**
     * Counts entries in /proc/<PID>/task whose names are all digits, each one a thread id of the
     * process. If the directory can't be listed, listFiles returns null and the resulting
     * exception makes the method return 0.
     */
    public static int getNumberOfThreads(final int PID) {
        if (PatchProxy.isSupport(new Object[]{PID}, null, changeQuickRedirect, true, "948ff4a9bf59ca93c24fd82a7b528cdd", 4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(new Object[]{PID}, null, changeQuickRedirect, true, "948ff4a9bf59ca93c24fd82a7b528cdd");
        }
        try {
            File dir = new File("/proc/" + PID + "/task");
            FilenameFilter fileFilter = new FilenameFilter() {
                @Override
                public boolean accept(File file, String name) {
                    if (PatchProxy.isSupport(new Object[]{file, name}, this, changeQuickRedirect, false, "78d09bf1c25244c496d6e2f60bbaac6a", 4611686018427387904L)) {
                        return (Boolean) PatchProxy.accessDispatch(new Object[]{file, name}, this, changeQuickRedirect, false, "78d09bf1c25244c496d6e2f60bbaac6a");
                    }
                    return TextUtils.isDigitsOnly(name);
                }
            };
            File[] list = dir.listFiles(fileFilter);
            return list.length;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Builds a right-aligned table of the current process's memory from Debug.MemoryInfo, in KB.
     * From Marshmallow the summary.* stats are used as given; earlier, private dirty figures are
     * used and values marked with "~ " are approximate. If reading fails only the two header rows
     * are returned.
     */
    public static String getMemoryInfo() {
        if (PatchProxy.isSupport(new Object[]{}, null, changeQuickRedirect, true, "c2b5322f104b5952814b4a8ee018c8f7", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{}, null, changeQuickRedirect, true, "c2b5322f104b5952814b4a8ee018c8f7");
        }
        StringBuilder memoryInfo = new StringBuilder();

        memoryInfo.append("Process summary:\n");
        // Header rows: an empty label column over "Pss(KB)", then a dashed underline.
        memoryInfo.append(String.format(Locale.US, memInfoFmt, "", "Pss(KB)"));
        memoryInfo.append(String.format(Locale.US, memInfoFmt, "", "------"));
        try {
            Debug.MemoryInfo mi = new Debug.MemoryInfo();
            Debug.getMemoryInfo(mi);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                memoryInfo.append(String.format(Locale.US, memInfoFmt, "Java Heap:",
                        mi.getMemoryStat("summary.java-heap")));
                memoryInfo.append(String.format(Locale.US, memInfoFmt, "Native Heap:",
                        mi.getMemoryStat("summary.native-heap")));
                memoryInfo.append(String.format(Locale.US, memInfoFmt, "Code:",
                        mi.getMemoryStat("summary.code")));
                memoryInfo.append(String.format(Locale.US, memInfoFmt, "Stack:",
                        mi.getMemoryStat("summary.stack")));
                memoryInfo.append(String.format(Locale.US, memInfoFmt, "Graphics:",
                        mi.getMemoryStat("summary.graphics")));
                memoryInfo.append(String.format(Locale.US, memInfoFmt, "Private Other:",
                        mi.getMemoryStat("summary.private-other")));
                memoryInfo.append(String.format(Locale.US, memInfoFmt, "System:",
                        mi.getMemoryStat("summary.system")));
                // Uses the two-pair format so total PSS and total swap share one line.
                memoryInfo.append(String.format(Locale.US, memInfoFmt2, "TOTAL:",
                        mi.getMemoryStat("summary.total-pss"), "TOTAL SWAP:",
                        mi.getMemoryStat("summary.total-swap")));
            } else {
                memoryInfo.append(String.format(Locale.US, memInfoFmt, "Java Heap:",
                        "~ " + String.valueOf(mi.dalvikPrivateDirty)));
                memoryInfo.append(String.format(Locale.US, memInfoFmt, "Native Heap:",
                        String.valueOf(mi.nativePrivateDirty)));
                memoryInfo.append(String.format(Locale.US, memInfoFmt, "Private Other:",
                        "~ " + String.valueOf(mi.otherPrivateDirty)));
                // From KitKat, System is what remains after taking private dirty and private clean
                // out of total PSS, e.g. 50000 - 30000 - 5000 = 15000; before it only private
                // dirty is taken out and the value is marked approximate.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    memoryInfo.append(String.format(Locale.US, memInfoFmt, "System:",
                            String.valueOf(mi.getTotalPss() - mi.getTotalPrivateDirty() - mi.getTotalPrivateClean())));
                } else {
                    memoryInfo.append(String.format(Locale.US, memInfoFmt, "System:",
                            "~ " + String.valueOf(mi.getTotalPss() - mi.getTotalPrivateDirty())));
                }
                memoryInfo.append(String.format(Locale.US, memInfoFmt, "TOTAL:", String.valueOf(mi.getTotalPss())));
            }
        } catch (Exception exception) {
        }

        return memoryInfo.toString();
    }

    /**
     * Each pattern matches a whole /proc/meminfo line such as "MemTotal:  3809284 kB" and captures
     * the number; if the digits are absent the capture is empty and parseLong throws, which
     * getMemoryInfo(Context) turns into zero figures.
     */
    public static final Pattern patMemTotal = Pattern.compile("^MemTotal:\\s+(\\d*)\\s+kB$");
    public static final Pattern patMemFree = Pattern.compile("^MemFree:\\s+(\\d*)\\s+kB$");
    public static final Pattern patBuffers = Pattern.compile("^Buffers:\\s+(\\d*)\\s+kB$");
    public static final Pattern patCached = Pattern.compile("^Cached:\\s+(\\d*)\\s+kB$");

    /**
     * Right-aligns the label in 21 characters and the value in 8, so rows line up under the
     * Pss(KB) header.
     */
    public static final String memInfoFmt = "%21s %8s\n";
    public static final String memInfoFmt2 = "%21s %8s %21s %8s\n";

    /**
     * System memory figures in KB; 0 in either field is read by getMemoryInfo(Context) as "not
     * known" and triggers the /proc/meminfo fallback.
     */
    static final class MemorySnapshot {
        public static ChangeQuickRedirect changeQuickRedirect;

        public MemorySnapshot() {
            if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "53d34d979a7c5f15f7091ed027523434", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "53d34d979a7c5f15f7091ed027523434");
            } else {
                totalKb = 0L;
                usedKb = 0L;
            }
        }

        public long totalKb;
        public long usedKb;
    }

    /**
     * Takes total and used system memory first from ActivityManager on Jelly Bean and later,
     * converting bytes to KB, e.g. 4294967296 bytes gives 4194304 KB. If either figure is still 0,
     * for example with a null context or older API, it parses /proc/meminfo instead. Used memory
     * there is total minus free, buffers and cached: 4000000 - 500000 - 100000 - 1500000 = 1900000
     * KB.
     */
    public static MemorySnapshot getMemoryInfo(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "002e26beb2c34575655680b048bb5b85", 4611686018427387904L)) {
            return (MemorySnapshot) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "002e26beb2c34575655680b048bb5b85");
        }
        MemorySnapshot snapshot = new MemorySnapshot();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            try {
                ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
                ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                if (activityManager != null) {
                    activityManager.getMemoryInfo(mi);
                    snapshot.totalKb = mi.totalMem / 1024;
                    snapshot.usedKb = (mi.totalMem - mi.availMem) / 1024;
                }
            } catch (Exception ex) {
            }
        }

        // Fall back to parsing /proc/meminfo when ActivityManager gave no figures
        if (snapshot.totalKb == 0 || snapshot.usedKb == 0) {
            BufferedReader rdr = null;
            try {
                rdr = new BufferedReader(new FileReader("/proc/meminfo"));
                String rdrLine;
                long memTotal = 0, memFree = 0, buffers = 0, cached = 0;
                while ((rdrLine = rdr.readLine()) != null) {
                    final Matcher mTotal = patMemTotal.matcher(rdrLine);
                    if (mTotal.find() && mTotal.groupCount() == 1) {
                        memTotal = Long.parseLong(mTotal.group(1), 10);
                        // Each line can match only one field, so later patterns are skipped once
                        // one matches.
                        continue;
                    }
                    final Matcher mFree = patMemFree.matcher(rdrLine);
                    if (mFree.find() && mFree.groupCount() == 1) {
                        memFree = Long.parseLong(mFree.group(1), 10);
                        continue;
                    }
                    final Matcher mBuff = patBuffers.matcher(rdrLine);
                    if (mBuff.find() && mBuff.groupCount() == 1) {
                        buffers = Long.parseLong(mBuff.group(1), 10);
                        continue;
                    }
                    final Matcher mCache = patCached.matcher(rdrLine);
                    if (mCache.find() && mCache.groupCount() == 1) {
                        cached = Long.parseLong(mCache.group(1), 10);
                    }
                }
                snapshot.totalKb = memTotal;
                snapshot.usedKb = memTotal - memFree - buffers - cached;
            } catch (Exception e) {
                // A parse or read failure resets both fields, so callers never see a partly filled
                // fallback.
                snapshot.totalKb = 0;
                snapshot.usedKb = 0;
                e.printStackTrace();
            } finally {
                if (rdr != null) {
                    try {
                        rdr.close();
                    } catch (Exception ex) {
                    }
                }
            }
        }

        return snapshot;
    }

    /**
     * Invokes View's non-public getViewRootImpl by reflection; reflection failures are thrown to
     * the caller, which getHwuiInfo catches.
     */
    public static Object getViewRootImpl(View decorView) throws Throwable {
        if (PatchProxy.isSupport(new Object[]{decorView}, null, changeQuickRedirect, true, "c3920e4c6c67bc35d37530f651cf10f0", 4611686018427387904L)) {
            return PatchProxy.accessDispatch(new Object[]{decorView}, null, changeQuickRedirect, true, "c3920e4c6c67bc35d37530f651cf10f0");
        }
        Method method = View.class.getDeclaredMethod("getViewRootImpl");
        method.setAccessible(true);
        return method.invoke(decorView);
    }

    /**
     * Reads the private mSurface field of ViewRootImpl from the given object; a lookup failure or
     * an object of another type is thrown to the caller.
     */
    public static Surface getSurface(Object viewRootImpl) throws Throwable {
        if (PatchProxy.isSupport(new Object[]{viewRootImpl}, null, changeQuickRedirect, true, "3879de0210fc9c0fab77335682b83733", 4611686018427387904L)) {
            return (Surface) PatchProxy.accessDispatch(new Object[]{viewRootImpl}, null, changeQuickRedirect, true, "3879de0210fc9c0fab77335682b83733");
        }
        Class<?> classThreadedRenderer = Class.forName("android.view.ViewRootImpl");
        Field field = classThreadedRenderer.getDeclaredField("mSurface");
        field.setAccessible(true);
        return (Surface) field.get(viewRootImpl);
    }

    /**
     * Returns true as soon as any listed su path exists. An exception while checking, such as a
     * denied file access, ends the loop and gives false.
     */
    public static boolean isRoot() {
        if (PatchProxy.isSupport(new Object[]{}, null, changeQuickRedirect, true, "0369cc9116cae59fe72972036a5dd420", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{}, null, changeQuickRedirect, true, "0369cc9116cae59fe72972036a5dd420");
        }
        try {
            for (String path : suPathname) {
                File f = new File(path);
                if (f.exists()) {
                    return true;
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    public static StringBuilder getFDInfo(int pid) {
        return null;
    }
}
