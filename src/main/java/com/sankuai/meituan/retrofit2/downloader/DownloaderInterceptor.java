/*
 * Connects the Retrofit interceptor chain back to its owning RetrofitDownloader2, passing each
 * intercepted request to dispatchIntercept so that the downloader decides how it is handled.
 */
package com.sankuai.meituan.retrofit2.downloader;

import com.sankuai.meituan.retrofit2.Interceptor;
import com.sankuai.meituan.retrofit2.raw.RawResponse;

/**
 * 下载专用拦截器
 */
public final class DownloaderInterceptor implements Interceptor {
    public final RetrofitDownloader2 downloader;

    public DownloaderInterceptor(RetrofitDownloader2 downloader) {
        this.downloader = downloader;
    }

    @Override
    public final RawResponse intercept(Interceptor.Chain chain) {
        return RetrofitDownloader2.dispatchIntercept(downloader, chain);
    }
}
