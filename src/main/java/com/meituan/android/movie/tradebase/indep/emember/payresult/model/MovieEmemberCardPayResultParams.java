/*
 * Plain holder passing an application order id and a card id, and optionally an already loaded
 * status, to the pay-result flow; no field is validated or copied.
 */
package com.meituan.android.movie.tradebase.indep.emember.payresult.model;

import androidx.annotation.Keep;

import com.meituan.movie.model.dao.MovieEmemberCardStatusInfo;
import com.meituan.robust.ChangeQuickRedirect;

@Keep
public class MovieEmemberCardPayResultParams {


    public static ChangeQuickRedirect changeQuickRedirect;
    public long applyOrderId;
    public long ememberCardId;
    public MovieEmemberCardStatusInfo statusInfo;

    public MovieEmemberCardPayResultParams(long applyOrderId, long ememberCardId) {
        // The two-argument form leaves statusInfo null, so consumers must treat the status as not
        // yet loaded.
        this(applyOrderId, ememberCardId, null);
    }

    public MovieEmemberCardPayResultParams(long applyOrderId, long ememberCardId, MovieEmemberCardStatusInfo statusInfo) {
        this.applyOrderId = applyOrderId;
        this.ememberCardId = ememberCardId;
        this.statusInfo = statusInfo;
    }
}
