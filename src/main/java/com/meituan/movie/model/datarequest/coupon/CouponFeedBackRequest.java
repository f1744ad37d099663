/*
 * Sends a notice feedback call for one noticeId to the drarevel host as a form POST and reads the
 * reply's "success" flag as the result. The constructor keeps the id, getHttpUriRequest builds the
 * request from it, and convertDataElement parses the reply. Nothing is cached: getDataUri and
 * local return null, isLocalValid returns false and store keeps nothing.
 */
package com.meituan.movie.model.datarequest.coupon;

import android.net.Uri;

import com.google.gson.JsonElement;
import com.meituan.movie.model.ApiUtils;
import com.meituan.movie.model.DrareVelRequestBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.RequestUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.message.BasicNameValuePair;

public class CouponFeedBackRequest extends DrareVelRequestBase<Boolean> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String noticeId;

    public CouponFeedBackRequest(String noticeId) {
        Object[] args = {noticeId};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // When PatchProxy accepts the call, the dispatched code runs in place of this body and
        // noticeId is left unset.
        if (PatchProxy.isSupport(args, this, redirect, false, "a5b155e36f74e373ee2d28a4afa21564", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "a5b155e36f74e373ee2d28a4afa21564");
            return;
        }
        this.noticeId = noticeId;
    }

    public Uri getDataUri() {
        return null;
    }

    public boolean isLocalValid() {
        return false;
    }

    public void store(Boolean bool) {
    }

    public HttpUriRequest getHttpUriRequest() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "93125e7c48f4b3218b3d9c7f45436a06", 4611686018427387904L)) {
            return (HttpUriRequest) PatchProxy.accessDispatch(args, this, redirect, false, "93125e7c48f4b3218b3d9c7f45436a06");
        }
        ArrayList arrayList = new ArrayList();
        arrayList.add(new BasicNameValuePair("noticeId", this.noticeId));
        // The one parameter list feeds both the form body, through addDrarevelParams, and the
        // header pairs, together with the account token and the method "POST", so a parameter
        // added here reaches both calls.
        return ApiUtils.addHeaders(RequestUtils.buildFormEntityRequest(this.apiProvider.get("drarevel") + "/notification/feedback.json", ApiUtils.addDrarevelParams(arrayList)), ApiUtils.getHeaderPairs(this.accountProvider.getToken(), arrayList, "POST"));
    }

    public Boolean convertDataElement(JsonElement jsonElement) {
        Object[] args = {jsonElement};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "16559fc0b9410a715e10b58daa1cd64e", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(args, this, redirect, false, "16559fc0b9410a715e10b58daa1cd64e");
        }
        // A reply that is not a JSON object throws from getAsJsonObject, and one without a
        // "success" member fails with a null pointer.
        return Boolean.valueOf(jsonElement.getAsJsonObject().get("success").getAsBoolean());
    }

    public Boolean local() throws IOException {
        return null;
    }
}
