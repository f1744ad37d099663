/*
 * Builds the request for the category filter list. getUrl joins the host that apiProvider returns
 * for "drarevel_mallpro" with a fixed path, and convert hands the JSON response to the superclass,
 * which builds a CartoonCategoryListBean from it.
 */
package com.meituan.movie.model.datarequest.cartoon;

import com.google.gson.JsonElement;
import com.meituan.movie.model.datarequest.cartoon.bean.CartoonCategoryListBean;
import com.meituan.movie.model.datarequest.movie.CommonBytesInfoRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;

/**
 * 分类筛选列表
 *
 */
public class CartoonCategoryListRequest extends CommonBytesInfoRequest<CartoonCategoryListBean> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Path relative to the host returned for "drarevel_mallpro"; getUrl appends it as is, so it must
     * keep its leading slash.
     */
    private String url = "/category.json";

    public CartoonCategoryListRequest(){
    }

    @Override
    public String getUrl() {
        // When PatchProxy reports support for this method, its dispatched result is returned in
        // place of the body below; the same guard opens convert.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1241, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1241, new Class[0], String.class);
        }
        return apiProvider.get("drarevel_mallpro") + url;
    }

    @Override
    public CartoonCategoryListBean convert(JsonElement jsonElement) throws IOException {
        if (PatchProxy.isSupport(new Object[]{jsonElement}, this, changeQuickRedirect, false, 1242, new Class[]{JsonElement.class}, CartoonCategoryListBean.class)) {
            return (CartoonCategoryListBean) PatchProxy.accessDispatch(new Object[]{jsonElement}, this, changeQuickRedirect, false, 1242, new Class[]{JsonElement.class}, CartoonCategoryListBean.class);
        }
        // No extra parsing happens here; the override only adds the dispatch guard, so the result
        // is whatever the superclass's convert builds.
        return super.convert(jsonElement);
    }
}
