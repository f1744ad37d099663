/*
 * Requests suggestions for a partly typed keyword. getUrl encodes the keyword into the
 * querySuggest path. convertDataElement takes the list member out of the response object, and the
 * superclass then converts it into a list of CartoonSuggestListBean.
 */
package com.meituan.movie.model.datarequest.cartoon;

import android.net.Uri;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.meituan.movie.model.datarequest.cartoon.bean.CartoonSuggestListBean;
import com.meituan.movie.model.datarequest.movie.CommonBytesInfoRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

/**
 * 搜索联想列表
 *
 */
public class CartoonSuggestListRequest extends CommonBytesInfoRequest<List<CartoonSuggestListBean>> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String keyword;

    public CartoonSuggestListRequest(String keyword){
        this.keyword = keyword;
    }

    @Override
    public String getUrl() {
        String encodeKeyword = null;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1220, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1220, new Class[0], String.class);
        }
        try {
            // The keyword is trimmed and encoded on each call; a null keyword leaves encodeKeyword
            // null, so the path ends with query=null.
            encodeKeyword = Uri.encode(keyword.trim(), "UTF-8");
        }catch (Exception e){
            e.printStackTrace();
        }
        String params = String.format("/querySuggest.json?query=%s", encodeKeyword);
        return apiProvider.get("drarevel_mallpro") + params;
    }

    @Override
    public List<CartoonSuggestListBean> convertDataElement(JsonElement jsonElement) {
        if (PatchProxy.isSupport(new Object[]{jsonElement}, this, changeQuickRedirect, false, 1221, new Class[]{JsonElement.class}, List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[]{jsonElement}, this, changeQuickRedirect, false, 1221, new Class[]{JsonElement.class}, List.class);
        }
        // A root that is not a JSON object makes getAsJsonObject throw.
        JsonObject jsonObject = jsonElement.getAsJsonObject();
        // Only the array under list is passed on, for example the [...] in {"list":[...]}; without
        // that key the method returns null rather than throwing.
        if (jsonObject.has("list")){
            return super.convertDataElement(jsonObject.get("list"));
        }
        return null;
    }
}
