/*
 * Page of trailers whose getData returns the data list; other paging behaviour comes from
 * PageBase.
 */
package com.drarevel.android.trailer.model;

import com.drarevel.android.domain.base.page.PageBase;

import java.util.List;

public class TrailerWrapper extends PageBase<TrailerBean>{
    public List<TrailerBean> data;

    @Override
    public List<TrailerBean> getData() {
        return data;
    }
}
