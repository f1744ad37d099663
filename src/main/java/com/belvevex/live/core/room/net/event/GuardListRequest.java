package com.belvevex.live.core.room.net.event;

/**
 * Asks, on the live bus, for the room anchor's guards in the range from start to end; the answer
 * comes back as a {@link GuardListEvent}.
 */
public class GuardListRequest {

    public final int start;

    public final int end;

    public GuardListRequest(int start, int end) {
        this.start = start;
        this.end = end;
    }
}
