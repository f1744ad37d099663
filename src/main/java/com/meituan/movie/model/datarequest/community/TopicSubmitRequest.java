/*
 * Creates a topic post in a group as a URL-encoded form and declares the reply a Post. The
 * constructor stores the city, group, title, text, image string and coordinates. getHttpUriRequest
 * sends them as seven UTF-8 form fields and hands the very same field list, the account token and
 * "POST" to ApiUtils.getHeaderPairs, so the headers are computed over the fields in the body.
 * Nothing is kept locally: there is no data URI, local data is never valid and store ignores its
 * argument.
 */
package com.meituan.movie.model.datarequest.community;

import android.net.Uri;

import com.meituan.movie.model.ApiUtils;
import com.meituan.movie.model.DrareVelRequestBase;
import com.meituan.movie.model.datarequest.community.bean.Post;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.message.BasicNameValuePair;

public class TopicSubmitRequest extends DrareVelRequestBase<Post> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String TOPIC_SUBMIT_URL = "/topic.json";
    public long cityId;
    public long groupId;
    public String title;
    public String text;
    public String images;
    public double lng;
    public double lat;

    /**
     * Values are stored as given, with no checks; a null title, text or images value reaches the
     * form unchanged.
     */
    public TopicSubmitRequest(long cityId, long groupId, String title, String text, String images,
                              double lng, double lat) {
        // When PatchProxy reports a patch the constructor returns early and every field keeps its
        // default, 0, 0.0 or null.
        Object[] objArr = {cityId, groupId, title, text, images, lng, lat};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "249a246d8654e1616d28783d3dbd435d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "249a246d8654e1616d28783d3dbd435d");
            return;
        }

        this.cityId = cityId;
        this.groupId = groupId;
        this.title = title;
        this.text = text;
        this.images = images;
        this.lng = lng;
        this.lat = lat;
    }

    @Override
    public HttpUriRequest getHttpUriRequest() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3b0e26fe91b23ca090c475f6b69a71dd", 4611686018427387904L)) {
            return (HttpUriRequest) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3b0e26fe91b23ca090c475f6b69a71dd");
        }
        // The endpoint is the "drarevel_sns" base followed by TOPIC_SUBMIT_URL. That static is not
        // final, so changing it affects every later request.
        HttpPost request = new HttpPost(apiProvider.get("drarevel_sns") + TOPIC_SUBMIT_URL);
        // The list serves both as the body and as the input to the header computation; a field
        // added after the entity is created would reach the headers but not the body.
        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("cityId", String.valueOf(cityId)));
        nameValuePairs.add(new BasicNameValuePair("groupId", String.valueOf(groupId)));
        // title and text are percent-encoded as UTF-8 by the entity, so non-ASCII text survives
        // the trip.
        nameValuePairs.add(new BasicNameValuePair("title", title));
        nameValuePairs.add(new BasicNameValuePair("text", text));
        nameValuePairs.add(new BasicNameValuePair("images", images));
        // Coordinates use String.valueOf, so 31.23 becomes "31.23" and an unset value becomes
        // "0.0".
        nameValuePairs.add(new BasicNameValuePair("lng", String.valueOf(lng)));
        nameValuePairs.add(new BasicNameValuePair("lat", String.valueOf(lat)));
        UrlEncodedFormEntity reqEntity = null;
        try {
            reqEntity = new UrlEncodedFormEntity(nameValuePairs, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Won't happen
        }
        request.setEntity(reqEntity);
        // Headers are built from the token, the form field list and the method name, after the
        // body entity is set.
        return ApiUtils.addHeaders(
                request,
                ApiUtils.getHeaderPairs(accountProvider.getToken(),
                        nameValuePairs, "POST"));
    }

    @Override
    public Uri getDataUri() {
        return null;
    }

    @Override
    public boolean isLocalValid() {
        // This request never reports valid local data and stores nothing.
        return false;
    }

    @Override
    public Post local() throws IOException {
        return null;
    }

    @Override
    public void store(Post data) {

    }
}
