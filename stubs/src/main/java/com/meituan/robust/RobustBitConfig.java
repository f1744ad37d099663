// Stand-in for the hot-patch SDK's bit flags (outside code): the flag value that patched methods
// pass to PatchProxy.isSupport when no special dispatch is asked for.
package com.meituan.robust;

public final class RobustBitConfig {
    public static final long DEFAULT_VALUE = 4611686018427387904L;

    private RobustBitConfig() {
    }
}
