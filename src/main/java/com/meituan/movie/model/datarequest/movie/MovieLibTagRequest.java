/*
 * Parses the movie library's tag-type response into a TagResult that holds a title, a tag and a
 * MovieTagListBean of filter lists. Each entry of the data array is handled according to its
 * tagTypeName: the cat, source and year lists get types 2, 1 and 3 and a leading 全部 default entry,
 * while the sort list gets type 4 and no default. Entries with any other tagTypeName, or none, are
 * skipped. The TypeToken subclasses give Gson the List<MovieTagBean> type it needs to deserialize
 * each tagList.
 */
package com.meituan.movie.model.datarequest.movie;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.meituan.movie.model.datarequest.movie.bean.MovieTagBean;
import com.meituan.movie.model.datarequest.movie.bean.MovieTagListBean;
import com.meituan.movie.model.datarequest.movie.bean.TagResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.CollectionUtils;

import java.io.IOException;
import java.util.List;

public class MovieLibTagRequest extends CommonBytesInfoRequest<TagResult> {

    private static final String URL = "/search/movie/tag/types.json";

    @Override
    protected String getUrl() {
        // The request URL is the drarevel_mmdb base plus the fixed tag-types path.
        return apiProvider.get("drarevel_mmdb") + URL;
    }

    public static ChangeQuickRedirect changeQuickRedirect;
    @Override
    public TagResult convert(JsonElement jsonElement) throws IOException {

        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{jsonElement}, this, changeQuickRedirect, false)) {
            return (TagResult )PatchProxy.accessDispatch(new Object[]{jsonElement}, this, changeQuickRedirect, false);
        }
        TagResult tagResult = new TagResult();
        // A non-object root fails with JsonParseException; title, tag and data are each optional.
        if (!jsonElement.isJsonObject()) {
            throw new JsonParseException("Root is not JsonObject");
        }
        JsonObject json = jsonElement.getAsJsonObject();
        if (json.has("title")) {
            tagResult.setTitle(json.get("title").getAsString());
        }
        if (json.has("tag")) {
            tagResult.setTag(json.get("tag").getAsString());
        }
        if (json.has("data")) {
            // getAsJsonArray throws if data is not an array; an empty array leaves the TagResult
            // without data.
            JsonArray array = json.get("data").getAsJsonArray();
            if(array != null && array.size() > 0){
                int arraySize = array.size();

                MovieTagListBean tagListBean = new MovieTagListBean();
                for(int i = 0; i < arraySize; i++){
                    // Each entry must be a JSON object, or getAsJsonObject throws.
                    JsonObject object = array.get(i).getAsJsonObject();
                    if(object.has("tagTypeName") && "cat".equals(object.get("tagTypeName").getAsString())){
                        // A null or empty tagList leaves that list unset on the bean; if two
                        // entries share a tagTypeName, the later non-empty one replaces the
                        // earlier list.
                        List<MovieTagBean> list = gson.fromJson(object.get("tagList").toString(), new CatTagListType(this).getType());
                        if(!CollectionUtils.isEmpty(list)){
                            for(MovieTagBean bean:list){
                                bean.setType(2);
                            }

                            // The default entry is inserted first, so index 0 of the cat, source
                            // and year lists is always the 全部 entry.
                            list.add(0,getDefaultTagBean(2));
                            tagListBean.setTypeList(list);
                        }
                    } else if(object.has("tagTypeName") && "source".equals(object.get("tagTypeName").getAsString())){
                        List<MovieTagBean> list = gson.fromJson(object.get("tagList").toString(), new SourceTagListType(this).getType());
                        if(!CollectionUtils.isEmpty(list)){
                            for(MovieTagBean bean:list){
                                bean.setType(1);
                            }
                            list.add(0,getDefaultTagBean(1));
                            tagListBean.setAreaList(list);
                        }
                    } else if(object.has("tagTypeName") && "year".equals(object.get("tagTypeName").getAsString())){
                        List<MovieTagBean> list = gson.fromJson(object.get("tagList").toString(), new YearTagListType(this).getType());
                        if(!CollectionUtils.isEmpty(list)){
                            for(MovieTagBean bean:list){
                                bean.setType(3);
                            }
                            list.add(0,getDefaultTagBean(3));
                            tagListBean.setTimeList(list);
                        }
                    } else if(object.has("tagTypeName") && "sort".equals(object.get("tagTypeName").getAsString())){
                        List<MovieTagBean> list = gson.fromJson(object.get("tagList").toString(), new SortTagListType(this).getType());
                        if(!CollectionUtils.isEmpty(list)){
                            for(MovieTagBean bean:list){
                                bean.setType(4);
                            }
                            // The sort list gets no default entry, unlike the other three.
                            tagListBean.setHotList(list);
                        }
                    }
                }

                tagResult.setData(tagListBean);
            }
        }
        return tagResult;
    }

    /**
     * Builds the leading catch-all entry named 全部, with tagId "0" for year (type 3) and "-1" for
     * any other type.
     */
    private MovieTagBean getDefaultTagBean(int type){
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{type}, this, changeQuickRedirect, false)) {
            return (MovieTagBean )PatchProxy.accessDispatch(new Object[]{type}, this, changeQuickRedirect, false);
        }
        MovieTagBean bean = new MovieTagBean();
        if(type == 3){
            bean.setTagId("0");
        } else {
            bean.setTagId("-1");
        }
        bean.setType(type);
        bean.setTagName("全部");
        return bean;
    }
}
