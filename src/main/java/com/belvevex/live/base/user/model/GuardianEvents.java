package com.belvevex.live.base.user.model;

import com.belvevex.live.core.event.RequestEvent;

import java.util.List;

/**
 * Events of the list of the anchors that the signed-in user guards.
 */
public final class GuardianEvents {

    private GuardianEvents() {
    }

    /** One page of that list: its users, the count of all of them and the page number. */
    public static class GuardianListEvent extends RequestEvent {
        public List<GuardianInfo> guardList;
        public int totalCount;
        public int curPage;
    }
}
