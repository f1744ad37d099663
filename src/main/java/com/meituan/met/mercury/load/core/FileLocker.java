/*
 * Provides an exclusive file lock bound to a path. create only stores the path. acquire makes the
 * parent directories, opens the file for writing, blocks on a whole-file FileChannel lock, then
 * checks that the locked file is still the one at the path. release deletes the file, then drops
 * the lock and closes the channel and stream. Lock, channel and stream live in fields between
 * these calls, so acquire must come before release on the same instance.
 */
package com.meituan.met.mercury.load.core;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.IoUtils;

import android.system.ErrnoException;
import android.system.Os;
import android.system.StructStat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;

public final class FileLocker {
    public static ChangeQuickRedirect changeQuickRedirect;
    public FileChannel channel;
    public FileLock lock;
    public File lockFile;
    public FileOutputStream outputStream;
    public String path;

    public static FileLocker create(String path) {
        Object[] objArr = new Object[]{path};
        ChangeQuickRedirect changeQuickRedirect = FileLocker.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 832340)) {
            return (FileLocker) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 832340);
        }
        return new FileLocker(path);
    }

    private FileLocker(String path) {
        Object[] objArr = new Object[]{path};
        ChangeQuickRedirect changeQuickRedirect = FileLocker.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 6319002)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 6319002);
            return;
        }
        this.path = path;
    }

    public final void acquire() throws IOException {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = FileLocker.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 14277262)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 14277262);
            return;
        }
        this.lockFile = new File(this.path);
        File parentFile = this.lockFile.getParentFile();
        if (!parentFile.exists()) {
            parentFile.mkdirs();
        }
        // Opening for writing creates the file if it is absent. A failure here lies outside the
        // retry loop and goes straight to the caller.
        this.outputStream = new FileOutputStream(this.lockFile);
        this.channel = this.outputStream.getChannel();
        // i counts attempts of either kind, so at most six lock attempts are made. A stale file
        // and a deadlock error each use up one attempt.
        int i = 0;
        // Retry a few times when the lock attempt fails with a deadlock error; other errors are rethrown.
        while (i < 6) {
            try {
                // Blocks until this process holds an exclusive lock over the whole file.
                this.lock = this.channel.lock();
                if (isLockedFileCurrent()) {
                    return;
                }
                // The locked file is no longer the one at the path, because its previous holder
                // removed it. Open the path again and lock the file that is found there now.
                this.lock.close();
                IoUtils.closeQuietly(this.channel);
                IoUtils.closeQuietly(this.outputStream);
                // If nothing exists at the path any more, this creates a new empty file there, and
                // that file is what the next attempt locks.
                this.outputStream = new FileOutputStream(this.lockFile);
                this.channel = this.outputStream.getChannel();
                i++;
            } catch (IOException e) {
                String message = e.getMessage();
                // A null message or any other text is rethrown at once. The stream and channel
                // stay in their fields, so release can still close them.
                if (message == null || !message.contains("Resource deadlock would occur")) {
                    throw e;
                }
                try {
                    // Waits 10 ms before the next attempt. An interrupt only cuts the pause short
                    // and is otherwise ignored.
                    Thread.sleep(10);
                } catch (InterruptedException ignored) {
                }
                i++;
            }
        }
        // Reached after six attempts without success. The stream and channel opened last are still
        // held in the fields.
        throw new IOException("FileLock failed: (end retry)");
    }

    /**
     * Compares st_dev and st_ino of the open descriptor with those of the path, and equal pairs
     * mean the lock sits on the file the path names now. If either call fails, for example because
     * the path was deleted, it returns false, so acquire reopens the path and tries again.
     */
    private boolean isLockedFileCurrent() {
        try {
            StructStat held = Os.fstat(this.outputStream.getFD());
            StructStat current = Os.stat(this.path);
            return held.st_dev == current.st_dev && held.st_ino == current.st_ino;
        } catch (ErrnoException | IOException e) {
            return false;
        }
    }

    /**
     * The file is deleted before the lock is dropped, so a process still waiting on it gets a lock
     * on an unlinked file; the inode check in acquire catches this. Each step ignores its own
     * failure. Lock, channel and stream are set to null, but lockFile keeps its value.
     */
    public final void release() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = FileLocker.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 2415186)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 2415186);
            return;
        }
        try {
            if (this.lockFile != null && this.lockFile.exists()) {
                this.lockFile.delete();
            }
        } catch (Exception ignored) {
        }
        if (this.lock != null) {
            try {
                this.lock.close();
            } catch (IOException ignored) {
            }
        }
        IoUtils.closeQuietly(this.channel);
        IoUtils.closeQuietly(this.outputStream);
        this.lock = null;
        this.channel = null;
        this.outputStream = null;
    }
}
