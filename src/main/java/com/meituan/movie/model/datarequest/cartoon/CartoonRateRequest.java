/*
 * Requests the score of one video. getUrl formats the id given at construction into the
 * dealrateinfo path on the "drarevel_mallpro" host, and with no convert override here the
 * superclass turns the response into a CartoonScoreBean.
 */
package com.meituan.movie.model.datarequest.cartoon;

import com.meituan.movie.model.datarequest.cartoon.bean.CartoonScoreBean;
import com.meituan.movie.model.datarequest.movie.CommonBytesInfoRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 视频评分接口
 *
 */
public class CartoonRateRequest extends CommonBytesInfoRequest<CartoonScoreBean> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private long id;

    public CartoonRateRequest(long id) {
        this.id = id;
    }

    @Override
    public String getUrl() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1198, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1198, new Class[0], String.class);
        }
        // %d formats the long id, so id 5 gives /dealrateinfo.json?dealid=5.
        return apiProvider.get("drarevel_mallpro") + (String.format("/dealrateinfo.json?dealid=%d", id));
    }
}
