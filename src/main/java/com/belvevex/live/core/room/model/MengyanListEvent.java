package com.belvevex.live.core.room.model;

import com.belvevex.live.core.event.RequestEvent;

/** The room's list of effect gifts came (or failed). */
public class MengyanListEvent extends RequestEvent {
}
