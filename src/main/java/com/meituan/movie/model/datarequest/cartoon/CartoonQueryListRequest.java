/*
 * Requests a page of videos that either match filter choices or belong to one movie id. The
 * constructor encodes theme, category and query once. getUrl chooses between two path templates
 * based on movieId, and setStart and setLimit supply the page window. convertDataElement and
 * local() copy the returned bean's total into the request, so getTotal can be read after either
 * one.
 */
package com.meituan.movie.model.datarequest.cartoon;

import android.net.Uri;

import com.google.gson.JsonElement;
import com.meituan.movie.model.DrareVelPageRequest;
import com.meituan.movie.model.datarequest.cartoon.bean.CartoonQueryListBean;
import com.meituan.movie.model.datarequest.movie.CommonBytesInfoRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;

/**
 * 筛选返回视频列表
 *
 */
public class CartoonQueryListRequest extends CommonBytesInfoRequest<CartoonQueryListBean> implements DrareVelPageRequest<CartoonQueryListBean> {
    public static ChangeQuickRedirect changeQuickRedirect;

    private int offset;
    private int limit;
    private int total;
    private String theme;
    private String category;
    private String sort;
    private Long movieId;
    private String query;

    /**
     * Used only when movieId is 0; all seven values are formatted in the order listed.
     */
    private String url = "/query.json?movieId=%d&offset=%d&limit=%d&theme=%s&category=%s&sort=%s&query=%s";
    /**
     * Used for any other movieId; the filter fields are then left out of the path.
     */
    private String url2 = "/query.json?movieId=%d&offset=%d&limit=%d";

    /**
     * Leaves sort, theme, category and query null; if movieId is 0, getUrl then writes each of
     * them as the text null.
     */
    public CartoonQueryListRequest(Long movie){
        movieId = movie;
    }

    public CartoonQueryListRequest(Long movie,String s,String t,String c,String q){
        movieId = movie;
        sort = s;
        // sort is stored as given, while theme, category and query are trimmed and encoded once
        // here rather than on each getUrl call.
        theme = encode(t);
        category = encode(c);
        query = encode(q);
    }

    private String encode(String s) {
        if (PatchProxy.isSupport(new Object[]{s}, this, changeQuickRedirect, false, 1222, new Class[]{String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{s}, this, changeQuickRedirect, false, 1222, new Class[]{String.class}, String.class);
        }
        // A null argument makes trim throw; the exception is caught and printed, and null is
        // returned, which getUrl later formats as the text null.
        try {
            return Uri.encode(s.trim(), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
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
    public String getUrl() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1223, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1223, new Class[0], String.class);
        }
        // Example: movieId 0 with offset 0 and limit 20 uses the full filter template, while
        // movieId 7 gives /query.json?movieId=7&offset=0&limit=20.
        if (movieId == 0){
            return apiProvider.get("drarevel_mallpro") + String.format(url, movieId,offset,limit,theme,category,sort,query);
        }
        return apiProvider.get("drarevel_mallpro") + String.format(url2, movieId,offset,limit);
    }

    @Override
    public CartoonQueryListBean local() throws IOException {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1224, new Class[0], CartoonQueryListBean.class)) {
            return (CartoonQueryListBean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1224, new Class[0], CartoonQueryListBean.class);
        }
        CartoonQueryListBean easyFillerBean = super.local();
        if (easyFillerBean != null) {
            setTotal(easyFillerBean.getTotal());
        }
        return easyFillerBean;
    }

    @Override
    public CartoonQueryListBean convertDataElement(JsonElement jsonElement) {
        if (PatchProxy.isSupport(new Object[]{jsonElement}, this, changeQuickRedirect, false, 1225, new Class[]{JsonElement.class}, CartoonQueryListBean.class)) {
            return (CartoonQueryListBean) PatchProxy.accessDispatch(new Object[]{jsonElement}, this, changeQuickRedirect, false, 1225, new Class[]{JsonElement.class}, CartoonQueryListBean.class);
        }
        // The superclass builds the bean; a null result leaves total as it was.
        CartoonQueryListBean listBean = super.convertDataElement(jsonElement);
        if (listBean != null) {
            setTotal(listBean.getTotal());
        }
        return listBean;
    }
}
