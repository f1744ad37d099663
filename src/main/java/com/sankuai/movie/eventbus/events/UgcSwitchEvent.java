package com.sankuai.movie.eventbus.events;

import com.meituan.movie.model.datarequest.movie.bean.UGCSwitchs;

/**
 * Carries the UGC switches of a movie.
 */
public class UgcSwitchEvent {
    public UGCSwitchs ugcSwitchs;
}
