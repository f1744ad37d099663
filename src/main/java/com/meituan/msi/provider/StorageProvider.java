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

}
