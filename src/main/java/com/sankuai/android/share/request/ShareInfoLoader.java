/*
 * Fetches share info for a business name and URL and reports the outcome through a
 * ShareInfoCallback. load runs the Call from ShareApiClient with execute, so it blocks the calling
 * thread until the response arrives, then calls onSuccess with the "data" object or onError with a
 * library error code or the server's own code and message.
 */
package com.sankuai.android.share.request;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.share.constant.ShareErrorCodes.ShareError;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.Response;
import com.sankuai.meituan.retrofit2.ResponseBody;

import org.json.JSONObject;

/**
 * Detailed description：share info request
 */
public final class ShareInfoLoader {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final void load(String bizName, String url, ShareInfoCallback shareInfoCallback) {
        Object[] objArr = {bizName, url, shareInfoCallback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10916854)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10916854);
            return;
        }
        try {
            Call<ResponseBody> call = ShareApiClient.getInstance().requestShareInfo(bizName, url);
            Response<ResponseBody> execute = call.execute();
            // A null response, a non-2xx status or a missing body are all reported as a request
            // failure before any parsing is tried.
            if (execute == null || !execute.isSuccessful() || execute.body() == null) {
                shareInfoCallback.onError(ShareError.ErrorRequestFailException.code, ShareError.ErrorRequestFailException.message);
                return;
            }
            String string = execute.body().string();
            if (TextUtils.isEmpty(string)) {
                shareInfoCallback.onError(ShareError.Data.code, ShareError.Data.message);
                return;
            }
            JSONObject jSONObject = new JSONObject(string);
            // getInt and getString throw if "code" or "msg" is missing, which lands in the catch
            // below as a parse error; a nonzero code such as 1 is passed to onError with the
            // server's msg.
            int i = jSONObject.getInt("code");
            String string2 = jSONObject.getString("msg");
            if (i != 0 || jSONObject.get("data") == null) {
                shareInfoCallback.onError(i, string2);
            } else {
                shareInfoCallback.onSuccess(jSONObject.getJSONObject("data"));
            }
        } catch (Exception e) {
            // The exception message is appended after "=" so the caller can see why the request or
            // parsing failed.
            shareInfoCallback.onError(ShareError.ErrorResponseParseException.code, ShareError.ErrorResponseParseException.message + "=" + e.getMessage());
        }
    }
}
