package com.sankuai.movie.movie.basic;

import com.drarevel.rest.model.moviedetail.MovieFake;
import com.drarevel.rest.model.moviedetail.ShowInfo;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public final class MovieBasicData {
    public static ChangeQuickRedirect changeQuickRedirect;
    public List<ShowInfo> showInfos;
    public MovieFake movie;
}
