/*
 * Provider contract for a single no-argument ticket-list callback.
 */
package com.meituan.android.movie.tradebase.bridge;

import com.drarevel.android.serviceloader.IProvider;

public interface MovieTicketListCallBack extends IProvider {
    void onCallBack();
}
