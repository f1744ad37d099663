/*
 * Edits an existing cinema comment. The constructor takes the same id, nickname, scores and text
 * as the add request. getHttpUriRequest sends them, with the account token and user id, as a UTF-8
 * form body in a PUT to the "drarevel" base plus the edit path. The local-storage overrides hold
 * nothing, and the parent parses the result as FastInteger.
 */
package com.meituan.movie.model.datarequest.cinema;

import android.net.Uri;

import com.meituan.movie.model.DrareVelRequestBase;
import com.meituan.movie.model.datarequest.cinema.bean.FastInteger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.message.BasicNameValuePair;

public class CinemaCommentModifyRequest extends DrareVelRequestBase<FastInteger> {
    /**
     * The path uses singular "comment", unlike the add path. Id 42 yields
     * "/v1/comment/cinema/42.json", which is appended directly to the "drarevel" base.
     */
    public static final String EDIT_CINEMA_COMMENT = "/v1/comment/cinema/%d.json";
    public static ChangeQuickRedirect changeQuickRedirect;
    public String content;
    public long id;
    public String nick;
    public float score;
    public float score1;
    public float score2;
    public float score3;

    public CinemaCommentModifyRequest(long id, String nick, float score, float score1, float score2, float score3, String content) {
        // If the patch hook takes the constructor, it returns before any assignment and all fields
        // keep their default values.
        Object[] objArr = new Object[]{new Long(id), nick, Float.valueOf(score), Float.valueOf(score1), Float.valueOf(score2), Float.valueOf(score3), content};
        ChangeQuickRedirect changeQuickRedirect = CinemaCommentModifyRequest.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1b14169d6db0a197f72b388ee5136b8f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1b14169d6db0a197f72b388ee5136b8f");
            return;
        }
        this.id = id;
        this.nick = nick;
        this.score = score;
        this.score1 = score1;
        this.score2 = score2;
        this.score3 = score3;
        this.content = content;
    }

    /**
     * store, local, isLocalValid and getDataUri opt out of local data. Nothing is saved, local and
     * getDataUri give null, and local data is never valid.
     */
    @Override
    public void store(FastInteger fastInteger) {
    }

    @Override
    public FastInteger local() throws IOException {
        return null;
    }

    @Override
    public boolean isLocalValid() {
        return false;
    }

    @Override
    public Uri getDataUri() {
        return null;
    }

    @Override
    public HttpUriRequest getHttpUriRequest() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = CinemaCommentModifyRequest.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "96bd90e93adeeca6d4e3bf4495cc0ef7", 4611686018427387904L)) {
            return (HttpUriRequest) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "96bd90e93adeeca6d4e3bf4495cc0ef7");
        }
        // This uses PUT where the add request uses POST, and the body carries the same eight keys
        // in the same order.
        HttpPut put = new HttpPut(this.apiProvider.get("drarevel") + String.format(EDIT_CINEMA_COMMENT, new Object[]{Long.valueOf(this.id)}));
        List<BasicNameValuePair> params = new ArrayList();
        params.add(new BasicNameValuePair("token", this.accountProvider.getToken()));
        params.add(new BasicNameValuePair("nick", this.nick));
        params.add(new BasicNameValuePair("userId", String.valueOf(this.accountProvider.getUserId())));
        // Each score goes out via String.valueOf, so 3f is sent as "3.0".
        params.add(new BasicNameValuePair("s", String.valueOf(this.score)));
        params.add(new BasicNameValuePair("s1", String.valueOf(this.score1)));
        params.add(new BasicNameValuePair("s2", String.valueOf(this.score2)));
        params.add(new BasicNameValuePair("s3", String.valueOf(this.score3)));
        // A null content becomes the text "null" here, whereas a null nick stays a null value in
        // its pair.
        params.add(new BasicNameValuePair("content", String.valueOf(this.content)));
        UrlEncodedFormEntity urlEncodedFormEntity = null;
        try {
            // UrlEncodedFormEntity percent-encodes the pairs as UTF-8 form data for the PUT body.
            urlEncodedFormEntity = new UrlEncodedFormEntity(params, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        put.setEntity(urlEncodedFormEntity);
        return put;
    }
}
