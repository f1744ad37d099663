package com.belvevex.live.core.live.share;

/** The live's share came back. */
public class ShareResultEvent {
}
