package com.meituan.msi.provider;

/**
 * The storage API's view of a container's files (implemented by {@link StorageDelegate}).
 */
public interface StorageApi {
}
