/*
 * Posts a comment on a topic as a URL-encoded form and declares the reply a TopicComment. The
 * constructor captures the city, topic, text, image string, reference id and coordinates.
 * getHttpUriRequest turns them into seven form fields encoded as UTF-8, and passes that same field
 * list with the account token to ApiUtils.getHeaderPairs, so the headers come from exactly what is
 * sent. The local-store methods report no local data and keep nothing.
 */
package com.meituan.movie.model.datarequest.community;

import android.net.Uri;

import com.meituan.movie.model.ApiUtils;
import com.meituan.movie.model.DrareVelRequestBase;
import com.meituan.movie.model.datarequest.community.bean.TopicComment;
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

public class TopicCommentSubmitRequest extends DrareVelRequestBase<TopicComment> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Public, static and not final, so assigning it changes the path for every later request of
     * this class.
     */
    public static String TOPIC_COMMENT_SUBMIT_URL = "/comment.json";

    public long cityId;
    public long topicId;
    public String text;
    public String images;
    public long refId;
    public double lng;
    public double lat;

    /**
     * All seven values are kept as given; no range or null checks are made here.
     */
    public TopicCommentSubmitRequest(long cityId, long topicId, String text,
                                     String images, long refId, double lng, double lat) {
        // Primitives are boxed for PatchProxy; when it reports a patch the method returns before
        // the assignments, so the fields keep their defaults, 0, 0.0 or null.
        Object[] objArr = {cityId, topicId, text, images, refId, lng, lat};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "328ac8c3c0571935b37e8b2cd8a74a68", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "328ac8c3c0571935b37e8b2cd8a74a68");
            return;
        }

        this.cityId = cityId;
        this.topicId = topicId;
        this.text = text;
        this.images = images;
        this.refId = refId;
        this.lng = lng;
        this.lat = lat;
    }

    @Override
    public HttpUriRequest getHttpUriRequest() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "cdcf11f67ca5030473894cf52f45a5c0", 4611686018427387904L)) {
            return (HttpUriRequest) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "cdcf11f67ca5030473894cf52f45a5c0");
        }
        // The base address comes from the "drarevel_sns" entry of apiProvider.
        HttpPost request = new HttpPost(apiProvider.get("drarevel_sns") + TOPIC_COMMENT_SUBMIT_URL);
        // Field order here is the order in the encoded body and in the list given to
        // getHeaderPairs; a new field must be added before the entity is built to be both sent and
        // covered by the headers.
        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("cityId", String.valueOf(cityId)));
        nameValuePairs.add(new BasicNameValuePair("topicId", String.valueOf(topicId)));
        nameValuePairs.add(new BasicNameValuePair("text", text));
        nameValuePairs.add(new BasicNameValuePair("images",
                images));
        nameValuePairs.add(new BasicNameValuePair("refId", String.valueOf(refId)));
        // Doubles are written by String.valueOf, so 116.4 becomes "116.4" and an unset coordinate
        // becomes "0.0".
        nameValuePairs.add(new BasicNameValuePair("lng", String.valueOf(lng)));
        nameValuePairs.add(new BasicNameValuePair("lat", String.valueOf(lat)));
        UrlEncodedFormEntity reqEntity = null;
        try {
            reqEntity = new UrlEncodedFormEntity(nameValuePairs, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Won't happen
        }
        request.setEntity(reqEntity);
        // The token, the field list and the method name "POST" together decide the header pairs,
        // so they depend on the same values as the body.
        return ApiUtils.addHeaders(
                request,
                ApiUtils.getHeaderPairs(accountProvider.getToken(),
                        nameValuePairs, "POST"));
    }

    @Override
    public Uri getDataUri() {
        return null;
    }

    /**
     * No data URI, never valid locally, no local copy and a store that does nothing: this request
     * keeps no result of its own.
     */
    @Override
    public boolean isLocalValid() {
        return false;
    }

    @Override
    public TopicComment local() throws IOException {
        return null;
    }

    @Override
    public void store(TopicComment data) {

    }
}
