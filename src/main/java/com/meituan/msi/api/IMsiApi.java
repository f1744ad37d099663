package com.meituan.msi.api;

/**
 * Marker of a class whose {@code @MsiApiMethod} methods the MSI dispatcher registers as APIs.
 */
public interface IMsiApi {
}
