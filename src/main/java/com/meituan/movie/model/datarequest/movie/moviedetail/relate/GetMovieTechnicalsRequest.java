/*
 * Requests the technical-feature list for one movie. The URL joins the host that apiProvider
 * returns for a fixed key with PATH, formatted with movieId. Only the response's "items" array is
 * passed on to the parent converter.
 */
package com.meituan.movie.model.datarequest.movie.moviedetail.relate;

import android.net.Uri;

import com.google.gson.JsonElement;
import com.meituan.movie.model.datarequest.movie.CommonBytesInfoRequest;
import com.meituan.movie.model.datarequest.movie.moviedetail.bean.MovieTechnicals;

import java.util.List;

public class GetMovieTechnicalsRequest extends CommonBytesInfoRequest<List<MovieTechnicals>> {
    private static final String PATH = "/movie/%s/feature/v1/technicals.json";
    private long movieId;

    public GetMovieTechnicalsRequest(long movieId) {
        this.movieId = movieId;
    }

    @Override
    protected String getUrl() {
        return Uri.parse(apiProvider.get("drarevel_mmdb").concat(String.format(PATH, movieId))).buildUpon().toString();
    }

    @Override
    protected List<MovieTechnicals> convertDataElement(JsonElement json) {
        // Yields null unless json is an object whose "items" member is an array, so a missing or
        // wrongly typed field never reaches super.convertDataElement.
        return json.isJsonObject() && json.getAsJsonObject().has("items") && json.getAsJsonObject().get("items").isJsonArray() ?
                super.convertDataElement(json.getAsJsonObject().get("items")) : null;
    }
}
