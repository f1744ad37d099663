/*
 * Launches a WeChat mini program through the WeChat OpenSDK. The host app's WeChat app id is
 * checked first, then the parameters, then a WXLaunchMiniProgram request is built and sent. Each
 * failed check reports code 500 with its own error info (20001 to 20005) and returns before
 * anything is sent. A missing app id is reported even when the parameters are null, because that
 * check comes first.
 */
package com.meituan.msi.api.router;

import android.text.TextUtils;

import com.meituan.msi.Msi;
import com.meituan.msi.annotations.MsiApiMethod;
import com.meituan.msi.api.IMsiApi;
import com.meituan.msi.api.MsiErrors;
import com.meituan.msi.bean.ApiCallback;
import com.meituan.msi.util.AppIdProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class OpenWxMiniProgram implements IMsiApi {
    public static ChangeQuickRedirect changeQuickRedirect;

    @MsiApiMethod(name = "openWxMiniProgram", request = OpenWxMiniProgramParam.class)
    public void openWxMiniProgram(OpenWxMiniProgramParam param, ApiCallback callback) {
        Object[] args = {param, callback};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 1315159)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 1315159);
            return;
        }
        String wxAppId = AppIdProvider.getAppId(Msi.getAppContext());
        if (TextUtils.isEmpty(wxAppId)) {
            callback.onError(500, "wxAppId is empty", MsiErrors.getErrorInfo(20002));
            return;
        }
        if (param == null) {
            callback.onError(500, "params is null", MsiErrors.getErrorInfo(20003));
            return;
        }
        IWXAPI wxApi = WXAPIFactory.createWXAPI(Msi.getAppContext(), wxAppId);
        if (TextUtils.isEmpty(param.miniProgramId)) {
            callback.onError(500, "no mini program id", MsiErrors.getErrorInfo(20004));
            return;
        }
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = param.miniProgramId;
        // The valid range is 0 to 2 inclusive, so -1 or 3 is rejected before sendReq. The request
        // object already built is then discarded.
        if (param.type > 2 || param.type < 0) {
            //检验type范围，除外的类型全部抛错误
            callback.onError(500, "type setting is out of range ", MsiErrors.getErrorInfo(20001));
            return;
        }
        req.miniprogramType = param.type;
        // The path is copied as given, including null or empty, with no check.
        req.path = param.path;
        boolean isSuccess;
        // A thrown exception and a false return from sendReq produce the same 20005 error, so the
        // caller sees a single failure shape.
        try {
            isSuccess = wxApi.sendReq(req);
        } catch (Exception e) {
            callback.onError(500, "微信跳转失败", MsiErrors.getErrorInfo(20005));
            return;
        }
        if (isSuccess) {
            // Success is reported as soon as sendReq returns true, with a null payload. Nothing
            // here waits for the mini program to open.
            callback.onSuccess(null);
        } else {
            callback.onError(500, "微信跳转失败", MsiErrors.getErrorInfo(20005));
        }
    }
}
