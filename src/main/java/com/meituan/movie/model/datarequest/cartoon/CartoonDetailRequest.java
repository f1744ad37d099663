/*
 * Requests the detail of one video by the id passed to the constructor. getUrl formats that id
 * into the dealDetail path on the "drarevel_mallpro" host, and convert passes the JSON response to
 * the superclass, which builds a CartoonDealDetailBean.
 */
package com.meituan.movie.model.datarequest.cartoon;

import com.google.gson.JsonElement;
import com.meituan.movie.model.datarequest.cartoon.bean.CartoonDealDetailBean;
import com.meituan.movie.model.datarequest.movie.CommonBytesInfoRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;

/**
 * 视频详情接口
 *
 */
public class CartoonDetailRequest extends CommonBytesInfoRequest<CartoonDealDetailBean> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private long mId;
    /**
     * %s takes the long id as decimal text, so id 1001 yields /dealDetail.json?dealid=1001.
     */
    private String url = "/dealDetail.json?dealid=%s";

    public CartoonDetailRequest(long id) {
        mId = id;
    }

    @Override
    public String getUrl() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1199, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1199, new Class[0], String.class);
        }
        return apiProvider.get("drarevel_mallpro") + String.format(url,mId);
    }

    @Override
    public CartoonDealDetailBean convert(JsonElement jsonElement) throws IOException {
        if (PatchProxy.isSupport(new Object[]{jsonElement}, this, changeQuickRedirect, false, 1200, new Class[]{JsonElement.class}, CartoonDealDetailBean.class)) {
            return (CartoonDealDetailBean) PatchProxy.accessDispatch(new Object[]{jsonElement}, this, changeQuickRedirect, false, 1200, new Class[]{JsonElement.class}, CartoonDealDetailBean.class);
        }
        // Only the dispatch guard is added; the bean comes from the superclass's convert
        // unchanged.
        return super.convert(jsonElement);
    }
}
