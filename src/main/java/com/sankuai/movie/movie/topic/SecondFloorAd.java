package com.sankuai.movie.movie.topic;

import com.drarevel.android.adx.bean.AdCandidate;
import com.drarevel.android.adx.bean.BaseAdConfig;

import java.io.Serializable;
import java.util.List;

/**
 * The ad shown on the home page's second floor, with the other candidates whose material may be
 * preloaded.
 */
public class SecondFloorAd extends BaseAdConfig implements Serializable {
    public List<AdCandidate> candidates;
}
