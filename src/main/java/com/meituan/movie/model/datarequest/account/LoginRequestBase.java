/*
 * Base for login-style requests that always go to the network and are never cached. The
 * local-storage hooks are stubbed out, and getHttpUriRequest() posts the form fields from
 * genParams() to the URL from getUrl(). Subclasses supply only those two pieces.
 */
package com.meituan.movie.model.datarequest.account;

import android.net.Uri;

import com.meituan.movie.model.DrareVelRequestBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.List;

import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.message.BasicNameValuePair;

public abstract class LoginRequestBase<T> extends DrareVelRequestBase<T> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Nothing is persisted: store discards the data, no data URI is given, the local copy is
     * reported invalid, and local() yields null.
     */
    @Override
    public void store(T data) {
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
    public T local() throws IOException {
        return null;
    }

    @Override
    public HttpUriRequest getHttpUriRequest() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "8ee1ccc9521a8e26803844b46531d983", 4611686018427387904L)) {
            return (HttpUriRequest) PatchProxy.accessDispatch(objArr, this, redirect, false, "8ee1ccc9521a8e26803844b46531d983");
        }
        // getUrl() is the subclass's implementation, because this class redeclares it as abstract.
        HttpPost httpPost = new HttpPost(getUrl());
        try {
            // UTF-8 is always available in Java, so the catch is not expected to run. If it did,
            // the POST would be sent without a body.
            httpPost.setEntity(new UrlEncodedFormEntity(genParams(), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return httpPost;
    }

    /**
     * Supplies the form fields posted by getHttpUriRequest(), which are encoded in list order.
     */
    public abstract List<BasicNameValuePair> genParams();

    /**
     * Redeclaring getUrl() as abstract forces each subclass to replace the null URL it would
     * otherwise inherit.
     */
    @Override
    public abstract String getUrl();
}
