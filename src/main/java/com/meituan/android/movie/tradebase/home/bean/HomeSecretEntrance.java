/*
 * Response envelope pairing a success flag with the entrance list payload.
 */
package com.meituan.android.movie.tradebase.home.bean;

import java.io.Serializable;

public class HomeSecretEntrance implements Serializable {
    public boolean success;
    public HomeSecretEntranceListInfo data;

}
