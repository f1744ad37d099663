/*
 * Builds the parent-guidance URL for one movie and converts the JSON response into a
 * ParentGuideResult holding gov and user lists of ParentGuideBean.
 */
package com.meituan.movie.model.datarequest.movie;

import android.net.Uri;

import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.google.gson.JsonElement;
import com.meituan.movie.model.datarequest.movie.bean.ParentGuideBean;
import com.meituan.movie.model.datarequest.movie.bean.ParentGuideResult;

import java.io.IOException;
import java.util.List;

public class ParentGuideRequest extends CommonBytesInfoRequest<ParentGuideResult> {

    private long movieId;
    private static final String PATH = "/movie/%d/feature/v1/parentguidances.json";

    public ParentGuideRequest(long movieId) {
        this.movieId = movieId;
    }

    @Override
    protected String getUrl() {
        String url = apiProvider.get("drarevel_mmdb");
        // The long movieId fills %d: movieId 12 gives /movie/12/feature/v1/parentguidances.json.
        String path = String.format(PATH, movieId);
        url = url.concat(path);
        return Uri.parse(url).buildUpon().toString();
    }

    @Override
    public ParentGuideResult convert(JsonElement jsonElement) throws IOException {
        // A root that is not an object is rejected with JsonParseException.
        if (!jsonElement.isJsonObject())
            throw new JsonParseException("Root is not JsonObject");
        JsonObject root = jsonElement.getAsJsonObject();
        ParentGuideResult result = new ParentGuideResult();
        // Without a data key, the result comes back with neither list set; a missing gov or user
        // key leaves just that list unset.
        if (root.has("data")) {
            // A data value that is not an object makes getAsJsonObject throw.
            JsonObject data = root.get("data").getAsJsonObject();
            if (data.has("gov"))
                result.setGov((List) gson.fromJson(data.get("gov"), new TypeToken<List<ParentGuideBean>>() {
                }.getType()));
            if (data.has("user")) {
                result.setUser((List) gson.fromJson(data.get("user"), new TypeToken<List<ParentGuideBean>>() {
                }.getType()));
            }
        }
        return result;
    }
}
