package com.dianping.networklog;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import dianping.com.nvlinker.d_2.UnionIdProvider;

/**
 * The app's diagnostic log. Entries go to the device log under their type; upload requests are
 * kept until the uploader takes them.
 */
public final class Logan {
    private static final String TAG = "Logan";

    public static volatile int appid;
    /** Whether the app is a beta build; its uploads go to the test server. */
    public static volatile boolean beta;
    private static volatile Context context;
    private static volatile String channel;
    private static volatile String appVersion;
    private static volatile UnionIdProvider unionIdProvider;
    private static volatile boolean debug;
    private static volatile String path;
    private static volatile ErrorCallback writeStatusListener;
    private static final List<String[]> pendingUploads = new ArrayList<>();

    /** Told how an upload went. */
    public interface UploadStatusListener {
        void onLisenterUploadLogStatus(String response, int sendAction);
    }

    private Logan() {
    }

    public static void init(Context ctx, int id, String appChannel, String version, UnionIdProvider provider) {
        context = ctx.getApplicationContext();
        appid = id;
        channel = appChannel;
        appVersion = version;
        unionIdProvider = provider;
        File dir = context.getFilesDir();
        path = dir == null ? null : new File(dir, "logan").getAbsolutePath();
    }

    public static Context getContext() {
        return context;
    }

    public static int getAppId() {
        return appid;
    }

    /** The build's id: the app's version and channel. */
    public static String getBuildId() {
        return appVersion + (channel == null ? "" : "-" + channel);
    }

    /** The folder that holds the log files. */
    public static String getPath() {
        return path;
    }

    public static boolean getDebug() {
        return debug;
    }

    public static void setDebug(boolean value) {
        debug = value;
    }

    public static void w(String log, int type) {
        Log.w(TAG, type + " " + log);
    }

    public static void w(String log, int type, String[] tags) {
        Log.w(TAG, type + " " + (tags == null ? "" : Arrays.toString(tags) + " ") + log);
    }

    /** Writes a warning of the log library itself under its tag. */
    public static void WARN(String tag, String msg, int type, String[] tags) {
        w(tag + ": " + msg, type, tags);
    }

    /** Asks for the logs of the given days to be uploaded, naming who asks and why. */
    public static void s(String[] dates, String identifier, String source) {
        synchronized (pendingUploads) {
            pendingUploads.add(new String[]{Arrays.toString(dates), identifier, source});
        }
        if (debug) {
            Log.d(TAG, "upload requested " + Arrays.toString(dates) + " by " + source);
        }
    }

    /** Takes the upload requests made so far, each as {dates, identifier, source}. */
    public static List<String[]> takePendingUploads() {
        synchronized (pendingUploads) {
            List<String[]> taken = new ArrayList<>(pendingUploads);
            pendingUploads.clear();
            return taken;
        }
    }

    public static void setWriteStatusListener(ErrorCallback listener) {
        writeStatusListener = listener;
    }

    /** Passes a write status of the log files on to the listener, if any. */
    public static void onListenerLogWriteStatus(String error, int errorCode) {
        ErrorCallback listener = writeStatusListener;
        if (listener != null) {
            listener.onError(error, errorCode);
        }
    }

    /**
     * Writes out what is buffered; entries are not buffered here.
     */
    public static void appenderFlush() {
    }
}
