/*
 * Serializable holder for a list of CityItemBean entries kept in the public field cts.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie2.model;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.List;

public class CitiesVO implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;
    public List<CityItemBean> cts;
}
