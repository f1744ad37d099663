/*
 * Declares the sync manager contract: signalling launch completion, forcing fetcher scheduling,
 * reporting prod, test and per-type sync status, and routing config requests asynchronously.
 */
package com.meituan.android.common.horn2;

public interface ISyncManager {

    void launchDone();

    void forceFetcherSchedule();

    boolean isProdSyncSuccess();  //正式环境是否成功

    boolean isTestSyncSuccess();  //测试环境是否成功

    boolean isSyncFailed(String type); //单个是否请求失败

    boolean isSyncConfig(String type);  //当前任务是否处于被同步请求队列中

    boolean useSync(String type); //当前任务是否被标记用了同步请求

    void asyncRequest(HornConfigRequest request, Runnable doAfterAsyncRequest);

    boolean isSyncHealthy();  //同步队列机制是否可用

}
