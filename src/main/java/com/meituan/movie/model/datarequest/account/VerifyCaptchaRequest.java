/*
 * Posts a mobile number, uuid and optional captcha as a UTF-8 form to a passport account endpoint,
 * choosing between mobilelogincode and mobilesignupcode by isQuickLogin, and reduces the JSON
 * reply to a Boolean. The constructor only stores its four arguments; getHttpUriRequest reads them
 * when the POST is built and convertDataElement judges the reply by its success field. No local
 * copy exists: getDataUri and local return null, isLocalValid is false and store does nothing.
 */
package com.meituan.movie.model.datarequest.account;

import android.net.Uri;
import android.text.TextUtils;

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

public class VerifyCaptchaRequest extends DrareVelRequestBase<Boolean> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String captcha;
    private boolean isQuickLogin;
    private String mobile;
    private String uuid;

    public VerifyCaptchaRequest(String uuid, String mobile, String captcha, boolean isQuickLogin) {
        // The flag travels to the patch hook boxed as a Byte of 1 or 0 while its declared type
        // stays boolean; on that path the fields keep their defaults, null strings and false.
        if (PatchProxy.isSupport(new Object[]{uuid, mobile, captcha, Byte.valueOf(isQuickLogin ? (byte) 1 : 0)}, this, changeQuickRedirect, false, "88ae4243efc497f4a368975509b41743", 4611686018427387904L, new Class[]{String.class, String.class, String.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{uuid, mobile, captcha, Byte.valueOf(isQuickLogin ? (byte) 1 : 0)}, this, changeQuickRedirect, false, "88ae4243efc497f4a368975509b41743", new Class[]{String.class, String.class, String.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        this.mobile = mobile;
        this.captcha = captcha;
        this.uuid = uuid;
        this.isQuickLogin = isQuickLogin;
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
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b8c15691d4e525474fc0b07f190c4ad4", 4611686018427387904L, new Class[0], HttpUriRequest.class)) {
            return (HttpUriRequest) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b8c15691d4e525474fc0b07f190c4ad4", new Class[0], HttpUriRequest.class);
        }
        // true builds the mobilelogincode URL, false the mobilesignupcode URL; the form body is
        // the same either way.
        HttpPost httpPost = new HttpPost("https://passport.example/api/v1/account/" + (this.isQuickLogin ? "mobilelogincode" : "mobilesignupcode"));
        // Sized for at most three pairs: mobile and uuid always, captcha only when present.
        ArrayList arrayList = new ArrayList(3);
        arrayList.add(new BasicNameValuePair("mobile", this.mobile));
        arrayList.add(new BasicNameValuePair("uuid", this.uuid));
        // TextUtils.isEmpty treats null and "" alike, so either one drops the captcha field and
        // the server receives two fields.
        if (!TextUtils.isEmpty(this.captcha)) {
            arrayList.add(new BasicNameValuePair("captcha", this.captcha));
        }
        try {
            // UTF-8 is a standard charset, so the catch should not run; if it did, the POST would
            // be returned with no body.
            httpPost.setEntity(new UrlEncodedFormEntity(arrayList, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return httpPost;
    }

    @Override
    public Boolean convertDataElement(JsonElement jsonElement) {
        if (PatchProxy.isSupport(new Object[]{jsonElement}, this, changeQuickRedirect, false, "fa149f3e2bba0699a9b91ff32e81688b", 4611686018427387904L, new Class[]{JsonElement.class}, Boolean.class)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{jsonElement}, this, changeQuickRedirect, false, "fa149f3e2bba0699a9b91ff32e81688b", new Class[]{JsonElement.class}, Boolean.class);
        }
        // success must be present and equal 0: {"success":0} gives true, while {"success":1}, {}
        // or a JSON array give false; a non-numeric success makes getAsInt throw rather than
        // return false.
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
