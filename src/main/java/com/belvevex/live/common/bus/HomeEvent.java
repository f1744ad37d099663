package com.belvevex.live.common.bus;

/** The home key was pressed. */
public class HomeEvent {
}
