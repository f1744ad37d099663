/*
 * Response type whose data is a GiftInfoListData; getErrorMessage reports the message field as
 * received, which can be null.
 */
package com.meituan.android.movie.tradebase.pay.model;

import com.meituan.android.movie.tradebase.model.MovieMmcsResponse;
import com.meituan.robust.ChangeQuickRedirect;

public class GiftInfoListResult extends MovieMmcsResponse<GiftInfoListData> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String message;
    public int status;

    @Override
    public String getErrorMessage() {
        return this.message;
    }
}
