package com.sankuai.movie.event.detail;

import com.drarevel.rest.model.actor.HonorAchiveVo;

/**
 * Carries the festival honour of a movie.
 */
public class FestivalEvent {
    public HonorAchiveVo festival;
}
