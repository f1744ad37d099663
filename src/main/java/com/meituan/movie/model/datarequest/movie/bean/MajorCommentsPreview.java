package com.meituan.movie.model.datarequest.movie.bean;

import com.drarevel.android.net.convert.CustomJsonParser;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.util.List;

public class MajorCommentsPreview implements CustomJsonParser<MajorCommentsPreview> {
    public List<MYMovieComment> major;

    public List<MYMovieComment> getMajor() {
        return major;
    }

    // The comments go through the comment Gson, which sets their time text (time1) and reply count.
    @Override
    public MajorCommentsPreview customJsonParse(Gson gson, JsonElement jsonElement) {
        return MYCommentGsonProvider.get().fromJson(jsonElement.getAsJsonObject().get("data"), MajorCommentsPreview.class);
    }
}
