/*
 * Installs itself as the process-wide default uncaught-exception handler, writes a crash report
 * for the first thread that crashes, and then passes the exception on to whatever handler was
 * installed before. init must run first: it records the earlier handler and registers this one. In
 * uncaughtException, the static crashing flag lets only the first thread run writeCrashLog, while
 * later threads sleep-poll writeComplete until that write has finished. writeCrashLog fills a
 * crash file with the trace and optional device, memory and thread details, and records the static
 * stage label in a separate crash-ID file through writeStage, so a cut-off write still shows the
 * last step reached.
 */
package com.meituan.snare;

import com.meituan.android.common.metricx.MetricX;
import android.content.Context;
import android.os.Build;
import android.os.Looper;
import android.os.Process;
import android.text.TextUtils;

import com.meituan.android.common.metricx.Internal;
import com.meituan.android.common.metricx.helpers.AppBus;
import com.meituan.android.common.metricx.helpers.UserActionsProvider;
import com.meituan.android.common.metricx.koom.Koom;
import com.meituan.android.common.metricx.utils.LogcatUtil;
import com.meituan.android.common.metricx.utils.WebViewUtils;
import com.meituan.android.common.metricx.utils.XLog;
import com.meituan.metrics.provider.CrashReporter;
import com.meituan.metrics.provider.DeviceIdProvider;
import com.meituan.metrics.Metrics;
import com.meituan.metrics.MetricsRuntime;
import com.meituan.metrics.SCLaunchActivity;
import com.meituan.metrics.util.CommonUtils;
import com.sankuai.common.utils.ProcessUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.RandomAccessFile;
import java.io.StringWriter;
import java.util.Date;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {

    /**
     * Eagerly built singleton returned by getInstance.
     */
    public static final CrashHandler instance = new CrashHandler();
    public Context context;
    public CrashConfig config;
    public Thread.UncaughtExceptionHandler defaultHandler;
    /**
     * True means no thread has claimed the crash write yet; the first compareAndSet(true, false)
     * wins, and nothing shown ever sets it back to true.
     */
    public static final AtomicBoolean crashing = new AtomicBoolean(true);
    /**
     * Set once writeCrashLog returns or throws. Threads that lost the race on crashing poll this flag
     * before they delegate.
     */
    public static volatile boolean writeComplete = false;
    /**
     * Label of the last step writeCrashLog reached; writeStage appends the current value to the
     * crash-ID file, so it must be set before each writeStage call it should mark.
     */
    public static String stage = "";

    /** Get singleton instance of CrashHandler */
    public static CrashHandler getInstance() {
        return instance;
    }

    /**
     * A null defaultHandler tells init that this handler has not been installed yet.
     */
    public CrashHandler() {
        defaultHandler = null;
    }

    /** Initialization */
    public final void init(Context context, CrashConfig config) {
        this.context = context;
        this.config = config;
        Thread.UncaughtExceptionHandler oldHandler = Thread.getDefaultUncaughtExceptionHandler();
        // The guard makes repeated init calls keep the first captured handler; otherwise the
        // second call would read this object back as the old handler and delegate to itself.
        // Context and config are still replaced on every call.
        if (defaultHandler == null) {
            defaultHandler = oldHandler;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable crashInfo) {
        try {
            // A TimeoutException on the FinalizerWatchdogDaemon thread is only reported and
            // logged, and returning here also skips the delegation to defaultHandler below.
            if (TextUtils.equals(thread.getName(), "FinalizerWatchdogDaemon")
                    && crashInfo instanceof TimeoutException) {
                CrashReporter.getInstance().onFinalizerTimeout();
                XLog.i("Metrics.JavaCrashHandler", "ignore FinalizerWatchdogDaemon timeout exception");
                return;
            }
            SCLaunchActivity.owner(thread, crashInfo);
            // Losers of the race do not write anything; they block until the winner's write is
            // done so the earlier handler does not end the process mid-write.
            if (!crashing.compareAndSet(true, false)) {
                XLog.d("Metrics.JavaCrashHandler", "second thread start crash");
                // Polls every 500 ms; an interrupt is printed and the loop keeps waiting.
                while (!writeComplete) {
                    XLog.d("Metrics.JavaCrashHandler", "wait first thread write complete, second crashInfo: " + crashInfo.getMessage());
                    try {
                        Thread.sleep(500L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                try {
                    writeCrashLog(thread, crashInfo);
                } finally {
                    writeComplete = true;
                }
            }
        } catch (Throwable ex) {
            XLog.e( "Metrics.JavaCrashHandler", "exception when handleException", ex);
        }
        // The winner and every waiter delegate here after the write; if no handler existed before
        // init, the exception stops here.
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, crashInfo);
        }
    }

    /**
     * Writes the tombstone trace and, when config.collectDetails is set, many key/value sections,
     * recording stage labels as it goes; any throwable is caught, noted in the file if it is open,
     * and logged, then both files are closed and the crash is reported.
     */
    private void writeCrashLog(Thread thread, Throwable crashInfo) {

        CrashReporter.getInstance().markReady(true);
        XLog.d("Metrics.JavaCrashHandler", "first thread start crash");
        System.out.println("Crash GUID: " + CrashFileManager.getInstance().getCrashGuid("Java-crash"));

        Date date = new Date();
        File crashIDFile = new File(CrashFileManager.getInstance().getCrashIdFilePath("Java-crash"));
        RandomAccessFile crashIDRandomAccessFile = null;
        try {
            // Mode "rws" writes content and metadata to storage synchronously on each write, so
            // stage lines already written persist even if the process dies. If opening fails the
            // handle stays null and writeStage does nothing.
            crashIDRandomAccessFile = new RandomAccessFile(crashIDFile, "rws");
        } catch (Throwable ignore) {
        }
        stage = "File Create";
        writeStage(crashIDRandomAccessFile);
        String crashPath = CrashFileManager.getInstance().getCrashFilePath("Java-crash");
        File crashFile = new File(crashPath);
        RandomAccessFile crashRandomAccessFile = null;
        String javaCrashTrace;
        // Deep recursion yields huge traces, so only the top 50 and bottom 50 frames are kept.
        // With 1024 frames, indices 0–49 and 974–1023 are written; with 30 frames all 30 come
        // first, bottomLength is min(0, 50) = 0, and only the marker follows.
        if (crashInfo instanceof StackOverflowError) {
            StringBuilder sb = new StringBuilder();
            sb.append(crashInfo.toString()).append("\n");
            StackTraceElement[] crashStacks = crashInfo.getStackTrace();
            int topLength = Math.min(crashStacks.length, 50);
            for (int i = 0; i < topLength; ++i) {
                sb.append("    at ").append(crashStacks[i].toString()).append("\n");
            }
            sb.append("====== omit intermediate stacktrace =====\n");
            int bottomLength = Math.min(crashStacks.length - topLength, 50);
            for (int i = crashStacks.length - bottomLength; i < crashStacks.length; ++i) {
                sb.append("    at ").append(crashStacks[i].toString()).append("\n");
            }
            javaCrashTrace = sb.toString();
        } else {
            // Other throwables get the full printStackTrace output, including causes.
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            crashInfo.printStackTrace(pw);
            javaCrashTrace = sw.toString();
        }
        // becomes true once the tombstone trace has been written
        boolean traceWritten = false;
        try {
            crashRandomAccessFile = new RandomAccessFile(crashFile, "rws");
            crashRandomAccessFile.write("****************Tombstone****************".getBytes("UTF-8"));
            crashRandomAccessFile.write("\n".getBytes("UTF-8"));
            crashRandomAccessFile.write(javaCrashTrace.getBytes("UTF-8"));
            traceWritten = true;
            StartupGuard.getInstance().onCrash();
            stage = "File init";
            // Without collectDetails the crash file holds only the header and the trace.
            if (config.collectDetails) {
                crashRandomAccessFile.write("--- --- --- --- --- --- --- --- --- --- --- --- --- --- --- ---".getBytes("UTF-8"));
                crashRandomAccessFile.write("\n".getBytes("UTF-8"));
                int pid = Process.myPid();
                int tid = Process.myTid();
                String threadName = thread.getName();
                // Despite the variable name, this is the crash time, formatted from the Date taken
                // when writeCrashLog started.
                String startTime = CrashInfoCollector.getInstance().dateFormat.format(date);
                boolean foreground = AppBus.getInstance().isForeground();
                String appState = foreground ? "onForeground" : "onBackground";
                writeKeyValue(crashRandomAccessFile, "Crash type", "java");
                writeKeyValue(crashRandomAccessFile, "Crash UUID", CrashFileManager.getInstance().getCrashGuid("Java-crash"));
                writeEntry(crashRandomAccessFile, "Start time",
                        CrashInfoCollector.getInstance().startTime);
                writeKeyValue(crashRandomAccessFile, "Crash time", startTime);
                writeEntry(crashRandomAccessFile, "Pid", pid);
                writeEntry(crashRandomAccessFile, "Process name", config.processName);
                writeEntry(crashRandomAccessFile, "Tid", tid);
                writeKeyValue(crashRandomAccessFile, "Thread name", threadName);
                writeKeyValue(crashRandomAccessFile, "App version", MetricX.getInstance().getAppEnvironment().getAppVersion());
                writeKeyValue(crashRandomAccessFile, "processABI", NativeCrashHandler.aarch());
                writeKeyValue(crashRandomAccessFile, "dfpid", DeviceIdProvider.getInstance().getDfpId());
                writeEntry(crashRandomAccessFile, "maxMemApp",
                        CommonUtils.getMaxMemory(context));
                writeEntry(crashRandomAccessFile, "totalMemPhone",
                        CommonUtils.getTotalPhoneMemory(context));
                writeEntry(crashRandomAccessFile, "totalMemApp",
                        CommonUtils.getTotalAppMemory(context));
                writeKeyValue(crashRandomAccessFile, "App state", appState);
                writeKeyValue(crashRandomAccessFile, "Chrome version",
                        WebViewUtils.getChromeWebviewVersion(context));
                writeKeyValue(crashRandomAccessFile, "WebView PackageName",
                        WebViewUtils.getChromePackageName(context));
                writeEntry(crashRandomAccessFile, "APK Hash", config.getApkHash());
                writeEntry(crashRandomAccessFile, "Rooted",
                        CommonUtils.isRooted());
                writeEntry(crashRandomAccessFile, "API level", Build.VERSION.SDK_INT);
                writeKeyValue(crashRandomAccessFile, "OS version", Build.VERSION.RELEASE);
                writeEntry(crashRandomAccessFile, "ABI list",
                        CommonUtils.getAbiList());
                writeKeyValue(crashRandomAccessFile, "Manufacturer", Build.MANUFACTURER);
                writeKeyValue(crashRandomAccessFile, "Brand", Build.BRAND);
                writeKeyValue(crashRandomAccessFile, "Model", Build.MODEL);
                writeKeyValue(crashRandomAccessFile, "Build fingerprint", Build.FINGERPRINT);
                writeKeyValue(crashRandomAccessFile, "MRN JS Details", FdDumper.formatMrnDetails(Metrics.getInstance().getMrnInfo()));
                // The OOM page list is written only when CrashReporter.is64Bit is false.
                if (!CrashReporter.is64Bit) {
                    writeEntry(crashRandomAccessFile, "OOMPage", UserActionsProvider.getInstance().getOomPages());
                }
                writeEntry(crashRandomAccessFile, "appLaunched", UserActionsProvider.getInstance().isAppLaunched());
                // Failures of these two entries are swallowed so the remaining sections are still
                // written.
                try {
                    writeEntry(crashRandomAccessFile, "SCLaunchId", SCLaunchActivity.owner());
                    writeEntry(crashRandomAccessFile, "release change", MetricsRuntime.getInstance().getReleaseChange());
                } catch (Throwable ignore) {
                }

                stage = "Base info";
                writeStage(crashIDRandomAccessFile);

                // Checks the throwable and its direct cause only; an OutOfMemoryError nested
                // deeper does not trigger the heap dump.
                if (crashInfo instanceof OutOfMemoryError || (crashInfo.getCause() instanceof OutOfMemoryError)) {
                    Koom.getInstance().dumpHprofData("crash");
                    writeEntry(crashRandomAccessFile, "HprofFile", Koom.getInstance().getHprofResult());
                    stage = "OOM";
                    writeStage(crashIDRandomAccessFile);
                }
                //write main thread when current is not main thread
                Looper mainLooper = Looper.getMainLooper();
                Thread mainLooperThread = mainLooper.getThread();
                // The main thread's stack is added only when another thread crashed, since the
                // crashing thread's trace is already at the top.
                if (thread.getId() != mainLooperThread.getId()) {
                    StackTraceElement[] stackTraceElements = mainLooperThread.getStackTrace();
                    StringBuilder sb = new StringBuilder();
                    for (StackTraceElement element : stackTraceElements) {
                        sb.append("    at ").append(element.toString()).append("\n");
                    }
                    crashRandomAccessFile.write("Main thread".getBytes("UTF-8"));
                    crashRandomAccessFile.write("\n".getBytes("UTF-8"));
                    crashRandomAccessFile.write(sb.toString().getBytes("UTF-8"));
                    crashRandomAccessFile.write("\n".getBytes("UTF-8"));
                }
                // Set whether or not the main-thread section was written; the writeStage after the
                // memory-map block records it unless that block overwrote it.
                stage = "Main thread stack trace";

                // memory map only for OOM, and on 64-bit processes only when enabled
                if ((config.memoryMapOn64Bit || !ProcessUtils.is64Bit())
                        && ((crashInfo instanceof OutOfMemoryError) || (crashInfo.getCause() instanceof OutOfMemoryError))) {
                    crashRandomAccessFile.write("Memory map".getBytes("UTF-8"));
                    crashRandomAccessFile.write("\n".getBytes("UTF-8"));
                    FileInputStream fileInputStream = null;
                    try {
                        // The process's /proc maps file is copied raw in 1 KB chunks until read
                        // returns 0 or -1.
                        fileInputStream = new FileInputStream("/proc/" + pid + "/maps");
                        byte[] buf = new byte[1024];
                        int read;
                        while ((read = fileInputStream.read(buf)) > 0) {
                            crashRandomAccessFile.write(buf, 0, read);
                        }
                    } catch (IOException io) {
                        // A read failure leaves the text "IOException" in place of the remaining
                        // map content.
                        crashRandomAccessFile.write("IOException".getBytes("UTF-8"));
                    } finally {
                        if (fileInputStream != null) {
                            fileInputStream.close();
                        }
                        crashRandomAccessFile.write("\n".getBytes("UTF-8"));
                        stage = "OOM";
                    }
                }
                // Records "OOM" if the memory-map block ran, else "Main thread stack trace".
                writeStage(crashIDRandomAccessFile);

                // Logcat lines are collected only for a positive logcatLines.
                if (config.logcatLines > 0) {
                    writeKeyValue(crashRandomAccessFile, "Logcat", LogcatUtil.getLogcat(pid, config.logcatLines));
                }
                // Set even when logcat was skipped; it is next written to the crash-ID file only
                // by the finally block, after later labels overwrite it.
                stage = "Logcat";
                writeKeyValue(crashRandomAccessFile, "Memory info",
                        FdDumper.getMemoryInfo(pid));
                if (config.dumpFdInfo) {
                    writeKeyValue(crashRandomAccessFile, "FD info",
                            FdDumper.getFdInfo(pid));
                }
                if (config.dumpOtherThreads) {
                    writeKeyValue(crashRandomAccessFile, "Other threads",
                            FdDumper.getOtherThreads(thread, config.otherThreadsOption));
                }

                stage = "Other info";
                crashRandomAccessFile.write("--- --- --- --- --- --- --- --- --- --- --- --- --- --- --- ---".getBytes("UTF-8"));
                crashRandomAccessFile.write("\n".getBytes("UTF-8"));
                crashRandomAccessFile.write(CrashInfoCollector.getInstance().getExtraInfo(javaCrashTrace, true).getBytes("UTF-8"));
                stage = "Extra Info";
            }
        } catch (Throwable t) {
            // Null when the crash file could not be opened, in which case the throwable is only
            // logged.
            if (crashRandomAccessFile != null) {
                try {
                    writeKeyValue(crashRandomAccessFile, "Catch Throwable", t.toString());
                } catch (Throwable ignore) {
                }
            }
            XLog.e("Metrics.JavaCrashHandler", "java handleException crash when write file", t);
        } finally {
            // Writes the final label: "Extra Info" on full success, or the last label set before a
            // throw.
            writeStage(crashIDRandomAccessFile);
            if (crashRandomAccessFile != null) {
                try {
                    crashRandomAccessFile.close();
                } catch (Exception ignored) {
                }
            }
            if (crashIDRandomAccessFile != null) {
                try {
                    crashIDRandomAccessFile.close();
                } catch (Throwable ignored) {
                }
            }
        }
        // Runs after both files are closed, with the trace text and whether the tombstone header
        // and trace were written.
        CrashInfoCollector.getInstance().reportCrash(javaCrashTrace, traceWritten, true);
        XLog.d("Metrics.JavaCrashHandler", "first thread write completed");
        writeComplete = true;
    }

    /**
     * Appends the current stage and a newline; write errors are ignored so progress tracking never
     * aborts the crash write.
     */
    private void writeStage(RandomAccessFile crashIDRandomAccessFile) {
        if (crashIDRandomAccessFile == null) {
            return;
        }
        try {
            crashIDRandomAccessFile.write(stage.getBytes("UTF-8"));
            crashIDRandomAccessFile.write("\n".getBytes("UTF-8"));
        } catch (Exception ignore) {
        }
    }

    /**
     * String concatenation turns a null value into "null" and other values into their toString
     * text.
     */
    private void writeEntry(RandomAccessFile file, String key, Object value) throws Throwable {
        writeKeyValue(file, key, "" + value);
    }

    /**
     * Each entry is a key line followed by a value line; a null value becomes "null". Write errors
     * propagate to the catch in writeCrashLog.
     */
    private void writeKeyValue(RandomAccessFile file, String key, String value) throws Throwable {
        file.write(key.getBytes("UTF-8"));
        file.write("\n".getBytes("UTF-8"));
        file.write((value == null ? "null" : value).getBytes("UTF-8"));
        file.write("\n".getBytes("UTF-8"));
    }
}
