package com.meituan.movie.model.datarequest.movie;

import android.net.Uri;

import com.google.b.aa;
import com.google.b.ab;
import com.google.b.c.a_2;
import com.google.b.x;
import com.meituan.movie.model.datarequest.movie.bean.ParentGuideBean;
import com.meituan.movie.model.datarequest.movie.bean.ParentGuideResult;

import java.io.IOException;
import java.util.List;

/**
 * Parent guidance for one movie. gov and user are each filled only when their branch runs below;
 * otherwise they keep their defaults.
 */
public class ParentGuideRequest extends CommonBytesInfoRequest<ParentGuideResult> {

    private long movieId;
    private static final String PATH = "/movie/%d/feature/v1/parentguidances.json";

    public ParentGuideRequest(long movieId) {
        this.movieId = movieId;
    }

    @Override
    protected String getUrl() {
        String url = apiProvider.get("drarevel_mmdb");
        // Movie 42 gives /movie/42/feature/v1/parentguidances.json appended to the base url.
        String path = String.format(PATH, movieId);
        url = url.concat(path);
        return Uri.parse(url).buildUpon().toString();
    }

    @Override
    public ParentGuideResult convert(x jsonElement) throws IOException {
        // Throws instead of returning an empty result, so an unexpected response shape surfaces as
        // an IOException.
        if (!jsonElement.o())
            throw new ab("Root is not JsonObject");
        aa root = jsonElement.r();
        ParentGuideResult result = new ParentGuideResult();
        if (root.b("data")) {
            aa data = root.c("data").r();
            if (data.b("gov"))
                result.setGov((List) gson.a(data.c("gov"), new a_2<List<ParentGuideBean>>() {
                }.getType()));
            if (data.b("user")) {
                result.setUser((List) gson.a(data.c("user"), new a_2<List<ParentGuideBean>>() {
                }.getType()));
            }
        }
        return result;
    }
}
