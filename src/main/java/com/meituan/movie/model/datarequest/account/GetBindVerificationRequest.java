/*
 * Builds a form-encoded POST that submits a mobile number together with the verification code the
 * user received, sending uuid and token alongside. The constructor captures the values,
 * getHttpUriRequest() encodes them as UTF-8 form fields, and convert() picks the reply's "data"
 * object, falling back to its "error" object. When neither is present, convert() returns null.
 */
package com.meituan.movie.model.datarequest.account;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.meituan.movie.model.datarequest.DrareVelRequestBaseAdapter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.message.BasicNameValuePair;

public class GetBindVerificationRequest extends DrareVelRequestBaseAdapter<JsonObject> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String PATH = "/user/verifynew2";
    public String mobile;
    public String verifycode;
    public String token;
    public String uuid;

    public GetBindVerificationRequest(String mobile, String verifycode, String token, String uuid) {
        Object[] objArr = {mobile, verifycode, token, uuid};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "1ba4f12eed1786ee480a3bc07972d4a5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "1ba4f12eed1786ee480a3bc07972d4a5");
            return;
        }
        this.mobile = mobile;
        this.verifycode = verifycode;
        this.token = token;
        this.uuid = uuid;
    }

    @Override
    public HttpUriRequest getHttpUriRequest() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "dfbf59e078b0d2b2a704e3367f3aa458", 4611686018427387904L)) {
            return (HttpUriRequest) PatchProxy.accessDispatch(objArr, this, redirect, false, "dfbf59e078b0d2b2a704e3367f3aa458");
        }
        // The target is the "open" base URL joined with the verify path held in PATH.
        HttpPost httpPost = new HttpPost(this.apiProvider.get("open").concat("/user/verifynew2"));
        List<BasicNameValuePair> postParams = new ArrayList<>(4);
        postParams.add(new BasicNameValuePair("mobile", this.mobile));
        postParams.add(new BasicNameValuePair("uuid", this.uuid));
        postParams.add(new BasicNameValuePair("token", this.token));
        // Unlike the send-code request, every field here is added unconditionally, including the
        // code.
        postParams.add(new BasicNameValuePair("verifycode", this.verifycode));
        try {
            // UTF-8 support is guaranteed by the Java platform, so this catch is not expected to
            // run. If it did, the request would carry no form body.
            httpPost.setEntity(new UrlEncodedFormEntity(postParams, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return httpPost;
    }

    @Override
    public JsonObject convert(JsonElement element) throws IOException {
        Object[] objArr = {element};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "0a41e2897e4267bbe8011b8d016c5782", 4611686018427387904L)) {
            return (JsonObject) PatchProxy.accessDispatch(objArr, this, redirect, false, "0a41e2897e4267bbe8011b8d016c5782");
        }
        JsonObject root = element.getAsJsonObject();
        JsonObject data = null;
        // A JSON-null "data" falls through to "error". For example, {"error":{"code":1}} yields
        // {"code":1}. A non-object value under either key makes getAsJsonObject throw.
        if (root.get("data") != null && !root.get("data").isJsonNull()) {
            data = root.get("data").getAsJsonObject();
        } else if (root.has("error")) {
            data = root.get("error").getAsJsonObject();
        }
        return data;
    }

}
