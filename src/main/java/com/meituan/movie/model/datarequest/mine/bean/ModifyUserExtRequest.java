/*
 * Sends a user's extended profile values, occupation, marriage and interest, to the SNS service as
 * a POST with account-token headers and reads back the updated User. getHttpUriRequest puts each
 * non-empty value into the query string of /user/ext/info and attaches an empty UTF-8 body;
 * convertDataElement then takes the "user" member of the JSON reply and hands it to the superclass
 * conversion. No local copy is kept.
 */
package com.meituan.movie.model.datarequest.mine.bean;

import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.drarevel.android.common.model.User;
import com.meituan.movie.model.ApiUtils;
import com.meituan.movie.model.DrareVelRequestBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Collections;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.StringEntity;

public class ModifyUserExtRequest extends DrareVelRequestBase<User> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String mInterest;
    private String mMarriage;
    private String mOccupation;
    private String requestUrl;

    /**
     * Null or empty arguments are allowed; they only cause that field to be left out of the query.
     */
    public ModifyUserExtRequest(String occupation, String marriage, String interest) {
        if (PatchProxy.isSupport(new Object[]{occupation, marriage, interest}, this, changeQuickRedirect, false, "9e0506e4c2d242c814ad257aa891f481", 4611686018427387904L, new Class[]{String.class, String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{occupation, marriage, interest}, this, changeQuickRedirect, false, "9e0506e4c2d242c814ad257aa891f481", new Class[]{String.class, String.class, String.class}, Void.TYPE);
            return;
        }
        this.requestUrl = "/user/ext/info";
        this.mOccupation = occupation;
        this.mMarriage = marriage;
        this.mInterest = interest;
    }

    /**
     * Expects a JSON object reply: Gson's getAsJsonObject throws IllegalStateException otherwise,
     * and a reply without a "user" member passes null on to the superclass.
     */
    @Override
    public User convertDataElement(JsonElement jsonElement) {
        if (PatchProxy.isSupport(new Object[]{jsonElement}, this, changeQuickRedirect, false, "a875cb6b8566a77eebd522fd3548d432", 4611686018427387904L, new Class[]{JsonElement.class}, User.class)) {
            return (User) PatchProxy.accessDispatch(new Object[]{jsonElement}, this, changeQuickRedirect, false, "a875cb6b8566a77eebd522fd3548d432", new Class[]{JsonElement.class}, User.class);
        }
        return super.convertDataElement(jsonElement.getAsJsonObject().get("user"));
    }

    @Override
    public void store(User user) {
    }

    @Override
    public Uri getDataUri() {
        return null;
    }

    @Override
    public boolean isLocalValid() {
        return false;
    }

    @Override
    public User local() throws IOException {
        return null;
    }

    @Override
    public HttpUriRequest getHttpUriRequest() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "42f145831e8574beb47f879cec04b3ec", 4611686018427387904L, new Class[0], HttpUriRequest.class)) {
            return (HttpUriRequest) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "42f145831e8574beb47f879cec04b3ec", new Class[0], HttpUriRequest.class);
        }
        // only non-empty fields are sent as query parameters
        Uri.Builder buildUpon = Uri.parse(this.apiProvider.get("drarevel_sns") + "/user/ext/info").buildUpon();
        // Example: occupation "teacher", marriage "" and interest null give a URL ending in
        // ?occupation=teacher.
        if (!TextUtils.isEmpty(this.mOccupation)) {
            buildUpon.appendQueryParameter("occupation", this.mOccupation);
        }
        if (!TextUtils.isEmpty(this.mMarriage)) {
            buildUpon.appendQueryParameter("marriage", this.mMarriage);
        }
        if (!TextUtils.isEmpty(this.mInterest)) {
            buildUpon.appendQueryParameter("interest", this.mInterest);
        }
        HttpPost httpPost = new HttpPost(buildUpon.toString());
        try {
            // An empty string entity gives the POST a zero-length body; UTF-8 must be supported by
            // every Java platform, so the catch below only prints a trace and, if it ever fires,
            // the request is still returned without an entity.
            httpPost.setEntity(new StringEntity("", "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The header pairs get an empty parameter list, so the profile values travel only in the
        // URL.
        ApiUtils.addHeaders(httpPost, ApiUtils.getHeaderPairs(this.accountProvider.getToken(), Collections.emptyList(), "POST"));
        return httpPost;
    }
}
