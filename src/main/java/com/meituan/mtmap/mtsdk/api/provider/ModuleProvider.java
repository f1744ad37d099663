package com.meituan.mtmap.mtsdk.api.provider;

/**
 * Makes the modules that the renderer runs on: its HTTP client and its native library's loader.
 */
public interface ModuleProvider {

    HttpUtilProvider createHttpUtilProvider();

    LibraryLoaderProvider createLibraryLoaderProvider();
}
