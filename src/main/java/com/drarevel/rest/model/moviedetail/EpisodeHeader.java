/*
 * Groups the episode detail, actor list, video list and stills wrapper into one header value with
 * public fields.
 */
package com.drarevel.rest.model.moviedetail;

import com.drarevel.rest.model.ListActor;
import com.meituan.movie.model.datarequest.movie.bean.StillBeanListWrapper;

public class EpisodeHeader {

    public EpisodeDetail episodeDetail;
    public ListActor listActor;
    public MovieVideoListVo movieVideoListVo;
    public StillBeanListWrapper stillBeanListWrapper;

    /**
     * Stores the four parts in the order given without checks, so a null part stays null.
     */
    public EpisodeHeader(EpisodeDetail episodeDetail, ListActor listActor, MovieVideoListVo movieVideoListVo, StillBeanListWrapper stillBeanListWrapper) {
        this.episodeDetail = episodeDetail;
        this.listActor = listActor;
        this.movieVideoListVo = movieVideoListVo;
        this.stillBeanListWrapper = stillBeanListWrapper;
    }
}
