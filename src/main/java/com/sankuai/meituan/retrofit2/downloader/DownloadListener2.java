package com.sankuai.meituan.retrofit2.downloader;

/**
 * Both callbacks run synchronously on the thread that called download().
 */
public interface DownloadListener2 {

    /**
     * 下载成功回调
     *
     * @param downloadInfo 下载任务信息
     */
    void onSuccess(DownloadInfo2 downloadInfo);

    /**
     * 下载失败回调
     *
     * @param downloadInfo 下载任务信息
     */
    void onFailure(DownloadInfo2 downloadInfo);
}
