/*
 * Shared string source whose get() reads the union id from NVGlobal anew on each call.
 */
package com.dianping.nvnetwork;

import com.dianping.nvnetwork.util.StringSources;

public final class ConfigSupplier implements StringSources.StringSource {
    public static final ConfigSupplier instance = new ConfigSupplier();

    @Override
    public final String get() {
        return NVGlobal.readUnionId();
    }
}
