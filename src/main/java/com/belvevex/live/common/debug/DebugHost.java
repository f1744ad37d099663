package com.belvevex.live.common.debug;

/**
 * A screen that shows the live module's debug modules.
 */
public interface DebugHost {
}
