package com.sankuai.movie.main.viewmodel;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.movie.movie.search.model.TitleAreaData;

import java.io.Serializable;

public class HomeVideoHallAndHavefunModelWrap implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public TitleAreaData.BoardSight data;
    public boolean success;
}
