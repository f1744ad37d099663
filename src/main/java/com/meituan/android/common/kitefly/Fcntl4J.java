/*
 * Serializes work across processes by holding an exclusive lock on a file. processLock makes the
 * parent directories, opens the file for writing, and locks its channel through lockWithRetry.
 * processUnLock releases the lock, closes the channel and stream, and clears the fields. The lock
 * state lives in these fields between the two calls, so every processLock should be paired with
 * processUnLock. Each method first lets PatchProxy handle the call instead.
 */
package com.meituan.android.common.kitefly;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.IoUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;

/**
 * suppport fcntl，确保采用进程级文件锁
 */
public class Fcntl4J {
    public static ChangeQuickRedirect changeQuickRedirect;
    public FileChannel channel;
    public FileLock fileLock;
    public FileOutputStream outputStream;
    public String lockFile;

    public Fcntl4J(String lockPath) {
        if (PatchProxy.isSupport(new Object[]{lockPath}, this, changeQuickRedirect, 632315)) {
            PatchProxy.accessDispatch(new Object[]{lockPath}, this, changeQuickRedirect, 632315);
        } else {
            this.lockFile = lockPath;
        }
    }

    public boolean processLock(boolean notBlocking) throws IOException {
        // The boolean is passed to PatchProxy as a byte, 1 for true and 0 for false.
        if (PatchProxy.isSupport(new Object[]{notBlocking ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 8275956)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{notBlocking ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 8275956);
        }
        File locker = new File(lockFile);
        File parentFile = locker.getParentFile();
        if (!parentFile.exists()) {
            parentFile.mkdirs();
        }
        try {
            // Opening with FileOutputStream empties any existing file content; only the lock
            // matters, not the data.
            outputStream = new FileOutputStream(locker);
            channel = outputStream.getChannel();
            lockWithRetry(notBlocking);
            // In non-blocking mode tryLock gives null when another process holds the lock, so this
            // returns false; in blocking mode a normal return means the lock is held.
            return fileLock != null;
        } catch (IOException e) {
            // Closes whatever was opened before the failure, so a later call starts from empty
            // fields.
            processUnLock();
            throw e;
        }
    }

    public void processUnLock() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8120276)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8120276);
            return;
        }
        try {
            if (fileLock != null) {
                fileLock.release();
            }
        } catch (Throwable ignore) {
        }
        IoUtils.closeQuietly(channel);
        IoUtils.closeQuietly(outputStream);
        fileLock = null;
        channel = null;
        outputStream = null;
    }

    private void lockWithRetry(boolean notBlocking) throws IOException {
        if (PatchProxy.isSupport(new Object[]{notBlocking ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 1819407)) {
            PatchProxy.accessDispatch(new Object[]{notBlocking ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 1819407);
            return;
        }
        // With repeated deadlock errors there are six attempts, each followed by a 10 ms sleep, so
        // about 60 ms pass before giving up.
        int maxRetryTime = 6;
        int retryTime = 0;
        while (retryTime < maxRetryTime) {
            try {
                if (notBlocking) {
                    fileLock = channel.tryLock();
                } else {
                    fileLock = channel.lock();
                }
                break;
            } catch (IOException e) {
                String msg = e.getMessage();
                // With no message there is nothing to match the deadlock text against, so the
                // error is rethrown.
                if (msg == null) {
                    throw e;
                }
                if (msg.contains("Resource deadlock would occur")) {
                    try {
                        Thread.sleep(10);
                    } catch (InterruptedException ee) {
                        // just ignore
                    }
                } else {
                    throw e;
                }
            }
            ++retryTime;
        }
        // The count reaches six only when no attempt reached the break.
        if (retryTime >= maxRetryTime) {
            throw new IOException("FileLock failed: (over retry)");
        }
    }
}
