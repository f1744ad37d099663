package com.sankuai.meituan.skyeye.library.core;

import com.sankuai.android.jarvis.Jarvis;

import java.util.concurrent.ExecutorService;

public abstract class BackgroundExecutor {

    public static volatile Worker instance;

    /**
     * Creates one shared Worker lazily. Once start has set ready, any later call here sets
     * stopped.
     */
    public static Worker getInstance() {
        if (instance == null) {
            synchronized (BackgroundExecutor.class) {
                if (instance == null) {
                    instance = new Worker();
                }
            }
        }

        if (!instance.stopped && instance.ready) {
            instance.stop();
        }

        return instance;
    }

    /**
     * Worker implementation.
     */
    protected final static class Worker extends BackgroundExecutor {

        public ExecutorService executor;

        /**
         * True when the worker can be considered stopped.
         */
        public volatile boolean stopped;

        /**
         * Set to true once the executor has been created.
         */
        public boolean ready;

        private Worker() {
            ready = false;
            stopped = false;
        }

        public final void start() {
            // Each call creates a new executor and replaces the stored reference.
            executor = Jarvis.newSingleThreadExecutor("skyeye-business-monitor");
            ready = true;
        }

        /**
         * Sets the 'stop' flag.
         */
        public final void stop() {
            stopped = true;
        }


        /**
         * Runs the task on the executor if it has been started.
         */
        public final void execute(Runnable r) {
            // Tasks passed before start are dropped without notice. Note that stopped is not
            // checked.
            if (null != executor) {
                executor.execute(r);
            }
        }

    }

}
