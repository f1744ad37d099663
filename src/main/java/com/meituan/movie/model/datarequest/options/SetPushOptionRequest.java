/*
 * Saves three notification switches for the signed-in user with a form-encoded POST to the
 * message-center base URL plus API_PATH. The response is reduced to its "success" flag. Nothing is
 * cached: local returns null, isLocalValid is false and store discards its argument. The three
 * flags are fixed in the constructor and read only when getHttpUriRequest builds the request.
 */
package com.meituan.movie.model.datarequest.options;

import android.net.Uri;

import com.google.gson.JsonElement;
import com.meituan.movie.model.ApiUtils;
import com.meituan.movie.model.DrareVelRequestBase;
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

public class SetPushOptionRequest extends DrareVelRequestBase<Boolean> {
    public static final String API_PATH = "/config";
    public static ChangeQuickRedirect changeQuickRedirect;
    private boolean mNotifyDynamic;
    private boolean mNotifyLike;
    private boolean mNotifyOffical;
    private boolean mOption;
    private String mSwitchName;

    /**
     * Arguments come in the order like, dynamic, official, which differs from the order in which
     * getHttpUriRequest writes them.
     */
    public SetPushOptionRequest(boolean mNotifyLike, boolean mNotifyDynamic, boolean mNotifyOffical) {
        if (PatchProxy.isSupport(new Object[]{new Byte(mNotifyLike ? (byte) 1 : 0), new Byte(mNotifyDynamic ? (byte) 1 : 0), new Byte(mNotifyOffical ? (byte) 1 : 0)}, this, changeQuickRedirect, false, "8195c39ce1ecc2b3bc3093ce5e3316f1", 4611686018427387904L, new Class[]{Boolean.TYPE, Boolean.TYPE, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(mNotifyLike ? (byte) 1 : 0), new Byte(mNotifyDynamic ? (byte) 1 : 0), new Byte(mNotifyOffical ? (byte) 1 : 0)}, this, changeQuickRedirect, false, "8195c39ce1ecc2b3bc3093ce5e3316f1", new Class[]{Boolean.TYPE, Boolean.TYPE, Boolean.TYPE}, Void.TYPE);
            return;
        }
        this.mNotifyDynamic = mNotifyDynamic;
        this.mNotifyLike = mNotifyLike;
        this.mNotifyOffical = mNotifyOffical;
    }

    @Override
    public Uri getDataUri() {
        return null;
    }

    @Override // com.meituan.movie.model.DrareVelRequestBase
    public Boolean local() throws IOException {
        return null;
    }

    @Override // com.meituan.movie.model.DrareVelRequestBase
    public boolean isLocalValid() {
        return false;
    }

    @Override // com.meituan.movie.model.DrareVelRequestBase
    public void store(Boolean bool) {
    }

    @Override // com.meituan.movie.model.DrareVelRequestBase
    public Boolean convertDataElement(JsonElement jsonElement) {
        if (PatchProxy.isSupport(new Object[]{jsonElement}, this, changeQuickRedirect, false, "fdcef73ff038e65580396fa8c5d958da", 4611686018427387904L, new Class[]{JsonElement.class}, Boolean.class)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{jsonElement}, this, changeQuickRedirect, false, "fdcef73ff038e65580396fa8c5d958da", new Class[]{JsonElement.class}, Boolean.class);
        }
        return Boolean.valueOf(jsonElement.getAsJsonObject().get("success").getAsBoolean());
    }

    @Override // com.meituan.movie.model.DrareVelRequestBase
    public HttpUriRequest getHttpUriRequest() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "049158c16ce719e3122e3c9b71e56694", 4611686018427387904L, new Class[0], HttpUriRequest.class)) {
            return (HttpUriRequest) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "049158c16ce719e3122e3c9b71e56694", new Class[0], HttpUriRequest.class);
        }
        HttpPost httpPost = new HttpPost(this.apiProvider.get("drarevel_message_center") + API_PATH);
        // The same list feeds both the form body and the header computation, so every parameter
        // must be added before either is built.
        List arrayList = new ArrayList<>();
        // Field-to-form mapping is official to systemSwitch, dynamic to topicSwitch and like to
        // likeSwitch. Each value is written as the text "true" or "false".
        arrayList.add(new BasicNameValuePair("systemSwitch", String.valueOf(this.mNotifyOffical)));
        arrayList.add(new BasicNameValuePair("topicSwitch", String.valueOf(this.mNotifyDynamic)));
        arrayList.add(new BasicNameValuePair("likeSwitch", String.valueOf(this.mNotifyLike)));
        // Common parameters are appended after the three switches, so the encoded body and the
        // headers include them as well.
        ApiUtils.addDrarevelParams(arrayList);
        try {
            httpPost.setEntity(new UrlEncodedFormEntity(arrayList, "UTF-8"));
        } catch (UnsupportedEncodingException unused) {
        }
        // Headers are derived from the token, the full parameter list and "POST", so a parameter
        // added after this line would be missing from that computation.
        return ApiUtils.addHeaders(httpPost, ApiUtils.getHeaderPairs(this.accountProvider.getToken(), arrayList, "POST"));
    }
}
