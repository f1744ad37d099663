/*
 * View contract that accepts a list of UGCSubSwitch values and returns such a list from
 * onUserProfileOpened.
 */
package com.sankuai.movie.movie;

import com.meituan.movie.model.datarequest.movie.bean.UGCSubSwitch;

import java.util.List;

public interface UgcSwitchView {
    void setSwitches(List<UGCSubSwitch> list);
    List<UGCSubSwitch> onUserProfileOpened();
}
