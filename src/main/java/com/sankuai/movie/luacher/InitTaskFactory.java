package com.sankuai.movie.luacher;

import android.app.Application;

import com.sankuai.common.utils.ProcessUtils;

/**
 * Wraps each initializer with the process label it was registered under. A "main" task is
 * enabled only in the main process, an "all" task in every process.
 */
public final class InitTaskFactory {
    public final Application application;

    public InitTaskFactory(Application application) {
        this.application = application;
    }

    public static String getProcessName() {
        return ProcessUtils.getCurrentProcessName();
    }

    public static String getCurrentProcessName() {
        return ProcessUtils.getCurrentProcessName();
    }

    public InitTask createTask(String process, AppInitializer appInitializer) {
        boolean enabled = "all".equals(process) || ProcessUtils.isMainProcess(this.application);
        return new InitTask(appInitializer, enabled);
    }

    public static final class InitTask {
        public final AppInitializer initializer;
        public final boolean enabled;

        public InitTask(AppInitializer initializer, boolean enabled) {
            this.initializer = initializer;
            this.enabled = enabled;
        }
    }
}
