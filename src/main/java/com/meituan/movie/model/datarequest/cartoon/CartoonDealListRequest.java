/*
 * Requests a page of the recommended video list. setStart and setLimit store offset and limit for
 * getUrl to format. Both convertDataElement and local() copy the bean's own total into the
 * request, so getTotal reports the size carried by the latest bean. offset and limit stay 0 until
 * they are set, so both setters must run before getUrl to request anything other than
 * offset=0&limit=0.
 */
package com.meituan.movie.model.datarequest.cartoon;

import com.google.gson.JsonElement;
import com.meituan.movie.model.DrareVelPageRequest;
import com.meituan.movie.model.datarequest.cartoon.bean.CartoonDealListBean;
import com.meituan.movie.model.datarequest.movie.CommonBytesInfoRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;

/**
 * 视频推荐列表
 *
 */
public class CartoonDealListRequest extends CommonBytesInfoRequest<CartoonDealListBean> implements DrareVelPageRequest<CartoonDealListBean> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int offset;
    private int limit;
    private int total;

    public CartoonDealListRequest(){
    }
    /**
     * getUrl fills this in the order offset, limit; with setStart(20) and setLimit(10) the path is
     * /recommended.json?offset=20&limit=10.
     */
    private String url = "/recommended.json?offset=%d&limit=%d";

    @Override
    public String getUrl() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1209, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1209, new Class[0], String.class);
        }
        return apiProvider.get("drarevel_mallpro") + String.format(url,offset,limit);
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
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1210, new Class[0], CartoonDealListBean.class)) {
            return (CartoonDealListBean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1210, new Class[0], CartoonDealListBean.class);
        }
        CartoonDealListBean easyFillerBean = super.local();
        // A null bean leaves total unchanged.
        if (easyFillerBean != null) {
            setTotal(easyFillerBean.getTotal());
        }
        return easyFillerBean;
    }

    @Override
    public CartoonDealListBean convertDataElement(JsonElement jsonElement) {
        if (PatchProxy.isSupport(new Object[]{jsonElement}, this, changeQuickRedirect, false, 1211, new Class[]{JsonElement.class}, CartoonDealListBean.class)) {
            return (CartoonDealListBean) PatchProxy.accessDispatch(new Object[]{jsonElement}, this, changeQuickRedirect, false, 1211, new Class[]{JsonElement.class}, CartoonDealListBean.class);
        }
        // Parsing is left to the superclass; this override only records the bean's total.
        CartoonDealListBean listBean = super.convertDataElement(jsonElement);
        if (listBean != null) {
            setTotal(listBean.getTotal());
        }
        return listBean;
    }
}
