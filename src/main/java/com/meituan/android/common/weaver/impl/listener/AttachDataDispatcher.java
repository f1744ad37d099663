/*
 * Merges extra page data from registered attach-data callbacks into an IndicatorData.
 * handleCallback first checks withDispatch, then visits each key of mSet and then each entry of
 * serviceLoaderListener. Every callback goes to processCallback, which requests four maps for the
 * page and adds each one to the indicator data. action does nothing, so data is attached only
 * through handleCallback.
 */
package com.meituan.android.common.weaver.impl.listener;

import com.meituan.android.common.weaver.impl.rules.IndicatorData;
import com.meituan.android.common.weaver.impl.utils.Logger;
import com.meituan.android.common.weaver.interfaces.ffp.AttachDataCallback;
import com.meituan.android.common.weaver.interfaces.ffp.FFPPageInfo;

import java.util.List;
import java.util.Map;

public class AttachDataDispatcher extends ListenerDispatch<AttachDataCallback,Void> {

    /**
     * Shared instance used by callers, so callbacks registered on it are the ones handleCallback
     * visits.
     */
    public static final AttachDataDispatcher INSTANCE = new AttachDataDispatcher();

    public AttachDataDispatcher() {
        super(AttachDataCallback.class);
    }

    /**
     * Left empty because no event is delivered here; the per-callback work lives in
     * processCallback.
     */
    @Override
    public void action(AttachDataCallback callback, Void unused) {
    }

    /**
     * 用户回调
     *
     * @param pageInfo   pageInfo
     * @param indicatorData indicatorData
     */
    public void handleCallback(FFPPageInfo pageInfo, IndicatorData indicatorData) {

        boolean isDispatch = withDispatch();
        Logger.getLogger().d("AttachDataDispatcher.handleCallback withDispatch:", isDispatch);

        // When withDispatch is false, no callback runs and indicatorData is left unchanged.
        if (!isDispatch) {
            return;
        }

        // 普通模式
        for (AttachDataCallback attachDataCallback : mSet.keySet()) {
            processCallback(attachDataCallback, pageInfo, indicatorData);
        }

        // android.service模式
        List<AttachDataCallback> attachDataCallbacks = serviceLoaderListener;
        // A null or empty service list ends the call after the normal-mode callbacks have already
        // run.
        if (attachDataCallbacks == null || attachDataCallbacks.isEmpty()) {
            return;
        }
        // A callback present both as an mSet key and in this list is processed twice, so its maps
        // are added twice.
        for (AttachDataCallback attachDataCallback : attachDataCallbacks) {
            processCallback(attachDataCallback, pageInfo, indicatorData);
        }
    }

    /**
     * attachData callback业务处理
     *
     * @param attachDataCallback attachDataCallback
     * @param pageInfo           pageInfo
     * @param indicatorData      indicatorData
     */
    private void processCallback(AttachDataCallback attachDataCallback, FFPPageInfo pageInfo, IndicatorData indicatorData) {

        // Null entries are skipped instead of failing the whole dispatch.
        if (attachDataCallback == null) {
            return;
        }

        //附加tags
        Map<String, Object> tags = attachDataCallback.attachTags(pageInfo);
        Logger.getLogger().d(attachDataCallback, " attach tags ", tags);
        // Each map is requested and added before the next is requested. An exception from the
        // callback stops the remaining steps and all later callbacks, because nothing here catches
        // it.
        indicatorData.addTags(tags);

        //附加bizDetails
        Map<String, Object> bizDetails = attachDataCallback.attachBizDetails(pageInfo);
        Logger.getLogger().d(attachDataCallback, " attach bizDetails ", bizDetails);
        indicatorData.addBizDetails(bizDetails);

        //附加containerDetails
        Map<String, Object> containerDetails = attachDataCallback.attachContainerDetails(pageInfo);
        Logger.getLogger().d(attachDataCallback, " attach containerDetails ", containerDetails);
        indicatorData.addContainerDetails(containerDetails);

        //附加sdkDetails
        Map<String, Object> sdkDetails = attachDataCallback.attachSdkDetails(pageInfo);
        Logger.getLogger().d(attachDataCallback, " attach sdkDetails ", sdkDetails);
        indicatorData.addSdkDetails(sdkDetails);

    }
}
