/*
 * Handles clicks on plain text rows. On click it looks up the owner view's current listener and,
 * if one is set, passes the row's TextView, the title and content joined by a full-width colon,
 * the provider JSON captured at bind time, and the title.
 */
package com.sankuai.movie.actorinfo.view;

import android.view.View;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class TitleClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final String content;
    public final ActorDataTitleContentView owner;
    public final String providerJson;
    public final TextView textView;
    /**
     * All five fields are set once in the constructor and never reassigned.
     */
    public final String title;

    @Override
    public final void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "6da76368176f0ce43ff3d45ca7293f33", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6da76368176f0ce43ff3d45ca7293f33");
            return;
        }
        // The listener is read at click time, so one set after binding is used; a null listener
        // makes the click a no-op.
        DataShareListener listener = ActorDataTitleContentView.getDataShareListener(this.owner);
        if (listener != null) {
            listener.onItemClick3(this.textView, this.title + "\uff1a" + this.content, this.providerJson, this.title);
        }
    }

    public TitleClickListener(TextView textView, String content, String providerJson, ActorDataTitleContentView actorDataTitleContentView, String title) {
        this.textView = textView;
        this.content = content;
        this.providerJson = providerJson;
        this.owner = actorDataTitleContentView;
        this.title = title;
    }
}
