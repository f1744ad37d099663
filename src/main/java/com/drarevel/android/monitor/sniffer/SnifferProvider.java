package com.drarevel.android.monitor.sniffer;

import com.drarevel.android.serviceloader.IProvider;

import java.util.Map;

/**
 * Reports a business anomaly of the host app: page, type, description and log, with optional
 * extra fields.
 */
public interface SnifferProvider extends IProvider {
    void smell(String page, String type, String describe, String log);

    void smell(String page, String type, String describe, String log, Map<String, String> extras);
}
