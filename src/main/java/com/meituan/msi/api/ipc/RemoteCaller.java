/*
 * Runs a RemoteApi in place or in another process and reports the outcome to a RemoteCallback. In
 * the main process invoke runs directly, and the result object is handed to the callback
 * unchanged. In any other process, the parameter and the API's class name are serialized to JSON
 * and sent to process pid through IPCInvoker, where RemoteInvokeHandler rebuilds and runs the API.
 * The JSON reply is parsed into a RemoteResult of JsonElement, and deliverResult converts it to
 * the callback's result type. A TypeTransferExecption and conversion failures reach the callback
 * as error 500.
 */
package com.meituan.msi.api.ipc;

import android.text.TextUtils;

import com.android.meituan.multiprocess.IPCInvoker;
import com.android.meituan.multiprocess.callback.ResultCallback;
import com.android.meituan.multiprocess.exception.TypeTransferExecption;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.meituan.msi.Msi;
import com.meituan.msi.bean.EmptyParam;
import com.meituan.msi.bean.RemoteParam;
import com.meituan.msi.bean.RemoteResult;
import com.meituan.msi.log.MsiLogger;
import com.meituan.msi.util.JsonUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.ProcessUtils;

/**
 * 远端调用的入口点，通过定义的RemoteApi接口来进行调用，可以同步调用到异步的运行方式
 */
public final class RemoteCaller {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared instance that deliverResult uses to turn a JSON tree into the callback's result type.
     */
    public static final Gson gson = new GsonBuilder().serializeNulls().create();

    public static void call(String pid, RemoteApi apiCall, RemoteCallback callback) {
        if (PatchProxy.isSupport(new Object[]{pid, apiCall, callback}, null,
                changeQuickRedirect, 673390)) {
            PatchProxy.accessDispatch(new Object[]{pid, apiCall, callback}, null,
                    changeQuickRedirect, 673390);
            return;
        }
        try {
            // 序列化为json字符串，统一数据传送类型
            RemoteParam jsonParam = new RemoteParam();
            Object param = apiCall.getParam();
            // EmptyParam marks a call that takes no argument, so it is left out of the RemoteParam
            // instead of being sent.
            if (!(param instanceof EmptyParam)) {
                jsonParam.setRealIPCParam(param);
            }
            // The receiving side recreates the API from this class name by reflection, so the
            // class must be loadable in that process.
            jsonParam.setClassName(apiCall.getClass().getName());

            // In the main process pid is unused, and invoke runs synchronously on the calling
            // thread, so the callback fires before call returns.
            if (ProcessUtils.isMainProcess(Msi.getAppContext())) {
                // The argument is read back from RemoteParam, so this path receives the same value
                // the IPC path would send.
                RemoteResult result = apiCall.invoke(jsonParam.getRealIPCParam());
                if (result.getFailed()) {
                    callback.onError(result.getErrCode(), result.getErrMessage());
                } else {
                    // The raw result is passed as it is, without the JSON conversion that the
                    // cross-process path applies.
                    callback.onSuccess(result.getRealResult());
                }
            } else {
                RemoteInvokeHandler handler = new RemoteInvokeHandler();
                // The handler class is sent rather than the instance, and the target process
                // builds its own handler. invokeAsync returns at once, and the callback fires
                // later from onResult.
                IPCInvoker.invokeAsync(pid, JsonUtils.toJson(jsonParam),
                        handler.getClass(), new ResultCallback() {
                            @Override
                            public void onResult(Object obj)
                                    throws TypeTransferExecption {
                                handleResult((String) obj);
                            }

                            private void handleResult(String str) {
                                // The payload is kept as a JsonElement because its concrete type
                                // is known only from callback.getResultType.
                                RemoteResult<JsonElement> result = (RemoteResult<JsonElement>) JsonUtils.fromJson(str, new TypeToken<RemoteResult<JsonElement>>() {
                                }.getType());

                                MsiLogger.log("异步进程执行:"
                                        .concat(result.getFailed() ? "onFail" : "onSuccess"));
                                if (result.getFailed()) {
                                    callback.onError(result.getErrCode(), result.getErrMessage());
                                } else {
                                    deliverResult(result, callback);
                                }
                            }
                        });
            }
        } catch (TypeTransferExecption e) {
            e.printStackTrace();
            // When serialization fails here, the callback receives code 500.
            MsiLogger.log("跨进程框架执行异常:" + (TextUtils.isEmpty(e.getMessage()) ? "" : e.getMessage()));
            callback.onError(500, e.getMessage());
        }
    }

    /**
     * Converts the JsonElement payload to callback.getResultType() with Gson. A null payload, or
     * any exception thrown while converting, becomes onError(500, ...), so onSuccess is reached
     * only with a converted value. For example, a payload {"count":3} with a result type whose
     * field is count yields an object with count set to 3.
     */
    public static void deliverResult(RemoteResult result, RemoteCallback callback) {
        if (PatchProxy.isSupport(new Object[]{result, callback}, null,
                changeQuickRedirect, 3732831)) {
            PatchProxy.accessDispatch(new Object[]{result, callback}, null,
                    changeQuickRedirect, 3732831);
            return;
        }
        // The cast expects the payload to have been parsed as a JsonElement, as handleResult does.
        JsonElement jsonResult = (JsonElement) result.getRealResult();
        if (jsonResult == null) {
            callback.onError(500, "realResult is null");
            return;
        }
        try {
            callback.onSuccess(gson.fromJson(jsonResult, callback.getResultType()));
        } catch (Exception e) {
            callback.onError(500, e.getMessage());
        }
    }
}
