/*
 * Serializable result of an A/B test query: a success flag and the list of experiment strategy
 * beans.
 */
package com.meituan.android.movie.tradebase.common;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.List;

public class AbTestModel implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;

    public boolean success;
    public List<AbTestStrategyBean>data;
}
