/*
 * Builds the topic list request, whose reply is read as a CartoonTopicListBean and whose address
 * is a base taken from apiProvider with a fixed relative path after it.
 */
package com.meituan.movie.model.datarequest.cartoon;

import com.meituan.movie.model.datarequest.cartoon.bean.CartoonTopicListBean;
import com.meituan.movie.model.datarequest.movie.CommonBytesInfoRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 专题列表请求
 */
public class CartoonTopicListRequest extends CommonBytesInfoRequest<CartoonTopicListBean> {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Relative path put after the base address in getUrl.
     */
    private String url = "/topicList.json";

    @Override
    public String getUrl() {
        // When PatchProxy.isSupport agrees, the result of accessDispatch is returned and the URL
        // below is not built.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1219, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1219, new Class[0], String.class);
        } else {
            return apiProvider.get("drarevel_mallpro") + url;
        }
    }
}
