package com.sankuai.movie.event.model;

import com.drarevel.rest.model.actor.HonorAchiveVo;

/**
 * Carries the festival honour of a movie.
 */
public class FestivalEvent {
    public final HonorAchiveVo honor;

    public FestivalEvent(HonorAchiveVo honor) {
        this.honor = honor;
    }
}
