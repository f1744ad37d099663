package com.sankuai.movie.eventbus.events;

import com.meituan.movie.model.dao.EmemberCardUser;

/**
 * The user's member card changed.
 */
public class EmemberCardEvent {
    public EmemberCardUser card;
}
