package com.belvevex.live.core.user.guard;

import com.belvevex.live.base.user.model.GuardianInfo;
import com.belvevex.live.core.event.RequestEvent;

import java.util.List;

/**
 * Events of the list of a user's guardians; the extra is the id of the user whose list it is.
 */
public final class GuardianEvents {

    private GuardianEvents() {
    }

    /** One page of a user's guardians: its users, the count of all of them and the page number. */
    public static class GuardianListEvent extends RequestEvent {
        public List<GuardianInfo> guardians;
        public int totalCount;
        public int page;
    }
}
