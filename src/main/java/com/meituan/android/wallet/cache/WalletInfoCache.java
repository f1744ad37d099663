package com.meituan.android.wallet.cache;

import com.meituan.android.context.AppContextHolder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Keeps the wallet home's last answers on disk, one file a key, so the page shows them at once on
 * the next start: a key that is a full path (the wallet home's cache file) names the file itself,
 * any other key a file in the app's wallet_cache folder. A key of null keeps nothing.
 */
public final class WalletInfoCache {
    private static final String DIR = "wallet_cache";

    private WalletInfoCache() {
    }

    private static File file(String key) {
        File dir = new File(AppContextHolder.getContext().getFilesDir(), DIR);
        dir.mkdirs();
        return new File(key).isAbsolute() ? new File(key) : new File(dir, key);
    }

    public static synchronized void save(String key, Object value) {
        if (key == null || !(value instanceof Serializable)) {
            return;
        }
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file(key)))) {
            out.writeObject(value);
        } catch (IOException e) {
            file(key).delete();
        }
    }

    /** What was saved under key, or null when nothing was or it can't be read back. */
    public static synchronized Object read(String key) {
        if (key == null || !file(key).exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file(key)))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            return null;
        }
    }
}
