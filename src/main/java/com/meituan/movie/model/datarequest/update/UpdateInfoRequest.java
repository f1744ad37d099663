/*
 * Builds an HTTP GET that asks the app status endpoint about the given version code and channel,
 * adding the user id only when one was supplied. Nothing is cached: local returns null,
 * isLocalValid is always false, and store discards the result.
 */
package com.meituan.movie.model.datarequest.update;

import android.net.Uri;

import com.meituan.movie.model.DrareVelRequestBase;
import com.meituan.movie.model.datarequest.update.bean.VersionInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;

public class UpdateInfoRequest extends DrareVelRequestBase<VersionInfo> {

    public static final String CLIENT_TYPE = "android";
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String URL_PATH = "/v2/appstatus";

    private final String channel;
    private final String userid;
    private final int versionCode;

    /**
     * The two-argument form leaves userid null, which leaves it out of the query.
     */
    public UpdateInfoRequest(int versionCode, String channel) {
        this(versionCode, channel, null);
    }

    public UpdateInfoRequest(int versionCode, String channel, String userid) {
        this.versionCode = versionCode;
        this.channel = channel;
        this.userid = userid;
    }

    public String dataElementName() {
        return "versioninfo";
    }

    public Uri getDataUri() {
        return null;
    }

    public HttpUriRequest getHttpUriRequest() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1172, new Class[0], HttpUriRequest.class)) {
            return (HttpUriRequest) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1172, new Class[0], HttpUriRequest.class);
        }
        // For versionCode 120 and channel "abc", the query becomes
        // type=android&name=movie&version=120&channel=abc, with userid appended last when it is
        // set.
        Uri.Builder builder = Uri.parse("https://api.company.example/api" + URL_PATH).buildUpon();
        builder.appendQueryParameter("type", CLIENT_TYPE).appendQueryParameter("name", "movie").appendQueryParameter("version", String.valueOf(this.versionCode)).appendQueryParameter("channel", this.channel);
        if (this.userid != null) {
            builder.appendQueryParameter("userid", this.userid);
        }
        return new HttpGet(builder.toString());
    }

    public VersionInfo local() throws IOException {
        return null;
    }

    /**
     * Always false, so a cached copy is never reported as usable.
     */
    public boolean isLocalValid() {
        return false;
    }

    public void store(VersionInfo versionInfo) {
    }
}
