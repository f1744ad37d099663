package com.belvevex.live.core.live.message.event;

/** The float window needs the permission to draw over other apps: the open page asks for it. */
public class AlertWindowPermissionEvent {
}
