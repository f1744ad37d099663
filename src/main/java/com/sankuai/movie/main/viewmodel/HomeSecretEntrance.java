package com.sankuai.movie.main.viewmodel;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class HomeSecretEntrance implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public HomeSecretEntranceListInfo data;
    public boolean success;
}
