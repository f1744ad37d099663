/*
 * Global one-shot setup: configure builds a connector from either a call factory name or a call
 * factory object and wraps it in the default downloader, after which getDownloader hands out that
 * same instance.
 */
package com.sankuai.meituan.retrofit2.downloader;

import android.content.Context;

public final class DownloadManager2 {

    public volatile static boolean configurable = true;

    public static Downloader downloader;

    /**
     * Only the first successful call has effect; later calls return at once, even with null,
     * because configurable is cleared at the end.
     */
    public static synchronized void configure(DownloadConfig configuration) {
        if (!configurable) {
            return;
        }

        if (configuration == null) {
            throw new NullPointerException("configuration == null");
        }

        Context context = configuration.getContext();
        Connector connector;
        // A non-null call factory name wins over the call factory object.
        if (configuration.getCallFactoryName() != null) {
            connector = new RetrofitDownloader2(configuration.getCallFactoryName(), configuration.getOptions());
        } else {
            connector = new RetrofitDownloader2(configuration.getCallFactory(), configuration.getOptions());
        }
        downloader = new RetrofitDownloader(context, connector, configuration.getPolicy(), configuration.getLogger(), configuration.getListener());

        configurable = false;
    }

    public static Downloader getDownloader() {
        synchronized (DownloadManager2.class) {
            if (downloader == null) {
                throw new NullPointerException("宿主需要调用config()执行装配任务！");
            }
        }
        return downloader;
    }

    public static boolean isConfigurable() {
        return configurable;
    }
}
