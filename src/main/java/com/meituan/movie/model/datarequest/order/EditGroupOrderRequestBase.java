/*
 * Shared base for group-order edits that post one or more order ids to a path each subclass picks
 * through getUrlPath. The constructor records the main order first and any fellow orders after it;
 * the cancel and delete requests read orders.get(0) when parsing replies. getHttpUriRequest joins
 * the ids with semicolons through getOrderString and posts them with the token to the "open" base
 * plus getUrlPath. No local copy is kept: isLocalValid is false, local returns null and store does
 * nothing.
 */
package com.meituan.movie.model.datarequest.order;

import android.net.Uri;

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

public abstract class EditGroupOrderRequestBase<T> extends DrareVelRequestBase<T> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * After the normal constructor path, index 0 is always the main order id, followed by the
     * fellow orders in the order given.
     */
    protected ArrayList<Long> orders;

    /**
     * Appended directly to the "open" base, so it should begin with "/", as "/order/cancel" does.
     */
    public abstract String getUrlPath();

    /**
     * fellowOrders may be empty; the cancel and delete subclasses pass only the main id.
     */
    public EditGroupOrderRequestBase(long orderId, long... fellowOrders) {
        if (PatchProxy.isSupport(new Object[]{new Long(orderId), fellowOrders}, this, changeQuickRedirect, false, "351d2e381c36a41d6923225a035d92ea", 4611686018427387904L, new Class[]{Long.TYPE, long[].class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(orderId), fellowOrders}, this, changeQuickRedirect, false, "351d2e381c36a41d6923225a035d92ea", new Class[]{Long.TYPE, long[].class}, Void.TYPE);
            return;
        }
        this.orders = new ArrayList<>();
        this.orders.add(Long.valueOf(orderId));
        for (long l : fellowOrders) {
            this.orders.add(Long.valueOf(l));
        }
    }

    @Override
    public HttpUriRequest getHttpUriRequest() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "945369ab45f63254b0df6cda89760d70", 4611686018427387904L, new Class[0], HttpUriRequest.class)) {
            return (HttpUriRequest) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "945369ab45f63254b0df6cda89760d70", new Class[0], HttpUriRequest.class);
        }
        // Uses the "open" base, not "drarevel_order". Only token and orderids go in the body, with
        // no common parameters or ApiUtils headers.
        String url = apiProvider.get("open");
        // No path formatting is done here; the order ids travel only in the form.
        String fullUrl = url + getUrlPath();
        HttpPost post = new HttpPost(fullUrl);
        List<BasicNameValuePair> paramList = new ArrayList<>();
        paramList.add(new BasicNameValuePair("token", accountProvider.getToken()));
        paramList.add(new BasicNameValuePair("orderids", getOrderString()));
        UrlEncodedFormEntity entity = null;
        try {
            entity = new UrlEncodedFormEntity(paramList, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        post.setEntity(entity);
        return post;
    }

    public String getOrderString() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "993538a16f613ef78a508f9eded4cd11", 4611686018427387904L, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "993538a16f613ef78a508f9eded4cd11", new Class[0], String.class);
        }
        // Orders [42, 7, 9] give "42;7;9"; a single order gives "42" with no separator.
        StringBuilder orderBulider = new StringBuilder(this.orders.get(0).toString());
        // Starts at 1 because the first id already seeds the builder, which keeps the ";" between
        // ids only.
        for (int i = 1; i < this.orders.size(); i++) {
            orderBulider.append(";");
            orderBulider.append(this.orders.get(i).toString());
        }
        return orderBulider.toString();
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
    public void store(T t) {

    }
}
