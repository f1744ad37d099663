/*
 * Supplies the LibraryLoader from which LibraryLoader.DEFAULT is built.
 */
package com.meituan.mtmap.mtsdk.api;

public interface LibraryLoaderProvider {
    LibraryLoader getLibraryLoader();
}
