/*
 * Requests update settings for an app version and channel and parses the reply into an
 * UpdateProperties with two flags. getHttpUriRequest starts from getUrl's fixed endpoint and
 * query, then appends userid only when one was given. Nothing is cached: local returns null, store
 * does nothing and getDataUri gives null. Every method except store, getDataUri and isLocalValid
 * first offers the call to the changeQuickRedirect patch hook.
 */
package com.meituan.movie.model.datarequest.update;

import android.net.Uri;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.meituan.movie.model.DrareVelRequestBase;
import com.meituan.movie.model.datarequest.update.bean.UpdateProperties;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;

public class UpdatePropertyRequest extends DrareVelRequestBase<UpdateProperties> {
    private static final String URL_PATH = "/config/v1/update.json";
    public static ChangeQuickRedirect changeQuickRedirect;
    private final String appVersion;
    private final String channel;
    /**
     * Optional; it is null from the two-argument constructor, and then no userid parameter is
     * sent.
     */
    private final String userid;

    public UpdatePropertyRequest(String appVersion, String channel) {
        this(appVersion, channel, null);
    }

    public UpdatePropertyRequest(String appVersion, String channel, String userid) {
        this.appVersion = appVersion;
        this.channel = channel;
        this.userid = userid;
    }

    protected UpdateProperties local() throws IOException {
        return null;
    }

    protected String getUrl() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false);
        }
        Uri.Builder builder = Uri.parse("http://config-api.example/config/v1/update.json").buildUpon();
        // The query is built in this order: name from appVersion, then the fixed app and type
        // values, then channel.
        builder.appendQueryParameter("name", this.appVersion).appendQueryParameter("app", "movie").appendQueryParameter("type", "android").appendQueryParameter("channel", this.channel);
        return builder.toString();
    }

    protected void store(UpdateProperties data) {
    }

    protected UpdateProperties convertDataElement(JsonElement jsonElement) {
        boolean force = false;
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{jsonElement}, this, changeQuickRedirect, false)) {
            return (UpdateProperties) PatchProxy.accessDispatch(new Object[]{jsonElement}, this, changeQuickRedirect, false);
        }
        // Expects an object with numeric "prompt" and "force" members. A missing member makes get
        // return null, so getAsInt throws, and a non-object element throws from getAsJsonObject.
        JsonObject object = jsonElement.getAsJsonObject();
        UpdateProperties property = new UpdateProperties();
        boolean prompt;
        // Only the value 1 means true; 0, 2 or -1 all give false. The same rule applies to force
        // below.
        if (object.get("prompt").getAsInt() == 1) {
            prompt = true;
        } else {
            prompt = false;
        }
        property.prompt = prompt;
        if (object.get("force").getAsInt() == 1) {
            force = true;
        }
        property.force = force;
        return property;
    }

    public HttpUriRequest getHttpUriRequest() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return (HttpUriRequest) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false);
        }
        // Reparses getUrl's result so that userid lands after all the other parameters.
        Uri.Builder builder = Uri.parse(getUrl()).buildUpon();
        if (this.userid != null) {
            builder.appendQueryParameter("userid", this.userid);
        }
        return new HttpGet(builder.toString());
    }

    public Uri getDataUri() {
        return null;
    }

    public boolean isLocalValid() {
        return false;
    }
}
