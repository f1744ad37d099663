package com.belvevex.live.common.bus;

/** The app went to the background. */
public class AppBackgroundEvent {
}
