/*
 * Handles clicks on yearbook timeline entries. It passes the inflated entry view, a message made
 * from the yearbook label string, a full-width colon, the item's year, the character 年 and the
 * content, then the provider JSON, and the label again as the title. Clicks are ignored while the
 * owner has no listener.
 */
package com.sankuai.movie.actorinfo.view;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.actorinfo.model.ActorRelatedItem;

import java.util.List;

public final class YearbookClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ActorRelatedItem item;
    public final List<ActorRelatedItem> items;
    public final ActorDataTitleContentView owner;
    public final View view;

    @Override
    public final void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "194676e7630f3d6bc5d818eb618ad883", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "194676e7630f3d6bc5d818eb618ad883");
            return;
        }
        // The listener is looked up at click time, so one set after binding is honored.
        DataShareListener listener = ActorDataTitleContentView.getDataShareListener(this.owner);
        if (listener != null) {
            View itemView = this.view;
            // Unlike text rows, the provider JSON is computed on every click, so it reflects the
            // item's provider at that moment. A year of 0 still appears as 0 in the message even
            // though the row showed no year.
            String string = this.owner.getResources().getString(R.string.actor_yearbook);
            listener.onItemClick3(itemView, string + "\uff1a" + this.item.year + "年" + this.item.content, ActorDataTitleContentView.getProviderJson(this.owner, this.item), this.owner.getResources().getString(R.string.actor_yearbook));
        }
    }

    public YearbookClickListener(View itemView, ActorRelatedItem actorRelatedItem, ActorDataTitleContentView actorDataTitleContentView, List<ActorRelatedItem> list) {
        this.view = itemView;
        this.item = actorRelatedItem;
        this.owner = actorDataTitleContentView;
        this.items = list;
    }
}
