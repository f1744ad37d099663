/*
 * Bundles several home-page results into one Serializable object: the drama response, two
 * HomeSecretEntrance values, and a show response typed with MustSeeShowVO. It has no logic, and
 * every field is public and null until assigned.
 */
package com.sankuai.movie.main.viewmodel;

import com.meituan.android.movie.tradebase.home.bean.HomeDrama;
import com.meituan.android.movie.tradebase.home.bean.MovieShowResponse;
import com.meituan.android.movie.tradebase.home.bean.MustSeeShowVO;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class HomeSecretEntranceDramaZip implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public HomeDrama homeDramaListInfo;
    public HomeSecretEntrance homeEntranceListInfo;
    public HomeSecretEntrance homeSecretListInfo;
    public MovieShowResponse<MustSeeShowVO> mustSeeShowResponse;
}
