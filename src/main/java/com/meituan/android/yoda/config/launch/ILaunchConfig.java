/*
 * Defines the launch settings the SDK reads (embed mode, an Integer status watcher callback, a
 * container id), plus a default implementation whose public fields back its getters directly.
 */
package com.meituan.android.yoda.config.launch;

import com.meituan.android.yoda.interfaces.IEventParamCallback;

public interface ILaunchConfig {

    class DefaultLaunchConfig implements ILaunchConfig {
        public int mEmbedMode;
        public IEventParamCallback<Integer> mStatusWatcher;
        public int mContainerId;

        /**
         * Defaults are embed mode 0 and container id -1; mStatusWatcher stays null, so
         * getStatusWatcher returns null until the field is assigned.
         */
        public DefaultLaunchConfig() {
            mEmbedMode = 0;
            mContainerId = -1;
        }

        @Override
        public int embedMode() {
            return mEmbedMode;
        }

        @Override
        public IEventParamCallback<Integer> getStatusWatcher() {
            return mStatusWatcher;
        }

        @Override
        public int getContainerId() {
            return mContainerId;
        }
    }

    int embedMode();

    IEventParamCallback<Integer> getStatusWatcher();

    int getContainerId();
}
