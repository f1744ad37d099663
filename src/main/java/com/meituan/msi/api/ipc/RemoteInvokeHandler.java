/*
 * Runs in the target process. execute takes the JSON string built by RemoteCaller.call, rebuilds
 * the RemoteParam, loads the API class by name and creates it with its no-argument constructor. It
 * then invokes the API and sends the serialized RemoteResult back through the ResultCallback.
 * Reflection failures send back a result with only failed set. A TypeTransferExecption is only
 * logged, and no failure result is sent for it.
 */
package com.meituan.msi.api.ipc;

import com.android.meituan.multiprocess.callback.AsyncCall;
import com.android.meituan.multiprocess.callback.ResultCallback;
import com.android.meituan.multiprocess.exception.TypeTransferExecption;
import com.meituan.msi.bean.RemoteParam;
import com.meituan.msi.bean.RemoteResult;
import com.meituan.msi.log.MsiLogger;
import com.meituan.msi.util.JsonUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 响应处理器，在目标进程中被调用，通过反射解析出真正的调用类与参数
 */
public final class RemoteInvokeHandler implements AsyncCall {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void execute(Object param, ResultCallback resultCallback) {
        // The cast expects param to be the JSON string sent by RemoteCaller.call.
        handleInvoke((String) param, resultCallback);
    }

    /**
     * 实际的执行逻辑。
     */
    private void handleInvoke(String json, ResultCallback callback) {
        if (PatchProxy.isSupport(new Object[]{json, callback}, this,
                changeQuickRedirect, 15830565)) {
            PatchProxy.accessDispatch(new Object[]{json, callback}, this,
                    changeQuickRedirect, 15830565);
            return;
        }
        try {
            RemoteParam jsonParam = (RemoteParam) JsonUtils.fromJson(json, RemoteParam.class);
            Class clz = Class.forName(jsonParam.getClassName());
            // newInstance needs an accessible no-argument constructor; otherwise
            // IllegalAccessException or InstantiationException leads to the failure reply below.
            RemoteApi api = (RemoteApi) clz.newInstance();

            // Exceptions from invoke that are not among the caught types propagate out of execute.
            RemoteResult result = api.invoke(jsonParam.getRealIPCParam());
            callback.onResult(JsonUtils.toJson(result));
        } catch (ClassNotFoundException
                | IllegalAccessException
                | InstantiationException
                | TypeTransferExecption e) {

            // 非序列化、反序列化异常时，向调用方返回失败结果
            if (!(e instanceof TypeTransferExecption)) {
                // Only failed is set, so the error code and message keep their defaults, and the
                // caller passes those to onError.
                RemoteResult<Exception> result = new RemoteResult();
                result.setFailed(true);
                try {
                    // Serializing this failure reply can itself throw; that is only printed, and
                    // the caller then receives no reply.
                    callback.onResult(JsonUtils.toJson(result));
                } catch (TypeTransferExecption typeTransferExecption) {
                    typeTransferExecption.printStackTrace();
                }
            }
            // Reached for every caught exception, including those already answered with a failure
            // result.
            MsiLogger.log("failed to invoke in remote process: " + e.getMessage());
        }

    }
}
