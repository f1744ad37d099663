package com.dianping.mapi.msi;

import android.text.TextUtils;

import com.dianping.archive.DPObject;
import com.dianping.dataservice.c_2;
import com.dianping.dataservice.d_2;
import com.dianping.dataservice.e_2;
import com.dianping.dataservice.mapi.g_2;
import com.dianping.dataservice.mapi.h_2;
import com.dianping.mapi.msi.convert.ConvertUtils;
import com.dianping.mapi.msi.convert.MapiRequestFactory;
import com.dianping.model.SimpleMsg;
import com.meituan.msi.api.k_2;
import com.meituan.msi.bean.f_2;
import com.meituan.msi.mapi.base.IBaseBizAdaptor;
import com.meituan.msi.mapi.base.SendRequestParam;
import com.meituan.msi.mapi.base.SendRequestResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs a SendRequestParam through the mapi service and reports results through the callback. Codes
 * 1401 to 1405 come from this class; 500 marks a failure reported by the service.
 */
public class MsiMapiSendRequest extends IBaseBizAdaptor {

    @Override
    public final void a(f_2 apiContext, final SendRequestParam param, final k_2<SendRequestResponse> callback) {
        h_2 service = MapiServiceLocator.getInstance().getService(apiContext.getActivity());
        // Without a service no request is built. The caller gets 1401 and nothing else runs.
        if (service == null) {
            invokeCallback(1401, "请调用桥方法前保证 Service loader 可用或手动注入 mapi service", callback);
            return;
        }

        com.dianping.dataservice.mapi.f_2 request;
        // Any Throwable while building the request becomes 1402 with the exception message. This
        // includes bad JSON in the params, body or headers.
        try {
            request = MapiRequestFactory.createRequest(param);
        } catch (Throwable e) {
            e.printStackTrace();
            invokeCallback(1402, "构造 Request 失败: " + e.getMessage(), callback);
            return;
        }

        service.exec(request, new d_2() {

            @Override
            public final void a(c_2 request, e_2 response) {
                handleSuccess((com.dianping.dataservice.mapi.f_2) request, (g_2) response);
            }

            @Override
            public final void b(c_2 request, e_2 response) {
                handleFailure((com.dianping.dataservice.mapi.f_2) request, (g_2) response);
            }

            private void handleSuccess(com.dianping.dataservice.mapi.f_2 request, g_2 response) {
                try {
                    // buildResponse can only convert a DPObject body. Anything else, including a
                    // null response, is reported as 1403.
                    if (response == null || response.a() == null || !(response.a() instanceof DPObject)) {
                        invokeCallback(1403, "Response 格式非法", callback);
                        return;
                    }

                    callback.a(buildResponse(response));
                } catch (Throwable e) {
                    e.printStackTrace();
                    invokeCallback(1404, "回调成功结果失败：" + e.getMessage(), callback);
                }
            }

            private void handleFailure(com.dianping.dataservice.mapi.f_2 request, g_2 response) {
                try {
                    // Failure details go out as a JSON string under status 500, not under the
                    // network status.
                    invokeCallback(500, buildMsgErrorJson(response), callback);
                } catch (Throwable e) {
                    e.printStackTrace();
                    invokeCallback(1405, "回调失败结果失败：" + e.getMessage(), callback);
                }
            }
        });
    }

    private SendRequestResponse buildResponse(g_2 response) {
        DPObject dpObject = (DPObject) response.a();

        // "data" wins when it is non-empty. Otherwise the "fuck64kdatalist" pieces are joined in
        // order. "datalist" is read only when both give an empty string.
        String data = MapiRequestFactory.firstNonEmptyOrJoin(dpObject.a("data"), dpObject.b("fuck64kdatalist"));

        if (TextUtils.isEmpty(data)) {
            data = dpObject.a("datalist");
        }

        SendRequestResponse ret = new SendRequestResponse();
        SendRequestResponse.Result result = new SendRequestResponse.Result();
        result.data = data;
        result.responseHeaders = ConvertUtils.toHeaderMap(response.c());
        result.statusCode = response.b();
        ret.result = result;
        return ret;
    }

    private String buildMsgErrorJson(g_2 response) {
        JSONObject error = new JSONObject();
        try {
            // With a SimpleMsg, its fields are copied. Without one, the status code fills
            // statusCode, errorCode and networkCode alike.
            SimpleMsg msg = response.s_();
            if (msg != null) {
                error.put("statusCode", response.b());
                error.put("errorCode", msg.a());
                error.put("title", msg.b());
                error.put("content", msg.c());
                error.put("flag", msg.d());
                error.put("data", msg.e());
            } else {
                error.put("statusCode", response.b());
                error.put("errorCode", response.b());
                error.put("networkCode", response.b());
                error.put("content", "error msg object is null");
            }
        } catch (Throwable e) {
            // If filling fails partway, the fields already put are still returned, which may be
            // just "{}".
            e.printStackTrace();
        }

        return error.toString();
    }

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

    /**
     * The error payload is always {"statusCode":n,"content":msg}, where n is also passed as the
     * callback's code.
     */
    private void invokeCallback(int statusCode, String errMsg, k_2<SendRequestResponse> callback) {
        callback.a(statusCode, buildErrorJson(statusCode, errMsg));
    }
}
