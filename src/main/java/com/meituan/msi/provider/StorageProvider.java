package com.meituan.msi.provider;

import java.io.File;

/**
 * Storage path lookups; StorageProviderImpl forwards each of these calls to a wrapped instance.
 */
public interface StorageProvider {
    String getRootPath();

    File getDirectory();

    boolean exists(String filePath);

    String resolvePath(String filePath);

    String getBasePath();


    String resolveRootPath(String channel);

    String resolvePathForType(String filePath, int subType);

    /** The folder of the container's temporary files (msifile://temp/). */
    String getTempDir();

    /** The folder of the files the container saved for good (msifile://store/). */
    String getStoreDir();

    /** A name for a new file in the temp folder of the given sub type, made from fileName and used by no file yet. */
    String createTempFileName(String fileName, int subType);

    /** The MSI path (msifile://temp/...) under which the page reads a file of the temp folder. */
    String getTempFilePath(String fileName);

}
