/*
 * Parses a JSON object with title, tag and a data array of tag groups into a LibTagVo, whose
 * MovieTagListBean can hold four lists. Each group names its kind in tagTypeName. Its tagList is
 * mapped by Gson to MovieTagBean items, and each item is stamped with a type number. For three of
 * the kinds, the list is also prefixed with a placeholder from getDefaultTagBean.
 */
package com.drarevel.rest.model;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.drarevel.android.net.convert.CustomJsonParser;
import com.drarevel.utils.CollectionUtils2;
import com.meituan.movie.model.datarequest.movie.bean.MovieTagBean;
import com.meituan.movie.model.datarequest.movie.bean.MovieTagListBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.util.List;

public class LibTagVo implements CustomJsonParser<LibTagVo> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public MovieTagListBean data;
    public String tag;
    public String title;

    /**
     * Returns a new object and leaves this receiver untouched. A root that is not an object raises
     * JsonParseException. "data" must be an array of objects, or Gson's getAs conversion calls
     * throw.
     */
    @Override
    public LibTagVo customJsonParse(Gson gson, JsonElement jsonElement) throws IOException {
        String str = "year";
        String str2 = "sort";
        String str3 = "tagTypeName";
        String str4 = "tagList";
        Object[] objArr = new Object[]{gson, jsonElement};
        ChangeQuickRedirect changeQuickRedirect = LibTagVo.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 384293)) {
            return (LibTagVo) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 384293);
        }
        LibTagVo libTagVo = new LibTagVo();
        if (jsonElement.isJsonObject()) {
            JsonObject asJsonObject = jsonElement.getAsJsonObject();
            if (asJsonObject.has("title")) {
                libTagVo.setTitle(asJsonObject.get("title").getAsString());
            }
            if (asJsonObject.has("tag")) {
                libTagVo.setTag(asJsonObject.get("tag").getAsString());
            }
            if (asJsonObject.has("data")) {
                JsonArray asJsonArray = asJsonObject.get("data").getAsJsonArray();
                // An empty data array leaves data null on the result, rather than an empty
                // MovieTagListBean.
                if (asJsonArray != null && asJsonArray.size() > 0) {
                    int size = asJsonArray.size();
                    String str5 = "cat";
                    String str6 = "source";
                    MovieTagListBean movieTagListBean = new MovieTagListBean();
                    for (int i = 0; i < size; i++) {
                        JsonObject asJsonObject2 = asJsonArray.get(i).getAsJsonObject();
                        List list;
                        // Kinds map as follows: cat to type 2 and typeList, source to 1 and
                        // areaList, year to 3 and timeList, sort to 4 and hotList. A missing or
                        // other tagTypeName skips the group. A repeated kind overwrites the list
                        // set by an earlier group.
                        if (!asJsonObject2.has(str3) || !str5.equals(asJsonObject2.get(str3).getAsString())) {
                            if (!asJsonObject2.has(str3) || !str6.equals(asJsonObject2.get(str3).getAsString())) {
                                if (!asJsonObject2.has(str3) || !str.equals(asJsonObject2.get(str3).getAsString())) {
                                    // The sort kind is the only one that gets no placeholder
                                    // entry.
                                    if (asJsonObject2.has(str3) && str2.equals(asJsonObject2.get(str3).getAsString())) {
                                        // A group of a known kind must contain tagList, because
                                        // that member's toString text is what Gson parses. When
                                        // CollectionUtils2.isEmpty reports the result empty, no
                                        // list is set for that kind.
                                        List list2 = (List) gson.fromJson(asJsonObject2.get(str4).toString(), new TypeToken<List<MovieTagBean>>() {
                                        }.getType());
                                        if (!CollectionUtils2.isEmpty(list2)) {
                                            for (MovieTagBean tagBean : (List<MovieTagBean>) list2) {
                                                tagBean.setType(4);
                                            }
                                            movieTagListBean.setHotList(list2);
                                        }
                                    }
                                } else {
                                    list = (List) gson.fromJson(asJsonObject2.get(str4).toString(), new TypeToken<List<MovieTagBean>>() {
                                    }.getType());
                                    if (!CollectionUtils2.isEmpty(list)) {
                                        for (MovieTagBean tagBean : (List<MovieTagBean>) list) {
                                            tagBean.setType(3);
                                        }
                                        // The placeholder is inserted at index 0 after the
                                        // stamping loop, so it keeps the type from
                                        // getDefaultTagBean. A year list [A, B] becomes [全部 with
                                        // id "0", A, B].
                                        list.add(0, getDefaultTagBean(3));
                                        movieTagListBean.setTimeList(list);
                                    }
                                }
                            } else {
                                list = (List) gson.fromJson(asJsonObject2.get(str4).toString(), new TypeToken<List<MovieTagBean>>() {
                                }.getType());
                                if (!CollectionUtils2.isEmpty(list)) {
                                    for (MovieTagBean tagBean : (List<MovieTagBean>) list) {
                                        tagBean.setType(1);
                                    }
                                    list.add(0, getDefaultTagBean(1));
                                    movieTagListBean.setAreaList(list);
                                }
                            }
                        } else {
                            List list3 = (List) gson.fromJson(asJsonObject2.get(str4).toString(), new TypeToken<List<MovieTagBean>>() {
                            }.getType());
                            if (!CollectionUtils2.isEmpty(list3)) {
                                for (MovieTagBean tagBean : (List<MovieTagBean>) list3) {
                                    tagBean.setType(2);
                                }
                                list3.add(0, getDefaultTagBean(2));
                                movieTagListBean.setTypeList(list3);
                            }
                        }
                    }
                    libTagVo.setData(movieTagListBean);
                }
            }
            return libTagVo;
        }
        throw new JsonParseException("Root is not JsonObject");
    }

    /**
     * Builds the leading placeholder named "全部" with the given type. Type 3, used for year, gets
     * tag id "0"; every other type gets "-1".
     */
    private MovieTagBean getDefaultTagBean(int i) {
        String str = "全部";
        Object[] objArr = new Object[]{Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = LibTagVo.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 407866)) {
            return (MovieTagBean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 407866);
        }
        MovieTagBean movieTagBean = new MovieTagBean();
        if (i == 3) {
            movieTagBean.setTagId("0");
        } else {
            movieTagBean.setTagId("-1");
        }
        movieTagBean.setType(i);
        movieTagBean.setTagName(str);
        return movieTagBean;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String str) {
        this.title = str;
    }

    public String getTag() {
        return this.tag;
    }

    public void setTag(String str) {
        this.tag = str;
    }

    public MovieTagListBean getData() {
        return this.data;
    }

    public void setData(MovieTagListBean movieTagListBean) {
        this.data = movieTagListBean;
    }
}
