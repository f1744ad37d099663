/*
 * Mutable row model for the search card list: a row type, its payload, and display flags that
 * builders fill in after construction, with showDivider starting true unless PatchProxy dispatches
 * the constructor instead.
 */
package com.sankuai.movie.movie.search.card;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CardItem {

    public static ChangeQuickRedirect changeQuickRedirect;

    // First item of its block
    public boolean first;

    // Last item of its block
    public boolean last;

    public boolean showDivider;

    public String text;

    public Object data;

    /**
     * Left at 0 except on tip rows that expand in place, which SearchCardList sets to 1.
     */
    public int expandType;

    public CardItemType type;

    public CardItem(CardItemType type, Object data) {
        Object[] os = {type, data};
        ChangeQuickRedirect changeQuickRedirect = CardItem.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 4637926)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, 4637926);
            return;
        }
        this.type = type;
        this.data = data;
        this.showDivider = true;
    }
}
