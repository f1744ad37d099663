/*
 * Requests the movie tag types and reduces the JSON array response to a MovieTagListBean. The bean
 * holds only the tags of the entry whose tagTypeName is "sort". The URL is the "drarevel_mmdb"
 * base plus a fixed path with no query parameters. The rest of the request flow is inherited from
 * CommonBytesInfoRequest.
 */
package com.meituan.movie.model.datarequest.movie;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.meituan.movie.model.datarequest.movie.bean.MovieTagBean;
import com.meituan.movie.model.datarequest.movie.bean.MovieTagListBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.CollectionUtils;

import java.util.List;

public class MovieTagTypesRequest extends CommonBytesInfoRequest<MovieTagListBean> {
    private static final String URL = "/search/movie/tag/types.json";
    public static ChangeQuickRedirect changeQuickRedirect;

    protected MovieTagListBean convertDataElement(JsonElement jsonElement) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{jsonElement}, this, changeQuickRedirect, false)) {
            return (MovieTagListBean) PatchProxy.accessDispatch(new Object[]{jsonElement}, this, changeQuickRedirect, false);
        } else {
            // The element must be a JSON array, because Gson's getAsJsonArray throws for any other
            // element type.
            JsonArray asJsonArray = jsonElement.getAsJsonArray();
            // An empty array yields null rather than an empty bean.
            if (asJsonArray == null || asJsonArray.size() <= 0) {
                return null;
            }
            int size = asJsonArray.size();
            MovieTagListBean movieTagListBean = null;
            for (int i = 0; i < size; i++) {
                JsonObject asJsonObject = asJsonArray.get(i).getAsJsonObject();
                // Entries with no tagTypeName, or with any name other than "sort", are skipped.
                if (asJsonObject.has("tagTypeName") && "sort".equals(asJsonObject.get("tagTypeName").getAsString())) {
                    List list = (List) this.gson.fromJson(asJsonObject.get("tagList").toString(), new TypeToken<List<MovieTagBean>>() {
                    }.getType());
                    if (!CollectionUtils.isEmpty(list)) {
                        for (MovieTagBean movieTagBean : (List<MovieTagBean>) list) {
                            // Every tag taken from the "sort" entry is marked with type 4 before
                            // it is stored as the hot list.
                            movieTagBean.setType(4);
                        }
                        // A new bean is made for each matching entry that has a non-empty list, so
                        // if several entries match, the last one wins; if none match, the method
                        // returns null.
                        movieTagListBean = new MovieTagListBean();
                        movieTagListBean.setHotList(list);
                    }
                }
            }
            return movieTagListBean;
        }
    }

    protected String getUrl() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(this.apiProvider.get("drarevel_mmdb"));
        stringBuilder.append("/search/movie/tag/types.json");
        return stringBuilder.toString();
    }
}
