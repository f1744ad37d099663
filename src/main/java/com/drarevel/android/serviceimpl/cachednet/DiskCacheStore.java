/*
 * Disk-backed CacheStore in which each key maps to a file named by the hex MD5 of the key. An
 * entry is written to a temporary file, moved into place when the writer closes, and then the
 * directory is trimmed to maxSize, oldest first. The constructor wipes the directory whenever the
 * stored app version differs. Reads and size queries throw KeyNotFoundException for keys with no
 * committed file. The store lock guards opening and committing, not the streams' own I/O.
 */
package com.drarevel.android.serviceimpl.cachednet;

import com.meituan.android.movie.cache.CacheStore;
import com.meituan.android.movie.cache.KeyNotFoundException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Comparator;

/**
 * 磁盘缓存：每个键一个文件（文件名为键的 MD5）。写入先进临时文件，关闭时替换旧值；
 * 总大小超过 maxSize 时删去最久未写的文件。应用版本变化时清空整个目录。
 */
final class DiskCacheStore implements CacheStore {

    private static final String VERSION_FILE = "cache.version";
    private static final String TEMP_SUFFIX = ".tmp";

    private final File directory;
    private final long maxSize;

    /**
     * A missing, unreadable or different version file clears every file in the directory, the
     * version file included, and then rewrites it; version 12 against a stored 11 clears
     * everything, while 12 against 12 keeps it all.
     */
    DiskCacheStore(File directory, int appVersion, long maxSize) throws IOException {
        this.directory = directory;
        this.maxSize = maxSize;
        if (!directory.exists() && !directory.mkdirs()) {
            throw new IOException("cannot create " + directory);
        }
        File versionFile = new File(directory, VERSION_FILE);
        String version = String.valueOf(appVersion);
        if (!version.equals(readString(versionFile))) {
            File[] files = directory.listFiles();
            if (files != null) {
                for (File file : files) {
                    file.delete();
                }
            }
            try (OutputStream out = new FileOutputStream(versionFile)) {
                out.write(version.getBytes(StandardCharsets.UTF_8));
            }
        }
    }

    /**
     * Returns null for a missing file or on a read error, which the constructor treats as a
     * version mismatch; reading stops early at end of stream.
     */
    private static String readString(File file) {
        if (!file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            byte[] bytes = new byte[(int) file.length()];
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return new String(bytes, 0, read, StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    private File fileFor(String cacheKey) {
        try {
            // The 16 digest bytes become 32 lowercase hex characters, so every key yields a file
            // name of fixed length.
            byte[] digest = MessageDigest.getInstance("MD5").digest(cacheKey.getBytes(StandardCharsets.UTF_8));
            StringBuilder name = new StringBuilder();
            for (byte b : digest) {
                name.append(String.format("%02x", b));
            }
            return new File(directory, name.toString());
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public synchronized OutputStream openOutputStream(String cacheKey) throws IOException {
        final File target = fileFor(cacheKey);
        final File temp = new File(target.getPath() + TEMP_SUFFIX);
        // By default FilterOutputStream writes arrays one byte at a time; the override passes them
        // through in a single call.
        return new FilterOutputStream(new FileOutputStream(temp)) {
            @Override
            public void write(byte[] b, int off, int len) throws IOException {
                out.write(b, off, len);
            }

            @Override
            public void close() throws IOException {
                super.close();
                synchronized (DiskCacheStore.this) {
                    // renameTo may not replace an existing file, so the old value is removed
                    // first.
                    if (target.exists()) {
                        target.delete();
                    }
                    // On failure the temp file is deleted and the key is left with no value,
                    // because the old file is already gone.
                    if (!temp.renameTo(target)) {
                        temp.delete();
                        throw new IOException("cannot commit cache entry");
                    }
                    trimToSize();
                }
            }
        };
    }

    @Override
    public synchronized InputStream openInputStream(String cacheKey) throws IOException {
        File file = fileFor(cacheKey);
        if (!file.isFile()) {
            throw new KeyNotFoundException();
        }
        return new FileInputStream(file);
    }

    @Override
    public synchronized long getSize(String cacheKey) throws IOException {
        File file = fileFor(cacheKey);
        if (!file.isFile()) {
            throw new KeyNotFoundException();
        }
        return file.length();
    }

    /**
     * Counts only committed entries. For maxSize 100 and files of 40 (oldest), 50 and 30, the
     * total of 120 drops the 40 file and stops at 80. The newest file is removed too if it alone
     * exceeds maxSize.
     */
    private void trimToSize() {
        File[] files = directory.listFiles(file -> file.isFile() && !file.getName().equals(VERSION_FILE)
                && !file.getName().endsWith(TEMP_SUFFIX));
        if (files == null) {
            return;
        }
        long total = 0;
        for (File file : files) {
            total += file.length();
        }
        if (total <= maxSize) {
            return;
        }
        Arrays.sort(files, Comparator.comparingLong(File::lastModified));
        for (File file : files) {
            if (total <= maxSize) {
                break;
            }
            total -= file.length();
            file.delete();
        }
    }

    @Override
    public void close() {
    }
}
