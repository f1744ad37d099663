/*
 * Posts a mobile number, SMS code and uuid as a UTF-8 form to the fixed passport mobilesignupcheck
 * endpoint and reduces the JSON reply to a Boolean. The constructor stores the three strings,
 * getHttpUriRequest reads them when it builds the POST, and convertDataElement accepts the reply
 * only when its success field is 0. Nothing is kept locally: getDataUri and local return null,
 * isLocalValid is false and store discards its argument.
 */
package com.meituan.movie.model.datarequest.account;

import android.net.Uri;

import com.google.gson.JsonElement;
import com.meituan.movie.model.DrareVelRequestBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.message.BasicNameValuePair;

public class VerifySmsCodeRequest extends DrareVelRequestBase<Boolean> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String code;
    private String mobile;
    private String uuid;

    public VerifySmsCodeRequest(String uuid, String mobile, String code) {
        if (PatchProxy.isSupport(new Object[]{uuid, mobile, code}, this, changeQuickRedirect, false, "781604e5579043d33207544381951bd1", 4611686018427387904L, new Class[]{String.class, String.class, String.class}, Void.TYPE)) {
            // On the patched path none of the fields is assigned, so all three stay null.
            PatchProxy.accessDispatch(new Object[]{uuid, mobile, code}, this, changeQuickRedirect, false, "781604e5579043d33207544381951bd1", new Class[]{String.class, String.class, String.class}, Void.TYPE);
            return;
        }
        this.mobile = mobile;
        this.code = code;
        this.uuid = uuid;
    }

    @Override // com.meituan.movie.model.DrareVelRequestBase
    public Uri getDataUri() {
        return null;
    }

    @Override // com.meituan.movie.model.DrareVelRequestBase
    public boolean isLocalValid() {
        return false;
    }

    @Override // com.meituan.movie.model.DrareVelRequestBase
    public HttpUriRequest getHttpUriRequest() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "30cbbce9249dcf88402e3e3bbb7287bc", 4611686018427387904L, new Class[0], HttpUriRequest.class)) {
            return (HttpUriRequest) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "30cbbce9249dcf88402e3e3bbb7287bc", new Class[0], HttpUriRequest.class);
        }
        HttpPost httpPost = new HttpPost("https://passport.example/api/v1/account/mobilesignupcheck");
        // Exactly three pairs go in; unlike the captcha form, none is optional, so an empty code
        // is still sent.
        ArrayList arrayList = new ArrayList(3);
        arrayList.add(new BasicNameValuePair("mobile", this.mobile));
        arrayList.add(new BasicNameValuePair("code", this.code));
        arrayList.add(new BasicNameValuePair("uuid", this.uuid));
        try {
            // If the UTF-8 encoding were rejected, the exception is only printed and the POST is
            // returned with no form body.
            httpPost.setEntity(new UrlEncodedFormEntity(arrayList, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return httpPost;
    }

    @Override
    public Boolean convertDataElement(JsonElement jsonElement) {
        if (PatchProxy.isSupport(new Object[]{jsonElement}, this, changeQuickRedirect, false, "b21ab39257971db53f880ded1589eda2", 4611686018427387904L, new Class[]{JsonElement.class}, Boolean.class)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{jsonElement}, this, changeQuickRedirect, false, "b21ab39257971db53f880ded1589eda2", new Class[]{JsonElement.class}, Boolean.class);
        }
        // Trace: {"success":0} gives true; {"success":2}, an object without success, or a bare
        // string give false; a success value that is not a number makes getAsInt throw instead of
        // returning false.
        if (!jsonElement.isJsonObject() || !jsonElement.getAsJsonObject().has("success") || jsonElement.getAsJsonObject().get("success").getAsInt() != 0) {
            return false;
        }
        return true;
    }

    @Override // com.meituan.movie.model.DrareVelRequestBase
    public void store(Boolean bool) {
    }

    @Override // com.meituan.movie.model.DrareVelRequestBase
    public Boolean local() throws IOException {
        return null;
    }
}
