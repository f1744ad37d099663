/*
 * Parses the simple movie-tag JSON into a SimpleTagBean. convert copies the optional title and tag
 * strings, turns the data array into MovieTagBeans with the inherited gson, and appends one
 * catch-all entry. getUrl builds the request address.
 */
package com.meituan.movie.model.datarequest.movie.libary;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.meituan.movie.model.datarequest.movie.CommonBytesInfoRequest;
import com.meituan.movie.model.datarequest.movie.bean.MovieTagBean;

import java.io.IOException;
import java.util.List;

public class MovieLibarySimpleTagRequest extends CommonBytesInfoRequest<SimpleTagBean> {


    private static final String URL = "/search/movie/tag/simple/types.json";
    @Override
    public SimpleTagBean convert(JsonElement root) throws IOException {
        SimpleTagBean simpleTagBean = new SimpleTagBean();

        // Only an object root is accepted. A missing key just leaves that field unset.
        if(!root.isJsonObject()){
            throw new JsonParseException("Root is not JsonObject");
        }

        JsonObject jsonObject = root.getAsJsonObject();

        if(jsonObject.has("title")){
            simpleTagBean.setTitle(jsonObject.get("title").getAsString());
        }
        if(jsonObject.has("tag")){
            simpleTagBean.setTag(jsonObject.get("tag").getAsString());
        }
        if(jsonObject.has("data")){
            JsonArray dataArray = jsonObject.get("data").getAsJsonArray();
            TypeToken<List<MovieTagBean>> typeToken = new TypeToken<List<MovieTagBean>>() {
            };
            List<MovieTagBean> dataArrayBean = gson.fromJson(dataArray.toString(), typeToken.getType());

            // The extra entry has id "-1" and goes after the server's tags, so a three-tag
            // response yields four beans.
            MovieTagBean all = new MovieTagBean();
            all.setTagId("-1");
            all.setTagName("全部分类");

            /*
            * 添加全部分类
            * */
            dataArrayBean.add(all);


            simpleTagBean.setData(dataArrayBean);
        }

        return simpleTagBean;
    }

    @Override
    protected String getUrl() {

        // The host comes from apiProvider under the key "drarevel_mmdb", and the fixed path is
        // appended to it.
        return apiProvider.get("drarevel_mmdb") + URL;
    }
}
