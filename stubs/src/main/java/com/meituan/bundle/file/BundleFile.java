// Stand-in for the maker's bundle SDK's file (one file inside a downloaded bundle): no packed archive reader ships here, so it is a plain file on disk.
package com.meituan.bundle.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class BundleFile {
    private final File file;

    public BundleFile(String path) {
        this.file = new File(path);
    }

    public InputStream openStream() throws IOException {
        return new FileInputStream(file);
    }

    /**
     * What identifies the file's content in caches: its path.
     */
    public String getKey() {
        return file.getAbsolutePath();
    }
}
