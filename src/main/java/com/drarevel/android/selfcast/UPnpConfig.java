/*
 * Declares one accessor through which an implementer supplies an ExecutorService.
 */
package com.drarevel.android.selfcast;

import java.util.concurrent.ExecutorService;

public interface UPnpConfig {
    ExecutorService getExecutorService();
}
