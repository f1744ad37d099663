/*
 * Gives each app install one random key, created on first use and then reused. The key is read
 * from or written to CIPStorage, under storage "arbiter" and entry "key", and kept in the static
 * cachedKey. getOrCreateKey is synchronized, which orders threads within one process. It also
 * holds an exclusive FileLock on "arbiter.lock" around the read-or-create step, which orders
 * processes that share the storage, so two callers do not each store a different key.
 */
package com.sankuai.meituan.router;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.cipstorage.CIPStorageCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.IoUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.util.Random;
import java.util.UUID;

public final class InstanceKeyStore {
    /**
     * 当前App的唯一标识key
     */
    public static synchronized String getOrCreateKey(Context context) {
        // When a ChangeQuickRedirect is installed and supports this call, the call is handed to it
        // and the body below is skipped.
        if (PatchProxy.isSupport(new Object[] { context }, null, changeQuickRedirect, 10985323)) {
            return (String) PatchProxy.accessDispatch(new Object[] { context }, null, changeQuickRedirect, 10985323);
        }
        // Fast path: once a key is cached, the method returns it without touching the lock file or
        // storage.
        if (!TextUtils.isEmpty(cachedKey)) {
            return cachedKey;
        }

        File file = CIPStorageCenter.requestFilePath(context, storageName, storageName + ".lock");

        // A null channel means the lock file could not be opened; the method then goes on without
        // a cross-process lock.
        FileChannel channel = openLockChannel(file);
        FileLock lock = null;
        if (channel != null) {
            try {
                // Blocks until no other process holds the lock. If locking throws, lock stays null
                // and the read-or-create step still runs.
                lock = channel.lock();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        try {
            CIPStorageCenter appStorage = CIPStorageCenter.instance(context, storageName, 2);
            cachedKey = appStorage.getString(keyName, null);
            // An empty stored value counts as missing, so a new key is generated and written back.
            if (TextUtils.isEmpty(cachedKey)) {
                cachedKey = generateKey();
                appStorage.setString(keyName, cachedKey);
            }
        } catch (Throwable t) {
            // After any failure the method still returns whatever cachedKey holds, which may be
            // null. Because an empty cachedKey skips the fast path, the next call tries again.
            t.printStackTrace();
        } finally {
            // The lock is released before the channel is closed, and both happen on every path,
            // including failure.
            if (lock != null) {
                try {
                    lock.release();
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
            IoUtils.closeQuietly(channel);
        }
        return cachedKey;
    }

    /**
     * Creates any missing parent directories, then opens the file for writing, which creates it if
     * needed. The caller owns the returned channel and must close it. Returns null on any error.
     */
    private static FileChannel openLockChannel(File lockFile) {
        if (PatchProxy.isSupport(new Object[] {lockFile}, null, changeQuickRedirect, 13610671)) {
            return (FileChannel) PatchProxy.accessDispatch(new Object[] {lockFile}, null, changeQuickRedirect, 13610671);
        }
        try {
            if (!lockFile.getParentFile().exists()) {
                lockFile.getParentFile().mkdirs();
            }
            FileOutputStream fos = new FileOutputStream(lockFile);
            return fos.getChannel();
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return null;
    }

    private static String generateKey() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 13884104)) {
            return (String) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 13884104);
        }
        // Produces a random 36-character UUID string, e.g. "xxxxxxxx-xxxx-xxxx-xxxx-xxxxxxxxxxxx".
        UUID uuid = UUID.randomUUID();
        if (null != uuid) {
            return uuid.toString();
        } else {
            return new Random().nextDouble() + "-" + new Random().nextDouble();
        }
    }

    /**
     * Process-wide copy of the key. It stays null or empty until a read or create succeeds.
     */
    public static volatile String cachedKey;
    /**
     * Used both as the CIPStorage name and as the base name of the lock file.
     */
    public static String storageName = "arbiter";
    public static String keyName = "key";

    public static ChangeQuickRedirect changeQuickRedirect;
}
