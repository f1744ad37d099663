/*
 * Page of an actor's big events whose items arrive in the breakNews field. getData hands that list
 * unchanged to the PageBase paging code as the page contents.
 */
package com.drarevel.android.data.actor.model;

import com.drarevel.android.domain.actor.repository.model.ActorBigEvent;
import com.drarevel.android.domain.base.page.PageBase;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class ActorBigEventsList extends PageBase<ActorBigEvent> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public List<ActorBigEvent> breakNews;

    @Override
    public List<ActorBigEvent> getData() {
        return breakNews;
    }
}
