package com.belvevex.live.common.bus;

/** The app came back to the foreground. */
public class AppForegroundEvent {
}
