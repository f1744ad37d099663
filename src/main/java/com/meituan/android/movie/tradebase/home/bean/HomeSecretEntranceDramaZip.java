/*
 * Bundles two entrance responses and a drama list into one serializable object so they travel
 * together.
 */
package com.meituan.android.movie.tradebase.home.bean;

import java.io.Serializable;

public class HomeSecretEntranceDramaZip implements Serializable {
    public HomeSecretEntrance homeSecretListInfo;
    public HomeSecretEntrance homeEntranceListInfo;
    public HomeDrama homeDramaListInfo;

}
