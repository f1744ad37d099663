/*
 * Requests one page of comments for a video, identified by the id given at construction. A paging
 * caller sets offset and limit through setStart and setLimit, getUrl formats them into the
 * dealrate path, and getHttpUriRequest sends that as a GET with token headers. convertDataElement
 * reads the comment count from the response into total and onto the bean, while local() copies it
 * back from a bean the superclass yields, so getTotal reflects whichever source produced the data.
 */
package com.meituan.movie.model.datarequest.cartoon;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.meituan.movie.model.ApiUtils;
import com.meituan.movie.model.DrareVelPageRequest;
import com.meituan.movie.model.datarequest.cartoon.bean.CartoonCommentListBean;
import com.meituan.movie.model.datarequest.movie.CommonBytesInfoRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;

/**
* Function：视频评论接口
 */
public class CartoonCommentRequest extends CommonBytesInfoRequest<CartoonCommentListBean> implements DrareVelPageRequest<CartoonCommentListBean> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private long mId;
    private int offset;
    private int limit;
    private int total;
    /**
     * When false, getUrl ignores offset and limit and asks for only the first comment, with offset
     * 0 and limit 1.
     */
    private boolean mAll;
    /**
     * %s receives the long id as its decimal text, so id 42 with offset 20 and limit 10 gives
     * /dealrate/42.json?offset=20&limit=10.
     */
    private String url = "/dealrate/%s.json?offset=%d&limit=%d";

    public CartoonCommentRequest(long id,boolean all) {
        mId = id;
        mAll = all;
    }

    @Override
    public String getUrl() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1212, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1212, new Class[0], String.class);
        }
        if (mAll){
            return apiProvider.get("drarevel_mallpro") + String.format(url,mId,offset,limit);
        } else {
            return apiProvider.get("drarevel_mallpro") + String.format(url,mId,0,1);
        }
    }

    @Override
    public void setStart(int start) {
        offset = start;
    }

    @Override
    public void setLimit(int limit) {
        this.limit = limit;
    }

    @Override
    public int getTotal() {
        return total;
    }

    @Override
    public void setTotal(int total) {
        this.total = total;
    }

    @Override
    public CartoonCommentListBean convertDataElement(JsonElement jsonElement){
        if (PatchProxy.isSupport(new Object[]{jsonElement}, this, changeQuickRedirect, false, 1213, new Class[]{JsonElement.class}, CartoonCommentListBean.class)) {
            return (CartoonCommentListBean) PatchProxy.accessDispatch(new Object[]{jsonElement}, this, changeQuickRedirect, false, 1213, new Class[]{JsonElement.class}, CartoonCommentListBean.class);
        }
        CartoonCommentListBean listBean = null;
        JsonObject jsonObject = jsonElement.getAsJsonObject();
        // The response must carry a feedback key; without it the method throws JsonParseException
        // instead of returning null. A root that is not a JSON object already fails earlier, in
        // getAsJsonObject.
        if (jsonObject.has("feedback")) {
            if (jsonObject.has("total")) {
                // The count sits one level down: for {"total":{"total_filter":35}} total becomes
                // 35. If the total key is missing, total keeps its previous value.
                setTotal(jsonObject.get("total").getAsJsonObject().get("total_filter").getAsInt());
            }
            listBean = super.convertDataElement(jsonObject);
            if (listBean != null) {
                // Stored on the bean so that local() can read the count back later through
                // getCartoonTotal.
                listBean.setCartoonTotal(getTotal());
            }
            return listBean;
        }
        throw new JsonParseException("Root is not JsonObject");
    }

    @Override
    public CartoonCommentListBean local() throws IOException {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1214, new Class[0], CartoonCommentListBean.class)) {
            return (CartoonCommentListBean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1214, new Class[0], CartoonCommentListBean.class);
        }
        CartoonCommentListBean serializable = super.local();
        if (serializable != null) {
            // Restores total from the bean, keeping getTotal in step with data that did not pass
            // through convertDataElement.
            setTotal(serializable.getCartoonTotal());
        }
        return serializable;
    }

    @Override
    public HttpUriRequest getHttpUriRequest() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1215, new Class[0], HttpUriRequest.class)) {
            return (HttpUriRequest) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1215, new Class[0], HttpUriRequest.class);
        }
        HttpGet httpGet = new HttpGet(getFullUrl());
        // The token from accountProvider is turned into header pairs, which are added to the GET
        // built from getFullUrl.
        return ApiUtils.addHeaders(httpGet, ApiUtils.getHeaderPairs(accountProvider.getToken()));
    }
}
