/*
 * Sends a user's feedback form and reports whether the server accepted it. getHttpUriRequest
 * builds the URL from the "feedback" base, the user id and the app name, and adds the account
 * token. It sends the form as JSON with its content and user name URL-encoded. convert then turns
 * the reply into true, false or an exception. Nothing is cached: isLocalValid is false, local
 * returns null and store does nothing.
 */
package com.meituan.movie.model.datarequest.options;

import android.net.Uri;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.meituan.movie.model.DrareVelRequestBase;
import com.meituan.movie.model.datarequest.options.bean.FeedbackForm;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.RequestUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.apache.http.client.HttpResponseException;
import org.apache.http.client.methods.HttpUriRequest;

public class AddFeedbackRequest extends DrareVelRequestBase<Boolean> {
    public static final String API_PATH = "/v1/uid/%s/%s/feedbacks";
    public static ChangeQuickRedirect changeQuickRedirect;
    private String appName;
    private FeedbackForm form;
    private String uid;

    public AddFeedbackRequest(String uid, String appName, FeedbackForm form) {
        this.uid = uid;
        this.appName = appName;
        this.form = form;
    }

    public boolean isLocalValid() {
        return false;
    }

    public Uri getDataUri() {
        return null;
    }

    protected Boolean local() throws IOException {
        return null;
    }

    protected void store(Boolean bool) {
    }

    public HttpUriRequest getHttpUriRequest() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return (HttpUriRequest) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false);
        }
        // String.format places uid and appName into the path unencoded. For example, uid u1 and
        // app movie give <base>/v1/uid/u1/movie/feedbacks?token=<token>, and the token parameter
        // is always appended.
        Uri.Builder buildUpon = Uri.parse(this.apiProvider.get("feedback") + String.format(API_PATH, new Object[]{this.uid, this.appName})).buildUpon();
        buildUpon.appendQueryParameter("token", this.accountProvider.getToken());
        String content = this.form.getContent();
        String userName = this.form.getUserName();
        try {
            // Content and user name are URL-encoded in place on the caller's form before it is
            // serialized to JSON. The original values are restored afterwards, so each call encodes
            // them once. A null field makes URLEncoder throw.
            this.form.setContent(URLEncoder.encode(content, "UTF-8"));
            this.form.setUserName(URLEncoder.encode(userName, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
        }
        String json = this.gson.toJson(this.form);
        this.form.setContent(content);
        this.form.setUserName(userName);
        // The address carries the token and the body carries the JSON, and both are handed to
        // RequestUtils to form the request.
        return RequestUtils.buildStringEntityRequest(buildUpon.build().toString(), json);
    }

    public Boolean convert(JsonElement jsonElement) throws IOException {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{jsonElement}, this, changeQuickRedirect, false)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{jsonElement}, this, changeQuickRedirect, false);
        } else if (!jsonElement.isJsonObject()) {
            throw new JsonParseException("Root is not JsonObject");
        } else {
            JsonObject asJsonObject = jsonElement.getAsJsonObject();
            // status is checked before error, so a reply with both yields a Boolean. The value is
            // true only for the exact string "ok", so {"status":"fail"} gives false.
            if (asJsonObject.has("status")) {
                return Boolean.valueOf("ok".equals(asJsonObject.get("status").getAsString()));
            }
            if (asJsonObject.has("error")) {
                // An error object must hold an int "code" and a string "message"; they become the
                // status code and message of the HttpResponseException.
                JsonObject asJsonObject2 = asJsonObject.get("error").getAsJsonObject();
                throw new HttpResponseException(asJsonObject2.get("code").getAsInt(), asJsonObject2.get("message").getAsString());
            }
            // A reply with neither key fails with IOException.
            throw new IOException("Fail to get data");
        }
    }
}
