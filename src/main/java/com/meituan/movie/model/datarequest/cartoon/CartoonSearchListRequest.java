/*
 * Requests a page of videos matching a search keyword. The raw keyword from the constructor is
 * trimmed and encoded on every getUrl call and placed after offset and limit, which setStart and
 * setLimit supply. convertDataElement and local() copy the bean's total into the request for
 * getTotal.
 */
package com.meituan.movie.model.datarequest.cartoon;

import android.net.Uri;

import com.google.gson.JsonElement;
import com.meituan.movie.model.DrareVelPageRequest;
import com.meituan.movie.model.datarequest.cartoon.bean.CartoonDealListBean;
import com.meituan.movie.model.datarequest.movie.CommonBytesInfoRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;

/***
 * 搜索返回视频列表
 *
 */
public class CartoonSearchListRequest extends CommonBytesInfoRequest<CartoonDealListBean> implements DrareVelPageRequest<CartoonDealListBean> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int offset;
    private int limit;
    private int total;
    private String mKeyword;
    /**
     * Uses the same query.json path as the filter list request, but sends only offset, limit and
     * the keyword.
     */
    private String url = "/query.json?offset=%d&limit=%d&query=%s";

    public CartoonSearchListRequest(String keyword){
        mKeyword = keyword;
    }

    @Override
    public String getUrl() {
        String encodeKeyword = null;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1206, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1206, new Class[0], String.class);
        }
        try {
            // A null keyword makes trim throw; the catch prints the exception and encodeKeyword
            // stays null, which String.format writes as the text null.
            encodeKeyword = Uri.encode(mKeyword.trim(), "UTF-8");
        }catch (Exception e){
            e.printStackTrace();
        }
        // The order matches the template: offset 0, limit 20 and keyword abc give
        // /query.json?offset=0&limit=20&query=abc.
        String params = String.format(url, offset, limit, encodeKeyword);
        return apiProvider.get("drarevel_mallpro") + params;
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
    public CartoonDealListBean local() throws IOException {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1207, new Class[0], CartoonDealListBean.class)) {
            return (CartoonDealListBean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1207, new Class[0], CartoonDealListBean.class);
        }
        CartoonDealListBean easyFillerBean = super.local();
        // Restores total from the bean; a null bean leaves it unchanged.
        if (easyFillerBean != null) {
            setTotal(easyFillerBean.getTotal());
        }
        return easyFillerBean;
    }

    @Override
    public CartoonDealListBean convertDataElement(JsonElement jsonElement) {
        if (PatchProxy.isSupport(new Object[]{jsonElement}, this, changeQuickRedirect, false, 1208, new Class[]{JsonElement.class}, CartoonDealListBean.class)) {
            return (CartoonDealListBean) PatchProxy.accessDispatch(new Object[]{jsonElement}, this, changeQuickRedirect, false, 1208, new Class[]{JsonElement.class}, CartoonDealListBean.class);
        }
        // The superclass parses the response; this override records the total from the parsed
        // bean.
        CartoonDealListBean listBean = super.convertDataElement(jsonElement);
        if (listBean != null) {
            setTotal(listBean.getTotal());
        }
        return listBean;
    }
}
