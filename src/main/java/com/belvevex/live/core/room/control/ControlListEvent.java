package com.belvevex.live.core.room.control;

import com.belvevex.live.core.event.RequestEvent;
import com.belvevex.live.module.room.model.ControlInfo;

import java.util.List;

/**
 * The end of a request for a room's administrators (controllers): who they are.
 */
public class ControlListEvent extends RequestEvent {
    public List<ControlInfo> controls;
}
