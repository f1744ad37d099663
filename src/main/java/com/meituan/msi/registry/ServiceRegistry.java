package com.meituan.msi.registry;

/**
 * The registry of MSI services that {@link com.meituan.msi.Msi#getRegistry()} hands out (set by
 * the host at init; none is set in this app).
 */
public class ServiceRegistry {
}
