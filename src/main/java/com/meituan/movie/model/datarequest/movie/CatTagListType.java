/*
 * Gson type token for List<MovieTagBean>; MovieLibTagRequest creates one to deserialize the "cat"
 * tag list, and the constructor keeps the creating request in a field.
 */
package com.meituan.movie.model.datarequest.movie;

import com.google.gson.reflect.TypeToken;
import com.meituan.movie.model.datarequest.movie.bean.MovieTagBean;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class CatTagListType extends TypeToken<List<MovieTagBean>> {
    public static ChangeQuickRedirect changeQuickRedirect;

    final MovieLibTagRequest movieLibTagRequest;

    CatTagListType(MovieLibTagRequest movietaglibrequest) {
        super();
        movieLibTagRequest = movietaglibrequest;
    }
}
