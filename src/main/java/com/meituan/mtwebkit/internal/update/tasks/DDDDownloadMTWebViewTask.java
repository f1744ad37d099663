/*
 * Downloads the MTWebView core through the DD loader named mtwebview, from the network only and
 * over Wi-Fi only, choosing mtwebview_64 or mtwebview_32 by MTWebViewBuildInfo.is64Bit. The result
 * arrives through the callback as the resource's local path.
 */
package com.meituan.mtwebkit.internal.update.tasks;

import com.meituan.met.mercury.load.core.DDLoadParams;
import com.meituan.met.mercury.load.core.DDLoadStrategy;
import com.meituan.met.mercury.load.core.DDLoadCallback;
import com.meituan.met.mercury.load.core.DDLoader;
import com.meituan.met.mercury.load.core.DDResource;
import com.meituan.met.mercury.load.core.MercuryLoadManager;
import com.meituan.mtwebkit.internal.MTWebViewBuildInfo;
import com.meituan.mtwebkit.internal.task.Depend;
import com.meituan.mtwebkit.internal.task.BaseTask;
import com.meituan.mtwebkit.internal.task.TaskCallback;
import com.meituan.mtwebkit.internal.task.TaskException;

import java.util.List;

/**
 * 通过 DD 仅从网络（限 Wi-Fi）下载 MTWebView 内核资源，结果为本地路径
 */
public class DDDDownloadMTWebViewTask extends BaseTask<String> {
    @Depend
    public DivaParamTask divaParamTask;

    @Override
    public final void executeAsync(final TaskCallback<String> callback) throws TaskException, InterruptedException {
        DDLoader ddLoader = MercuryLoadManager.getLoader("mtwebview");
        DDLoadParams ddLoadParams = new DDLoadParams(0);
        ddLoadParams.limitWifi = true;
        // The dependency's result is cast without a check to a raw List; a result of another type
        // throws ClassCastException before loading starts.
        ddLoadParams.extraParams = (List) divaParamTask.getResult();
        ddLoader.load(MTWebViewBuildInfo.is64Bit() ? "mtwebview_64" : "mtwebview_32",
                DDLoadStrategy.NET_ONLY, ddLoadParams, new DDLoadCallback() {
                    @Override
                    public void onSuccess(DDResource ddResource) {
                        // A null resource still counts as success and yields a null path.
                        callback.onSuccess(ddResource ==null? null: ddResource.getLocalPath());
                    }

                    @Override
                    public void onFail(Exception e) {
                        // Failures are forwarded unchanged to the task callback.
                        callback.onFailure(e);
                    }
                });
    }
}
