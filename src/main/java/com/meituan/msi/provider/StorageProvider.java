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

}
