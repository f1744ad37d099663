package com.meituan.snare;

import android.content.Context;

import java.io.File;
import java.util.UUID;

/**
 * Names the crash handler's files: one guid per process, a crash file and a stage (id) file per crash type
 * ("Java-crash"), and the fd watchdog's snapshot, all in the app's "snare" folder. A file's name starts with its
 * tag, which is how the consumers find theirs.
 */
public final class CrashFileManager {
    private static final CrashFileManager INSTANCE = new CrashFileManager();
    private final String crashGuid = UUID.randomUUID().toString();

    public static CrashFileManager getInstance() {
        return INSTANCE;
    }

    private File dir() {
        Context context = CrashHandler.getInstance().context;
        File base = context != null ? context.getFilesDir() : new File(System.getProperty("java.io.tmpdir"));
        File dir = new File(base, "snare");
        dir.mkdirs();
        return dir;
    }

    /** The same guid for every call in this process. */
    public String getCrashGuid(String tag) {
        return crashGuid;
    }

    public String getCrashFilePath(String tag) {
        return new File(dir(), tag + "_" + crashGuid + ".crash").getAbsolutePath();
    }

    public String getCrashIdFilePath(String tag) {
        return new File(dir(), tag + "_" + crashGuid + ".id").getAbsolutePath();
    }

    public String getFdSnapshotPath() {
        return new File(dir(), "FD-snapshot_" + crashGuid + ".txt").getAbsolutePath();
    }

    public File[] listFiles() {
        return dir().listFiles();
    }

    public boolean isMatch(String tag, String path) {
        return tag != null && path != null && new File(path).getName().startsWith(tag);
    }

    public void removeFile(String path) {
        new File(path).delete();
    }
}
