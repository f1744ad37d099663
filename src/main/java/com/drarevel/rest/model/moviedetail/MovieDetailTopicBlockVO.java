/*
 * Groups a hot topic result with two TagView lists, related movies and homologous series, into one
 * value. The constructor stores each argument as given, so the lists are shared with the caller.
 */
package com.drarevel.rest.model.moviedetail;

import com.drarevel.rest.model.community.HotTopicResult;
import com.meituan.movie.model.datarequest.movie.bean.TagView;

import java.util.List;

public class MovieDetailTopicBlockVO {

    public HotTopicResult hotTopicResult;
    public List<TagView> relatedMovies;
    public List<TagView> homologousSeries;

    public MovieDetailTopicBlockVO(HotTopicResult hotTopicResult, List<TagView> relatedMovies, List<TagView> homologousSeries) {
        this.hotTopicResult = hotTopicResult;
        this.relatedMovies = relatedMovies;
        this.homologousSeries = homologousSeries;
    }
}
