/*
 * Factory for the LibraryLoaderProvider that yields the default native library loader.
 */
package com.meituan.mtmap.mtsdk.api;

public interface ModuleProvider {

    LibraryLoaderProvider createLibraryLoaderProvider();

}
