package com.belvevex.live.link.event;

/** The room's play went on past its time: the viewer leaves. */
public class PlayOvertimeEvent {
}
