package com.sankuai.movie.main.viewmodel;

import com.meituan.android.movie.tradebase.home.bean.HomeVideoHallListInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.movie.search.model.TitleAreaData;

import java.io.Serializable;

public class HomeVideoHallAndHavefunModel implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;
    public HomeVideoHallListInfo homeVideoHallListInfo;
    public TitleAreaData haveFunFloorSights;

    public HomeVideoHallAndHavefunModel(HomeVideoHallListInfo homeVideoHallListInfo, TitleAreaData haveFunFloorSights) {
        Object[] objArr = {homeVideoHallListInfo, haveFunFloorSights};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9526604)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9526604);
            return;
        }
        this.homeVideoHallListInfo = homeVideoHallListInfo;
        this.haveFunFloorSights = haveFunFloorSights;
    }
}
