/*
 * Builds a form-encoded POST that asks the server to send a verification code for binding a mobile
 * number. The constructor stores the inputs, getHttpUriRequest() turns them into form fields, and
 * convert() returns either the "data" object or, failing that, the "error" object from the JSON
 * reply. Callers must therefore inspect the returned object to tell success from failure.
 */
package com.meituan.movie.model.datarequest.account;

import android.text.TextUtils;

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

public class GetBindVerificationCodeRequest extends DrareVelRequestBaseAdapter<JsonObject> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String PATH = "/user/sendnew2";
    public String mobile;
    public String captcha;
    public String token;
    public String uuid;
    public int confirm;
    public static final String PATH_BIND = "verifynew2";

    /**
     * The verify argument is kept in the captcha field and is sent under the "captcha" form key.
     */
    public GetBindVerificationCodeRequest(String mobile, String verify, String token, String uuid, int confirm) {
        Object[] objArr = {mobile, verify, token, uuid, confirm};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "99433a009bad057e7f1898074d116426", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "99433a009bad057e7f1898074d116426");
            return;
        }
        this.mobile = mobile;
        this.captcha = verify;
        this.token = token;
        this.uuid = uuid;
        this.confirm = confirm;
    }

    @Override
    public HttpUriRequest getHttpUriRequest() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "321497bd26a0f2804009d2e4e06d1ab5", 4611686018427387904L)) {
            return (HttpUriRequest) PatchProxy.accessDispatch(objArr, this, redirect, false, "321497bd26a0f2804009d2e4e06d1ab5");
        }
        // The endpoint is the base URL registered under "open" with this path appended.
        HttpPost httpPost = new HttpPost(this.apiProvider.get("open").concat("/user/sendnew2"));
        // The initial capacity of 4 is only a hint; with a captcha there are five fields, and the
        // list grows to hold them.
        List<BasicNameValuePair> postParams = new ArrayList<>(4);
        postParams.add(new BasicNameValuePair("mobile", this.mobile));
        postParams.add(new BasicNameValuePair("uuid", this.uuid));
        postParams.add(new BasicNameValuePair("token", this.token));
        // confirm is sent as its decimal text, so 1 becomes "1".
        postParams.add(new BasicNameValuePair("confirm", this.confirm + ""));
        // The captcha field is left out entirely when the value is null or empty.
        if (!TextUtils.isEmpty(this.captcha)) {
            postParams.add(new BasicNameValuePair("captcha", this.captcha));
        }
        try {
            // UTF-8 is a charset every Java platform must support, so the catch is not expected to
            // run. If it did, the POST would be returned with no body.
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
        if (PatchProxy.isSupport(objArr, this, redirect, false, "29b754d08a21d9333533e79e844f397e", 4611686018427387904L)) {
            return (JsonObject) PatchProxy.accessDispatch(objArr, this, redirect, false, "29b754d08a21d9333533e79e844f397e");
        }
        JsonObject root = element.getAsJsonObject();
        JsonObject data = null;
        // A "data" key holding JSON null counts as absent, so {"data":null,"error":{...}} returns
        // the error object. If neither key is usable, the result is null.
        if (root.get("data") != null && !root.get("data").isJsonNull()) {
            // getAsJsonObject throws IllegalStateException when "data" is present but is not an
            // object.
            data = root.get("data").getAsJsonObject();
        } else if (root.has("error")) {
            data = root.get("error").getAsJsonObject();
        }
        return data;
    }

}
