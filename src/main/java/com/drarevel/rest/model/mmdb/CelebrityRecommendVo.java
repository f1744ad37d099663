/*
 * Page of filmmakers read from JSON: the celebrityList key fills data, and getData returns that
 * same list to the PageBase paging code, null when the key is absent.
 */
package com.drarevel.rest.model.mmdb;

import com.google.gson.annotations.SerializedName;
import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.rest.model.filmmaker.Filmmaker;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class CelebrityRecommendVo extends PageBase<Filmmaker> {
  public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("celebrityList")
    public List<Filmmaker> data;

    @Override
    public List<Filmmaker> getData() {
        return data;
    }
}
