package com.dianping.networklog.cache;

import java.io.File;

/**
 * Told each entry of a file walk: the entry, whether it is a directory, and its length (0 for a
 * directory).
 */
public interface FileVisitor2 {
    void visit(File file, boolean isDirectory, long length);
}
