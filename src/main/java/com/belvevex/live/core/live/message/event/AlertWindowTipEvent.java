package com.belvevex.live.core.live.message.event;

/** A notice about the float window to show on the open page: its title and message. */
public class AlertWindowTipEvent {
    public String title;
    public String message;
}
