/*
 * Page of movies mapped from the JSON member "coming", along with chief bonus lists keyed by
 * string, recommended ads and showLimit. Through OriginAware it records whether this instance was
 * delivered from the network.
 */
package com.drarevel.rest.model;

import com.google.gson.annotations.SerializedName;
import com.drarevel.android.adx.bean.UpCommingAd;
import com.drarevel.android.common.model.Movie;
import com.drarevel.android.domain.base.page.PageBase;
import com.meituan.android.movie.cache.OriginAware;
import com.meituan.movie.model.datarequest.movie.bean.ChiefBonus;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;
import java.util.Map;

public class MostWishVO extends PageBase<Movie> implements OriginAware {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Map<String, List<ChiefBonus>> chiefBonus;
    @SerializedName("coming")
    public List<Movie> data;
    public boolean dataIsFromNet;
    public List<UpCommingAd> recommendAds;
    public int showLimit;

    @Override
    public List<Movie> getData() {
        return this.data;
    }

    /**
     * Only the NET origin sets dataIsFromNet. Any other origin leaves the flag as it was, so once
     * it is true it stays true for this instance.
     */
    @Override
    public void setOriginFrom(Origin origin2) {
        Object[] objArr = new Object[]{origin2};
        ChangeQuickRedirect changeQuickRedirect = MostWishVO.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 9591132)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 9591132);
        } else if (origin2 == Origin.NET) {
            this.dataIsFromNet = true;
        }
    }
}
