/*
 * Loads the latest daily recommendation list from the drarevel_mmdb host and parses the response
 * itself in convert. getHttpUriRequest builds an unauthenticated GET from the fixed path. convert
 * turns the JSON root into a RecommendLatestListBean: an error object aborts with an IOException,
 * title and tag are copied when present, and the data array becomes MovieLibaryRecommend items
 * that each receive the list title. No local caching is done.
 */
package com.meituan.movie.model.datarequest.movie.libary;

import android.net.Uri;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.meituan.movie.model.DrareVelRequestBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.util.List;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;

public class MovieLibaryRecommendListRequest extends DrareVelRequestBase<RecommendLatestListBean> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public HttpUriRequest getHttpUriRequest() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1958ad93343a3fb49d7897e43372cb2c", 4611686018427387904L)) {
            return (HttpUriRequest) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1958ad93343a3fb49d7897e43372cb2c");
        }
        return new HttpGet(getFullUrl());
    }

    @Override
    public Uri getDataUri() {
        return null;
    }

    @Override
    public RecommendLatestListBean local() throws IOException {
        return null;
    }

    @Override
    public boolean isLocalValid() {
        return false;
    }

    @Override
    public void store(RecommendLatestListBean recommendLatestListBean) {
    }

    private String getFullUrl() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "68baf79df4b078e359d004b0ae29f114", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "68baf79df4b078e359d004b0ae29f114");
        }
        Uri.Builder buildUpon = Uri.parse(this.apiProvider.get("drarevel_mmdb") + "/daily/recommend/latest/list.json").buildUpon();
        return buildUpon.toString();
    }

    /**
     * Expects a JSON object root; any other root, such as an array, falls through to the
     * JsonParseException at the end.
     */
    @Override
    public RecommendLatestListBean convert(JsonElement jsonElement) throws IOException {
        Object[] objArr = {jsonElement};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "846ea8d4f776995f2c51b4bb27959817", 4611686018427387904L)) {
            return (RecommendLatestListBean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "846ea8d4f776995f2c51b4bb27959817");
        }
        if (jsonElement.isJsonObject()) {
            JsonObject asJsonObject = jsonElement.getAsJsonObject();
            // An error key takes precedence over any data: the error element goes to
            // myConvertErrorElement first, and if that returns normally the IOException still ends
            // the parse.
            if (asJsonObject.has("error")) {
                if (asJsonObject.has("error")) {
                    myConvertErrorElement(asJsonObject.get("error"));
                }
                throw new IOException("Fail to get data");
            }
            RecommendLatestListBean recommendLatestListBean = new RecommendLatestListBean();
            // title and tag are optional, so a missing key leaves that field unset; getAsString
            // throws if the value is an object or array.
            if (asJsonObject.has("title")) {
                recommendLatestListBean.setTitle(asJsonObject.get("title").getAsString());
            }
            if (asJsonObject.has("tag")) {
                recommendLatestListBean.setTag(asJsonObject.get("tag").getAsString());
            }
            try {
                // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
                // MovieLibaryRecommend objects rather than untyped maps.
                List list = (List) this.gson.fromJson(asJsonObject.get("data"), new TypeToken<List<MovieLibaryRecommend>>() {
                    public static ChangeQuickRedirect changeQuickRedirect;
                }.getType());
                // each item inherits the list title
                for (MovieLibaryRecommend movieLibaryRecommend : (List<MovieLibaryRecommend>) list) {
                    // This copies the title set above, which is null when the response had no
                    // title key.
                    movieLibaryRecommend.setTitle(recommendLatestListBean.getTitle());
                }
                recommendLatestListBean.setData(list);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return recommendLatestListBean;
        }
        throw new JsonParseException("Root is not JsonObject");
    }
}
