/*
 * Response envelope for an ad request: a status code, a success flag and a list of AdBean entries
 * in data, which stays null until filled.
 */
package com.meituan.android.movie.tradebase.service;

import com.drarevel.android.adx.bean.AdBean;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.List;

public class AdBeanResponse implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public List<AdBean> data;
    public int status;
    public boolean success;
}
