package com.sankuai.movie.movie;

import com.meituan.movie.model.datarequest.movie.bean.UGCSubSwitch;

import java.util.List;

/**
 * A detail screen that keeps the user-content entry switches its header loaded, for the blocks
 * below it to read.
 */
public interface SubSwitchProvider {
    List<UGCSubSwitch> getSubSwitches();

    void setSubSwitches(List<UGCSubSwitch> subSwitches);
}
