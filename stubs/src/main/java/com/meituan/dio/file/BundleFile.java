// Stand-in for the maker's DIO file SDK (a file or a folder inside a bundle's packed archive): no archive reader ships here, so a bundle path is read as a plain folder on disk.
package com.meituan.dio.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class BundleFile {
    private final File file;

    public BundleFile(String path) {
        this.file = new File(path);
    }

    public BundleFile(String parent, String child) {
        this.file = new File(parent, child);
    }

    public BundleFile(BundleFile parent, String child) {
        this.file = new File(parent.file, child);
    }

    public BundleFile(File parent, String child) {
        this.file = new File(parent, child);
    }

    private BundleFile(File file) {
        this.file = file;
    }

    public boolean exists() {
        return file.exists();
    }

    // A readable file (not a folder)
    public boolean isAvailable() {
        return file.isFile() && file.canRead();
    }

    public boolean isFile() {
        return file.isFile();
    }

    public boolean isDirectory() {
        return file.isDirectory();
    }

    // Whether this is a packed archive read as one folder: none are made here
    public boolean isPacked() {
        return false;
    }

    public String getName() {
        return file.getName();
    }

    public long getSize() {
        return file.length();
    }

    public String getAbsolutePath() {
        return file.getAbsolutePath();
    }

    // The path on disk
    public String getRealPath() {
        return file.getAbsolutePath();
    }

    public byte[] getBytes() throws IOException {
        byte[] data = new byte[(int) file.length()];
        try (FileInputStream in = new FileInputStream(file)) {
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
        }
        return data;
    }

    public InputStream getInputStream() throws IOException {
        return new FileInputStream(file);
    }

    // null when this is no folder
    public BundleFile[] listFiles() {
        File[] files = file.listFiles();
        if (files == null) {
            return null;
        }
        BundleFile[] result = new BundleFile[files.length];
        for (int i = 0; i < files.length; i++) {
            result[i] = new BundleFile(files[i]);
        }
        return result;
    }

    // Copies the file's bytes to a plain file on disk
    public void extractTo(File target) throws IOException {
        try (InputStream in = getInputStream(); java.io.FileOutputStream out = new java.io.FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
    }
}
