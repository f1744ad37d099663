/*
 * Bridges an MSI sendRequest call to the MApi network stack. doSendRequest gets the service from
 * MapiServiceLocator, builds the request with MapiRequestFactory and runs it with an asynchronous
 * callback. A success is unpacked from the response's first DPObject into a SendRequestResponse
 * holding data, headers and status code. Failures reach callback.onFail with a JSON string: local
 * errors use codes 1401 to 1405, and network failures use 500 with the server's SimpleMsg fields.
 */
package com.dianping.mapi.msi;

import android.text.TextUtils;

import com.dianping.archive.DPObject;
import com.dianping.dataservice.NetworkCallback;
import com.dianping.dataservice.mapi.MApiMessage;
import com.dianping.dataservice.mapi.MApiRequestBase;
import com.dianping.dataservice.mapi.MApiService;
import com.dianping.mapi.msi.convert.ConvertUtils;
import com.dianping.mapi.msi.convert.MapiRequestFactory;
import com.dianping.model.SimpleMsg;
import com.meituan.msi.api.ApiCallback2;
import com.meituan.msi.bean.ApiContext;
import com.meituan.msi.mapi.base.IBaseBizAdaptor;
import com.meituan.msi.mapi.base.SendRequestParam;
import com.meituan.msi.mapi.base.SendRequestResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class MsiMapiSendRequest extends IBaseBizAdaptor {

    @Override
    public final void doSendRequest(ApiContext apiContext, final SendRequestParam param, final ApiCallback2<SendRequestResponse> callback) {
        // The activity serves as the Context passed to the provider the first time the service is
        // loaded.
        MApiService service = MapiServiceLocator.getInstance().getService(apiContext.getActivity());
        if (service == null) {
            // 1401 means no provider could be loaded or it returned null; because the locator does
            // not cache null, the next call tries again.
            invokeCallback(1401, "请调用桥方法前保证 Service loader 可用或手动注入 mapi service", callback);
            return;
        }

        MApiRequestBase request;
        try {
            request = MapiRequestFactory.createRequest(param);
        } catch (Throwable e) {
            e.printStackTrace();
            invokeCallback(1402, "构造 Request 失败: " + e.getMessage(), callback);
            return;
        }

        service.exec(request, new NetworkCallback<MApiRequestBase, MApiMessage>() {

            @Override
            public final void onSuccess(MApiRequestBase request, MApiMessage response) {
                handleSuccess(request, response);
            }

            @Override
            public final void onFailure(MApiRequestBase request, MApiMessage response) {
                handleFailure(request, response);
            }

            private void handleSuccess(MApiRequestBase request, MApiMessage response) {
                try {
                    // buildResponse can only unpack a DPObject first element, so anything else is
                    // reported as 1403 instead of failing the cast.
                    if (response == null || response.getFirst() == null || !(response.getFirst() instanceof DPObject)) {
                        invokeCallback(1403, "Response 格式非法", callback);
                        return;
                    }

                    callback.onSuccess(buildResponse(response));
                } catch (Throwable e) {
                    e.printStackTrace();
                    invokeCallback(1404, "回调成功结果失败：" + e.getMessage(), callback);
                }
            }

            private void handleFailure(MApiRequestBase request, MApiMessage response) {
                try {
                    // The callback code is always 500 for network failures; the server's own codes
                    // travel inside the JSON message.
                    invokeCallback(500, buildMsgErrorJson(response), callback);
                } catch (Throwable e) {
                    // buildMsgErrorJson catches its own errors, so this mainly catches an
                    // exception from callback.onFail, which is then called again with 1405.
                    e.printStackTrace();
                    invokeCallback(1405, "回调失败结果失败：" + e.getMessage(), callback);
                }
            }
        });
    }

    /**
     * Takes the payload from the "data" string, else from the joined "fuck64kdatalist" chunks,
     * else from "datalist".
     */
    private SendRequestResponse buildResponse(MApiMessage response) {
        DPObject dpObject = (DPObject) response.getFirst();

        String data = MapiRequestFactory.firstNonEmptyOrJoin(dpObject.getString("data"), dpObject.getStringArray("fuck64kdatalist"));

        // firstNonEmptyOrJoin returns "" when both "data" and the chunk array are empty or
        // missing, and that is when the "datalist" fallback is read.
        if (TextUtils.isEmpty(data)) {
            data = dpObject.getString("datalist");
        }

        SendRequestResponse ret = new SendRequestResponse();
        SendRequestResponse.Result result = new SendRequestResponse.Result();
        result.data = data;
        result.responseHeaders = ConvertUtils.toHeaderMap(response.getHeaders());
        result.statusCode = response.getStatusCode();
        ret.result = result;
        return ret;
    }

    /**
     * With a SimpleMsg, errorCode holds the message's own status code beside the response
     * statusCode; without one, the response status fills statusCode, errorCode and networkCode.
     */
    private String buildMsgErrorJson(MApiMessage response) {
        JSONObject error = new JSONObject();
        try {
            SimpleMsg msg = response.getMsg();
            if (msg != null) {
                error.put("statusCode", response.getStatusCode());
                error.put("errorCode", msg.getStatusCode());
                error.put("title", msg.getTitle());
                error.put("content", msg.getContent());
                error.put("flag", msg.getFlag());
                error.put("data", msg.getData());
            } else {
                error.put("statusCode", response.getStatusCode());
                error.put("errorCode", response.getStatusCode());
                error.put("networkCode", response.getStatusCode());
                error.put("content", "error msg object is null");
            }
        } catch (Throwable e) {
            // A failure here, including a null response, keeps only the keys put so far, so the
            // result may be partial or "{}".
            e.printStackTrace();
        }

        return error.toString();
    }

    /**
     * Produces {"statusCode":code,"content":msg} for errors raised in this class.
     */
    private String buildErrorJson(int statusCode, String msg) {
        JSONObject error = new JSONObject();
        try {
            error.put("statusCode", statusCode);
            error.put("content", msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return error.toString();
    }

    private void invokeCallback(int statusCode, String errMsg, ApiCallback2<SendRequestResponse> callback) {
        // The same code is passed both as the onFail argument and inside the JSON text.
        callback.onFail(statusCode, buildErrorJson(statusCode, errMsg));
    }
}
