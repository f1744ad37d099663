/*
 * Lazily builds one process-wide ABTestDataSource and exposes the config source it reads from.
 * getInstance creates an ABTestImpl with the application context and a delegating config source.
 * It uses double-checked locking on the class, so concurrent first calls build only one instance.
 * The delegate looks up configSource on every call instead of capturing it, so configSource may be
 * assigned before or after the first getInstance, and later changes still reach the instance.
 */
package com.sankuai.meituan.abtestv2;

import android.content.Context;

/**
 * 对外获取AbTest实例的入口
 */
public class ABTestProvider {

    public static volatile ABTestDataSource instance = null;

    public static ABTestConfigSource configSource;

    public static ABTestConfigSource getConfigSource() {
        return configSource;
    }

    public static ABTestDataSource getInstance(Context context) {
        if (instance == null) {
            synchronized (ABTestProvider.class) {
                if (instance == null) {
                    instance = new ABTestImpl(context.getApplicationContext(), new ABTestConfigSource() {
                        @Override
                        public String getUserId() {
                            // Each getter returns null while no config source has been set.
                            if (getConfigSource() != null) {
                                return getConfigSource().getUserId();
                            }
                            return null;
                        }

                        @Override
                        public String getDeviceId() {
                            if (getConfigSource() != null) {
                                return getConfigSource().getDeviceId();
                            }
                            return null;
                        }

                        @Override
                        public String getAppVersion() {
                            if (getConfigSource() != null) {
                                return getConfigSource().getAppVersion();
                            }
                            return null;
                        }

                        @Override
                        public String getChannel() {
                            if (getConfigSource() != null) {
                                return getConfigSource().getChannel();
                            }
                            return null;
                        }
                    });
                }
            }
        }
        return instance;
    }
}
