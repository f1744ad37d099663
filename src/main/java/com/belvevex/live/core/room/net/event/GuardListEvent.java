package com.belvevex.live.core.room.net.event;

import com.belvevex.live.core.room.model.GuardInfo;

import java.util.List;

/**
 * The answer to a {@link GuardListRequest}: the guards of the range asked for, the count of all the
 * anchor's guards and the server's page size. A null list means the request failed.
 */
public class GuardListEvent {

    public List<GuardInfo> guards;

    public int total;

    public int pageSize;

    public GuardListEvent(List<GuardInfo> guards, int total, int pageSize) {
        this.guards = guards;
        this.total = total;
        this.pageSize = pageSize;
    }
}
