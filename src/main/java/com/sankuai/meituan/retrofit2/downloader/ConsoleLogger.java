/*
 * Logger that forwards each message to DownloadConfig.printLog, which prints it to standard output
 * with a "[MtDownloader]" prefix; one shared INSTANCE serves as the default logger.
 */
package com.sankuai.meituan.retrofit2.downloader;

import com.sankuai.meituan.retrofit2.LoggingInterceptor;

public final class ConsoleLogger implements LoggingInterceptor.Logger {

    /**
     * 控制台Logger单例
     */
    public static final ConsoleLogger INSTANCE = new ConsoleLogger();


    @Override
    public void log(String message) {
        DownloadConfig.printLog(message);
    }
}
