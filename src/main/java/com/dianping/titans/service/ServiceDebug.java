package com.dianping.titans.service;

/**
 * The web service cache's debug switch: while on, cache checks describe what they compared.
 */
public final class ServiceDebug {
    public static volatile boolean enabled;

    private ServiceDebug() {
    }
}
