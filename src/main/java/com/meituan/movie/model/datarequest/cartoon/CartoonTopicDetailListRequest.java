/*
 * Requests one page of items for a movie id, using the same query.json path as the other list
 * requests but with only movieId, offset and limit. setStart and setLimit store the page window
 * that getUrl formats. convertDataElement and local() copy the total from the resulting bean, so
 * getTotal reports it.
 */
package com.meituan.movie.model.datarequest.cartoon;

import com.google.gson.JsonElement;
import com.meituan.movie.model.DrareVelPageRequest;
import com.meituan.movie.model.datarequest.cartoon.bean.CartoonTopicDetailListBean;
import com.meituan.movie.model.datarequest.movie.CommonBytesInfoRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;

/**
 * 视频期刊列表
 *
 */
public class CartoonTopicDetailListRequest extends CommonBytesInfoRequest<CartoonTopicDetailListBean> implements DrareVelPageRequest<CartoonTopicDetailListBean> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private long movieId;
    private int offset;
    private int limit;
    private int total;
    /**
     * Values are formatted in this order; movieId 12 with setStart(10) and setLimit(10) gives
     * /query.json?movieId=12&offset=10&limit=10.
     */
    private final String url = "/query.json?movieId=%d&offset=%d&limit=%d";

    public CartoonTopicDetailListRequest(long id) {
        movieId = id;
    }


    /**
     * offset and limit hold 0 until set, so call setStart and setLimit before getUrl to request a
     * given page.
     */
    @Override
    public void setStart(int start) {
        this.offset = start;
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
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1216, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1216, new Class[0], String.class);
        }
        return apiProvider.get("drarevel_mallpro") + String.format(url, movieId,offset,limit);
    }

    @Override
    public CartoonTopicDetailListBean local() throws IOException {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1217, new Class[0], CartoonTopicDetailListBean.class)) {
            return (CartoonTopicDetailListBean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1217, new Class[0], CartoonTopicDetailListBean.class);
        }
        CartoonTopicDetailListBean easyFillerBean = super.local();
        // A null bean from the superclass leaves total as it was.
        if (easyFillerBean != null) {
            setTotal(easyFillerBean.getTotal());
        }
        return easyFillerBean;
    }

    @Override
    public CartoonTopicDetailListBean convertDataElement(JsonElement jsonElement) {
        if (PatchProxy.isSupport(new Object[]{jsonElement}, this, changeQuickRedirect, false, 1218, new Class[]{JsonElement.class}, CartoonTopicDetailListBean.class)) {
            return (CartoonTopicDetailListBean) PatchProxy.accessDispatch(new Object[]{jsonElement}, this, changeQuickRedirect, false, 1218, new Class[]{JsonElement.class}, CartoonTopicDetailListBean.class);
        }
        // Parsing belongs to the superclass; this override only keeps total in step with the bean.
        CartoonTopicDetailListBean detailListBean = super.convertDataElement(jsonElement);
        if (detailListBean != null) {
            setTotal(detailListBean.getTotal());
        }
        return detailListBean;
    }

}
