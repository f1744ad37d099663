/*
 * Holds VIP display data for a show, including a flag that marks card-sales promotions. Its
 * getters never return null for title or process.
 */
package com.drarevel.android.cinema.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

public class MovieShowVipInfo implements Serializable {
    public static final int TYPE_CARD_PROMOTION = 1;
    public static ChangeQuickRedirect changeQuickRedirect;
    public int isCardSales;
    public String process;
    public String tag;
    public String title;
    public String url;

    public boolean isCardSalesPromotion() {
        // Only the exact value TYPE_CARD_PROMOTION (1) counts; 0 or any other number gives false.
        return this.isCardSales == 1;
    }

    public String getTitle() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Braces are added unless the title already contains "{". For example, "Gold" becomes
        // "{Gold}", "Save {5}" stays as it is, and null becomes "".
        return (String) ((PatchProxy.isSupport(params, this, redirect, false, "3cc873c0fec19f26b884a6c36f1e0a80", 4611686018427387904L)) ? PatchProxy.accessDispatch(params, this, redirect, false, "3cc873c0fec19f26b884a6c36f1e0a80") : this.title == null ? "" : this.title.contains("{") ? this.title : "{" + this.title + "}");
    }

    public String getProcess() {
        String process = this.process;
        return process == null ? "" : process;
    }
}
