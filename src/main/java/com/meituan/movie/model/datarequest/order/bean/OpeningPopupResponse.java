/*
 * Top-level wrapper whose only content is the popup payload in data.
 */
package com.meituan.movie.model.datarequest.order.bean;

import com.meituan.robust.ChangeQuickRedirect;

public class OpeningPopupResponse {
    public static ChangeQuickRedirect changeQuickRedirect;

    public OpeningPopupData data;

}
