package com.meituan.msi.api;

/**
 * An API a business adds to MSI; its methods get the call's {@code ApiContext}.
 */
public interface IMsiCustomApi extends IMsiApi {
}
