/*
 * Serializable response shape holding a code, a success flag, an error message and a nested Data
 * object with sleepMsec.
 */
package com.meituan.android.movie.tradebase.model;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class MovieDealOrderRelease implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int code;
    public Data data;
    public String errMsg;
    public boolean success;

    /**
     * Static nested, so it holds no reference to an outer instance.
     */
    public static final class Data implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int sleepMsec;
    }
}
